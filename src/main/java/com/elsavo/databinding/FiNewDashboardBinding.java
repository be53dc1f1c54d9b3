/*
 * Holds the toolbar and fragment-host views of the fi_new_dashboard layout for data binding, with
 * no variables to set. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and both bind overloads end in ViewDataBinding.bind with the same id. The overloads
 * without a component fill it in from DataBindingUtil.getDefaultComponent(). A subclass passes the
 * views and its local field count to the constructor, which stores the views once in final fields.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fiadvisor.R;

/**
 * Binding for fi_new_dashboard, the dashboard's app bar and navigation host. It has no variables.
 */
public abstract class FiNewDashboardBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragmentDashboard;

  @NonNull
  public final Toolbar toolbarDashboard;

  public FiNewDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragmentDashboard, Toolbar toolbarDashboard) {
    // The count tells ViewDataBinding how many observable slots to track;
    // FiNewDashboardBindingImpl passes 0 because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragmentDashboard = navHostFragmentDashboard;
    this.toolbarDashboard = toolbarDashboard;
  }

  @NonNull
  public static FiNewDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FiNewDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<FiNewDashboardBinding>inflateInternal(inflater, R.layout.fi_new_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FiNewDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FiNewDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root is not attached anywhere and its layout_ attributes get no
    // parent to apply to.
    return ViewDataBinding.<FiNewDashboardBinding>inflateInternal(inflater, R.layout.fi_new_dashboard, null, false, component);
  }

  public static FiNewDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FiNewDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view; the result is then
    // cast to this type.
    return (FiNewDashboardBinding)bind(component, view, R.layout.fi_new_dashboard);
  }
}
