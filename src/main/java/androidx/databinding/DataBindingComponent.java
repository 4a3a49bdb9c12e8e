package androidx.databinding;

/**
 * The component interface that the app build normally writes, with a getter for each class that
 * holds instance binding adapters. The app's layouts use none, so it has no members.
 */
public interface DataBindingComponent {
}
