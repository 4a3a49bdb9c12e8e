/*
 * Gives typed access to the views of the activity_st_main layout: the frame that holds fragments
 * and the toolbar view. Callers either inflate the layout through one of the inflate overloads or
 * attach to an already inflated view with bind. Every path ends in a ViewDataBinding helper keyed
 * by R.layout.activity_st_main, which builds the concrete subclass and casts it back to this type.
 * The overloads without a component forward with a null one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldator.shuttletracker.R;

public abstract class ActivityStMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View toolbar;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The two views arrive
   * already looked up by id and stay fixed for the binding's life.
   */
  public ActivityStMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityStMainBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Resolves to the two-argument component overload, which inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityStMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityStMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityStMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_st_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityStMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityStMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_st_main, null, false, component);
  }

  public static ActivityStMainBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Resolves to bind(View, Object) with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityStMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStMainBinding)bind(component, view, R.layout.activity_st_main);
  }
}
