/*
 * Declares the binding for the nominee_details_tab_view layout, holding the save button, tab
 * layout, title and ViewPager2 views. It also provides static inflate and bind entry points. The
 * plain variants supply DataBindingUtil's default component and delegate to the deprecated
 * overloads that take a component. Those overloads inflate or bind
 * R.layout.nominee_details_tab_view through ViewDataBinding.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fiadvisor.R;
import com.google.android.material.tabs.TabLayout;

public abstract class NomineeDetailsTabViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The views arrive already found; _localFieldCount is the number of observed fields and is
   * passed straight to ViewDataBinding.
   */
  public NomineeDetailsTabViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, TabLayout tabLayout, TextView tvTitle, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static NomineeDetailsTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result matches calling the four-argument
    // overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NomineeDetailsTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NomineeDetailsTabViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NomineeDetailsTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NomineeDetailsTabViewBinding>inflateInternal(inflater, R.layout.nominee_details_tab_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NomineeDetailsTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller has to add the root view to a
    // container itself.
    return ViewDataBinding.<NomineeDetailsTabViewBinding>inflateInternal(inflater, R.layout.nominee_details_tab_view, null, false, component);
  }

  @Deprecated
  public static NomineeDetailsTabViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists and casts the result to this binding type.
    return (NomineeDetailsTabViewBinding)bind(component, view, R.layout.nominee_details_tab_view);
  }
}
