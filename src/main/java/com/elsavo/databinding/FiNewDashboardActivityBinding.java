/*
 * Base binding for the dashboard activity layout: it holds the three views the layout exposes and
 * provides static inflate and bind methods. Every overload leads to ViewDataBinding with
 * R.layout.fi_new_dashboard_activity, and the returned object is the concrete binding for that
 * layout.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fiadvisor.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding for fi_new_dashboard_activity: a drawer holding the included fi_new_dashboard content
 * and the side navigation view. It has no variables.
 */
public abstract class FiNewDashboardActivityBinding extends ViewDataBinding {
  /**
   * The nested binding for the included layout, so its views are reached through this field.
   */
  @NonNull
  public final FiNewDashboardBinding appBarDashboard;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navViewDashboard;

  public FiNewDashboardActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FiNewDashboardBinding appBarDashboard, DrawerLayout drawerLayout,
      NavigationView navViewDashboard) {
    // The local field count goes to ViewDataBinding, which tracks that many observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarDashboard = appBarDashboard;
    this.drawerLayout = drawerLayout;
    this.navViewDashboard = navViewDashboard;
  }

  @NonNull
  public static FiNewDashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FiNewDashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used for layout parameters and, if attachToRoot is true, the root view is
    // added to it.
    return ViewDataBinding.<FiNewDashboardActivityBinding>inflateInternal(inflater, R.layout.fi_new_dashboard_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FiNewDashboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated unattached, as in the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FiNewDashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach, so the caller adds the root view itself.
    return ViewDataBinding.<FiNewDashboardActivityBinding>inflateInternal(inflater, R.layout.fi_new_dashboard_activity, null, false, component);
  }

  public static FiNewDashboardActivityBinding bind(@NonNull View view) {
    // For a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FiNewDashboardActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fi_new_dashboard_activity.
    return (FiNewDashboardActivityBinding)bind(component, view, R.layout.fi_new_dashboard_activity);
  }
}
