/*
 * Gives typed access to the views of the fi_dashboard_fd_card layout and holds two bindable
 * variables: an FD record and the dashboard view model. The constructor stores the views it is
 * given in final fields. The setters are abstract, and the getters return whatever was last
 * stored. Inflate and bind calls without a component use DataBindingUtil's default component and
 * pass this layout's resource id to ViewDataBinding.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.dashboard.model.FD;
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel;

/**
 * Abstract: the code that sets fixedDepositData and viewModel and applies them to views belongs to
 * a subclass.
 */
public abstract class FiDashboardFdCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDashboard;

  @NonNull
  public final ConstraintLayout clForFd;

  @NonNull
  public final ConstraintLayout dashboardCard;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageView ivProductEntry;

  @NonNull
  public final AppCompatImageView ivProductType;

  @NonNull
  public final CardView newDashboardView;

  @NonNull
  public final AppCompatTextView tvInvestedValue;

  @NonNull
  public final AppCompatTextView tvInvestedValueLabel;

  @NonNull
  public final AppCompatTextView tvProductType;

  /**
   * Null until setFixedDepositData is called; it is protected so a subclass setter can write it
   * directly.
   */
  @Bindable
  protected FD mFixedDepositData;

  /**
   * Protected for the same reason; getViewModel returns it unchanged, including null.
   */
  @Bindable
  protected FIDashboardViewModel mViewModel;

  /**
   * Each view argument is stored in the field of the same name, so callers must keep this
   * parameter order; _localFieldCount goes to ViewDataBinding for tracking observable fields.
   */
  public FiDashboardFdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDashboard, ConstraintLayout clForFd, ConstraintLayout dashboardCard,
      Guideline guideline1, Guideline guideline2, Guideline guideline3,
      AppCompatImageView ivProductEntry, AppCompatImageView ivProductType, CardView newDashboardView,
      AppCompatTextView tvInvestedValue, AppCompatTextView tvInvestedValueLabel,
      AppCompatTextView tvProductType) {
    // Java requires the superclass constructor first, and it sets ViewDataBinding up with the root
    // view before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDashboard = clDashboard;
    this.clForFd = clForFd;
    this.dashboardCard = dashboardCard;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ivProductEntry = ivProductEntry;
    this.ivProductType = ivProductType;
    this.newDashboardView = newDashboardView;
    this.tvInvestedValue = tvInvestedValue;
    this.tvInvestedValueLabel = tvInvestedValueLabel;
    this.tvProductType = tvProductType;
  }

  /**
   * Implemented by a subclass; only the stored value is visible through getFixedDepositData.
   */
  public abstract void setFixedDepositData(@Nullable FD fixedDepositData);

  @Nullable
  public FD getFixedDepositData() {
    return mFixedDepositData;
  }

  public abstract void setViewModel(@Nullable FIDashboardViewModel viewModel);

  @Nullable
  public FIDashboardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated card is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FiDashboardFdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, using the default component.
   */
  @NonNull
  public static FiDashboardFdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FiDashboardFdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fi_dashboard_fd_card and returns the binding attached to the new
    // views.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fi_dashboard_fd_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FiDashboardFdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fi_dashboard_fd_card, null, false, component);
  }

  /**
   * For a view already inflated from fi_dashboard_fd_card; uses the default binding component.
   */
  public static FiDashboardFdCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FiDashboardFdCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce, and the result is cast to this
    // type.
    return (FiDashboardFdCardBinding)bind(component, view, R.layout.fi_dashboard_fd_card);
  }
}
