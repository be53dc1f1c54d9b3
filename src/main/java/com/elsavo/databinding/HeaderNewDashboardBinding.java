/*
 * Declares the binding for the header_new_dashboard layout. It holds the four layout views that
 * have ids (two text views, a logo image and a RecyclerView) and four bindable variables. The
 * setters are abstract, so a subclass decides how each assignment schedules a view refresh, while
 * the getters return the last stored value, which may be null. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.header_new_dashboard. The bind overloads attach to
 * a view that is already inflated, and the overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fiadvisor.R;
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel;

public abstract class HeaderNewDashboardBinding extends ViewDataBinding {
  @Bindable
  protected Boolean mIsFiaApp;

  @NonNull
  public final AppCompatTextView accountMailId;

  @NonNull
  public final AppCompatTextView accountName;

  @NonNull
  public final AppCompatImageView ivAdvisorLogoSidenav;

  @Bindable
  protected String mUserEmail;

  @Bindable
  protected String mUserName;

  @NonNull
  public final RecyclerView rvHeader;

  @Bindable
  protected FIDashboardViewModel mViewModel;

  /**
   * The view references are final and are supplied by the subclass, which reads them out of the
   * mapped layout; _localFieldCount is how many observable fields the subclass watches.
   */
  public HeaderNewDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView accountMailId, AppCompatTextView accountName,
      AppCompatImageView ivAdvisorLogoSidenav, RecyclerView rvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountMailId = accountMailId;
    this.accountName = accountName;
    this.ivAdvisorLogoSidenav = ivAdvisorLogoSidenav;
    this.rvHeader = rvHeader;
  }

  /**
   * Abstract so the implementation can mark its own dirty bit and request a rebind; these base
   * getters only read the protected field back.
   */
  public abstract void setIsFiaApp(@Nullable Boolean isFiaApp);

  public abstract void setUserEmail(@Nullable String userEmail);

  public abstract void setUserName(@Nullable String userName);

  public abstract void setViewModel(@Nullable FIDashboardViewModel viewModel);

  @Nullable
  public Boolean getIsFiaApp() {
    return mIsFiaApp;
  }

  @Nullable
  public String getUserEmail() {
    return mUserEmail;
  }

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  @Nullable
  public FIDashboardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot is handed through unchanged, so with a non-null root and true the header is added
   * to root as it is inflated.
   */
  @NonNull
  public static HeaderNewDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container until a
   * caller adds it.
   */
  @NonNull
  public static HeaderNewDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderNewDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id is used by every overload, so each inflate produces this binding type and
    // no other.
    return ViewDataBinding.<HeaderNewDashboardBinding>inflateInternal(inflater, R.layout.header_new_dashboard, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HeaderNewDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderNewDashboardBinding>inflateInternal(inflater, R.layout.header_new_dashboard, null, false, component);
  }

  /**
   * The cast in the overload below assumes view was inflated from header_new_dashboard.
   */
  public static HeaderNewDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderNewDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderNewDashboardBinding)bind(component, view, R.layout.header_new_dashboard);
  }
}
