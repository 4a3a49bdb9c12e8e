/*
 * Typed access to the fragment_maps layout: the floating action button, the info text view and the
 * frame that holds the map. Callers obtain it either by inflating the layout or by binding a view
 * that is already inflated. Each route ends in a ViewDataBinding helper keyed by
 * R.layout.fragment_maps, which creates the concrete subclass and returns it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldator.shuttletracker.R;

public abstract class FragmentMapsBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView infotextview;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * The three views come in already found by id and stay fixed. The constructor stores them only
   * after the base class has recorded the root and the field count.
   */
  public FragmentMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, TextView infotextview, FrameLayout mapContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.infotextview = infotextview;
    this.mapContainer = mapContainer;
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Resolves to the two-argument component overload, which inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards with a null component, keeping the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentMapsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_maps, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentMapsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_maps, null, false, component);
  }

  public static FragmentMapsBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentMapsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMapsBinding)bind(component, view, R.layout.fragment_maps);
  }
}
