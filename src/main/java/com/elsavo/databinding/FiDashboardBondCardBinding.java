/*
 * Declares the typed base for the bond dashboard card: final fields for each view with an id, plus
 * two bindable variables, bond data and a view model. The static inflate and bind overloads
 * resolve the card layout through the data-binding library, using the default binding component
 * unless one is supplied, and return an instance of a concrete subclass. That subclass supplies
 * the abstract setters and decides how a variable change turns into a rebind.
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
import com.elsavo.dashboard.model.Bond;
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel;

public abstract class FiDashboardBondCardBinding extends ViewDataBinding {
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
   * Current bond shown by the card; it is read through getBondData and written only through the
   * subclass setter.
   */
  @Bindable
  protected Bond mBondData;

  /**
   * Current view model; the field is written by the subclass setter only.
   */
  @Bindable
  protected FIDashboardViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * views are passed in already located.
   */
  public FiDashboardBondCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDashboard, ConstraintLayout clForFd, ConstraintLayout dashboardCard,
      Guideline guideline1, Guideline guideline2, Guideline guideline3,
      AppCompatImageView ivProductEntry, AppCompatImageView ivProductType, CardView newDashboardView,
      AppCompatTextView tvInvestedValue, AppCompatTextView tvInvestedValueLabel,
      AppCompatTextView tvProductType) {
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

  @Nullable
  public Bond getBondData() {
    return mBondData;
  }

  /**
   * Implementations store the value and are expected to mark it changed so the next binding pass
   * reads it.
   */
  public abstract void setBondData(@Nullable Bond bondData);

  @Nullable
  public FIDashboardViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable FIDashboardViewModel viewModel);

  /**
   * Uses the library's default component, so the result equals calling the four-argument form with
   * that component.
   */
  @NonNull
  public static FiDashboardBondCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FiDashboardBondCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FiDashboardBondCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the card layout and returns the binding registered for it, typed to
    // this class.
    return ViewDataBinding.<FiDashboardBondCardBinding>inflateInternal(inflater, R.layout.fi_dashboard_bond_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FiDashboardBondCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<FiDashboardBondCardBinding>inflateInternal(inflater, R.layout.fi_dashboard_bond_card, null, false, component);
  }

  public static FiDashboardBondCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FiDashboardBondCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the card layout on an existing view tree and casts it to this type.
    return (FiDashboardBondCardBinding)bind(component, view, R.layout.fi_dashboard_bond_card);
  }
}
