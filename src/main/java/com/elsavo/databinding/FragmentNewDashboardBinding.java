/*
 * Declares the typed binding for the fragment_new_dashboard layout. It holds final references to
 * eleven views from that layout, a bindable view model field, and static factories that either
 * inflate the layout or attach to an existing view. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_new_dashboard, and the result is
 * cast to this type. The view references are fixed once in the constructor, while the view model
 * arrives later through setViewModel.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fiadvisor.R;
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel;
import com.elsavo.mutualfund.utils.FICustomProgressingIndicator;

public abstract class FragmentNewDashboardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bannerIcon;

  @NonNull
  public final AppCompatTextView bannerText;

  @NonNull
  public final CardView bannerView;

  @NonNull
  public final LinearLayout llBlogView;

  @NonNull
  public final NestedScrollView nsvNewDashFragment;

  @NonNull
  public final FICustomProgressingIndicator piBlogs;

  @NonNull
  public final RecyclerView rvNewDashBlog;

  @NonNull
  public final RecyclerView rvNewDashboard;

  @NonNull
  public final SwipeRefreshLayout srNewDashboard;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final AppCompatTextView tvViewAll;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * model is set, and bindings must cope with that.
   */
  @Bindable
  protected FIDashboardViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes the observable slots the subclass tracks;
   * each view argument is stored unchanged in its final field.
   */
  public FragmentNewDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bannerIcon, AppCompatTextView bannerText, CardView bannerView,
      LinearLayout llBlogView, NestedScrollView nsvNewDashFragment,
      FICustomProgressingIndicator piBlogs, RecyclerView rvNewDashBlog,
      RecyclerView rvNewDashboard, SwipeRefreshLayout srNewDashboard,
      AppCompatImageView statusImage, AppCompatTextView tvViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerIcon = bannerIcon;
    this.bannerText = bannerText;
    this.bannerView = bannerView;
    this.llBlogView = llBlogView;
    this.nsvNewDashFragment = nsvNewDashFragment;
    this.piBlogs = piBlogs;
    this.rvNewDashBlog = rvNewDashBlog;
    this.rvNewDashboard = rvNewDashboard;
    this.srNewDashboard = srNewDashboard;
    this.statusImage = statusImage;
    this.tvViewAll = tvViewAll;
  }

  /**
   * The implementation must store the model in mViewModel and schedule a rebind so the views pick
   * up its values.
   */
  public abstract void setViewModel(@Nullable FIDashboardViewModel viewModel);

  @Nullable
  public FIDashboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNewDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so no custom component is involved unless one was set
    // globally through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed here, so the root is inflated without parent layout params and is never
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentNewDashboardBinding>inflateInternal(inflater, R.layout.fragment_new_dashboard, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNewDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<FragmentNewDashboardBinding>inflateInternal(inflater, R.layout.fragment_new_dashboard, root, attachToRoot, component);
  }

  /**
   * The view is expected to be the root of a fragment_new_dashboard layout; binding goes through
   * the default component.
   */
  public static FragmentNewDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned ViewDataBinding is cast to this type, which holds only when the view was
    // inflated from this layout.
    return (FragmentNewDashboardBinding)bind(component, view, R.layout.fragment_new_dashboard);
  }
}
