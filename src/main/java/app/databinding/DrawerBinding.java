/*
 * Gives typed access to the drawer layout: the DrawerLayout root, the navigation view and
 * mainView. mainView is the nested binding for the included activity_st_main layout, so the
 * toolbar and fragment container are reached through it. Creation follows the same paths as the
 * other bindings, inflate or bind, and all of them end in a ViewDataBinding helper keyed by
 * R.layout.drawer that builds the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.daldator.shuttletracker.R;

public abstract class DrawerBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ActivityStMainBinding mainView;

  @NonNull
  public final NavigationView navView;

  /**
   * mainView is a binding, not a view, so the caller must supply a child binding that is already
   * built. The subclass forwards lifecycle and rebinds to it.
   */
  public DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, ActivityStMainBinding mainView, NavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.mainView = mainView;
    this.navView = navView;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Resolves to the two-argument component overload, so the drawer is inflated with no parent
    // and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DrawerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drawer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DrawerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drawer, null, false, component);
  }

  public static DrawerBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Resolves to bind(View, Object) with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static DrawerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DrawerBinding)bind(component, view, R.layout.drawer);
  }
}
