/*
 * Declares the view handles and bindable state for the gold dashboard card layout and leaves the
 * setters to a concrete subclass. The constructor stores each view the subclass passes in. The two
 * protected fields hold the gold data and view model, which the subclass writes and the getters
 * return. The static inflate and bind methods load or attach the fi_dashboard_gold_card layout and
 * cast the result to this type. The overloads without a component fall back to DataBindingUtil's
 * default component.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FiDashboardGoldCardBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDashboard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clForFd;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout dashboardCard;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline1;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline2;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivProductEntry;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivProductType;

  @NonNull
  public final androidx.cardview.widget.CardView newDashboardView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvInvestedValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvInvestedValueLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvProductType;

  /**
   * This is null until the subclass setter stores a value, and getGoldData returns it as stored.
   */
  @Bindable
  protected com.elsavo.dashboard.model.Gold mGoldData;

  @Bindable
  protected com.elsavo.dashboard.viewmodel.FIDashboardViewModel mViewModel;

  /**
   * Views arrive already looked up and cast. Several arguments share a type, so a subclass that
   * swaps two of them still compiles but binds the wrong view.
   */
  public FiDashboardGoldCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clDashboard,
      androidx.constraintlayout.widget.ConstraintLayout clForFd,
      androidx.constraintlayout.widget.ConstraintLayout dashboardCard,
      androidx.constraintlayout.widget.Guideline guideline1,
      androidx.constraintlayout.widget.Guideline guideline2,
      androidx.constraintlayout.widget.Guideline guideline3,
      androidx.appcompat.widget.AppCompatImageView ivProductEntry,
      androidx.appcompat.widget.AppCompatImageView ivProductType,
      androidx.cardview.widget.CardView newDashboardView,
      androidx.appcompat.widget.AppCompatTextView tvInvestedValue,
      androidx.appcompat.widget.AppCompatTextView tvInvestedValueLabel,
      androidx.appcompat.widget.AppCompatTextView tvProductType) {
    // _localFieldCount is the number of observable fields the subclass tracks; the gold subclass
    // passes 0.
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
   * This is abstract so the subclass can both store the value and mark its own dirty bit before
   * rebinding.
   */
  public abstract void setGoldData(@Nullable com.elsavo.dashboard.model.Gold GoldData);

  @Nullable
  public com.elsavo.dashboard.model.Gold getGoldData() {
    return mGoldData;
  }

  public abstract void setViewModel(@Nullable com.elsavo.dashboard.viewmodel.FIDashboardViewModel ViewModel);

  @Nullable
  public com.elsavo.dashboard.viewmodel.FIDashboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FiDashboardGoldCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated view, and attachToRoot decides whether the view
    // is also added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FiDashboardGoldCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds only if the layout's binding class is this type or a subclass of it.
    return (FiDashboardGoldCardBinding)inflateInternal(inflater, com.fiadvisor.R.layout.fi_dashboard_gold_card, root, attachToRoot, component);
  }

  @NonNull
  public static FiDashboardGoldCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FiDashboardGoldCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned card has no layout params from a parent.
    return (FiDashboardGoldCardBinding)inflateInternal(inflater, com.fiadvisor.R.layout.fi_dashboard_gold_card, null, false, component);
  }

  public static FiDashboardGoldCardBinding bind(@NonNull View view) {
    // This binds a view of this layout that already exists instead of inflating a new copy.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FiDashboardGoldCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FiDashboardGoldCardBinding)bind(component, view, com.fiadvisor.R.layout.fi_dashboard_gold_card);
  }
}
