/*
 * Declares public handles for each view of the mutual fund dashboard card, plus two bindable
 * fields: an MF record and the dashboard view model, whose setters a concrete subclass supplies.
 * The subclass finds the views and passes them to the constructor in parameter order. It then
 * writes mMfdata and mViewModel from its setters, and the getters here just return those fields.
 * The static inflate overloads inflate fi_dashboard_mutualfund_card and cast the result, and the
 * bind overloads attach to a view that is already inflated. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.elsavo.dashboard.model.MF;
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel;

public abstract class FiDashboardMutualfundCardBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDashboard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDashboardValue;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clGain;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clInnerDashboardView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout dashboardCard;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing one
   * group shows or hides them all together.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupIds;

  @NonNull
  public final androidx.constraintlayout.widget.Group grpInvest;

  /**
   * Guidelines are invisible anchors that only position other views. This class sets nothing on
   * them.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline1;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivProductEntry;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivProductType;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView mfGain;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView mfGainValue;

  @NonNull
  public final androidx.cardview.widget.CardView newDashboardView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAnnualReturnsText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAnnualReturnsTextValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCurrentValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCurrentValueText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvInvest;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvProductType;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTodayChangeLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTodayChangeValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTotalInvestedValueLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTotalInvestedValueText;

  /**
   * This is typed as a plain View, so the layout element in this slot may be any view class.
   */
  @NonNull
  public final android.view.View view;

  /**
   * This is null until the subclass setter runs, and getMfdata returns it as stored.
   */
  @Bindable
  protected com.elsavo.dashboard.model.MF mMfdata;

  /**
   * Held beside mMfdata so a subclass can hand both to the view model on user actions;
   * getViewModel returns it as stored.
   */
  @Bindable
  protected com.elsavo.dashboard.viewmodel.FIDashboardViewModel mViewModel;

  /**
   * The parameters arrive in a fixed order that a subclass must match. With many AppCompatTextView
   * and ConstraintLayout arguments side by side, a swapped pair compiles and quietly binds the
   * wrong view.
   */
  public FiDashboardMutualfundCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clDashboard,
      androidx.constraintlayout.widget.ConstraintLayout clDashboardValue,
      androidx.constraintlayout.widget.ConstraintLayout clGain,
      androidx.constraintlayout.widget.ConstraintLayout clInnerDashboardView,
      androidx.constraintlayout.widget.ConstraintLayout dashboardCard,
      androidx.constraintlayout.widget.Group groupIds,
      androidx.constraintlayout.widget.Group grpInvest,
      androidx.constraintlayout.widget.Guideline guideline,
      androidx.constraintlayout.widget.Guideline guideline1,
      androidx.constraintlayout.widget.Guideline guideline3,
      androidx.appcompat.widget.AppCompatImageView ivProductEntry,
      androidx.appcompat.widget.AppCompatImageView ivProductType,
      androidx.appcompat.widget.AppCompatTextView mfGain,
      androidx.appcompat.widget.AppCompatTextView mfGainValue,
      androidx.cardview.widget.CardView newDashboardView,
      androidx.appcompat.widget.AppCompatTextView tvAnnualReturnsText,
      androidx.appcompat.widget.AppCompatTextView tvAnnualReturnsTextValue,
      androidx.appcompat.widget.AppCompatTextView tvCurrentValue,
      androidx.appcompat.widget.AppCompatTextView tvCurrentValueText,
      androidx.appcompat.widget.AppCompatTextView tvInvest,
      androidx.appcompat.widget.AppCompatTextView tvProductType,
      androidx.appcompat.widget.AppCompatTextView tvTodayChangeLabel,
      androidx.appcompat.widget.AppCompatTextView tvTodayChangeValue,
      androidx.appcompat.widget.AppCompatTextView tvTotalInvestedValueLabel,
      androidx.appcompat.widget.AppCompatTextView tvTotalInvestedValueText, android.view.View view) {
    // _localFieldCount is passed through to ViewDataBinding, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDashboard = clDashboard;
    this.clDashboardValue = clDashboardValue;
    this.clGain = clGain;
    this.clInnerDashboardView = clInnerDashboardView;
    this.dashboardCard = dashboardCard;
    this.groupIds = groupIds;
    this.grpInvest = grpInvest;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.ivProductEntry = ivProductEntry;
    this.ivProductType = ivProductType;
    this.mfGain = mfGain;
    this.mfGainValue = mfGainValue;
    this.newDashboardView = newDashboardView;
    this.tvAnnualReturnsText = tvAnnualReturnsText;
    this.tvAnnualReturnsTextValue = tvAnnualReturnsTextValue;
    this.tvCurrentValue = tvCurrentValue;
    this.tvCurrentValueText = tvCurrentValueText;
    this.tvInvest = tvInvest;
    this.tvProductType = tvProductType;
    this.tvTodayChangeLabel = tvTodayChangeLabel;
    this.tvTodayChangeValue = tvTodayChangeValue;
    this.tvTotalInvestedValueLabel = tvTotalInvestedValueLabel;
    this.tvTotalInvestedValueText = tvTotalInvestedValueText;
    this.view = view;
  }

  /**
   * This is abstract so the subclass can store the value and request a rebind. This class only
   * holds the field.
   */
  public abstract void setMfdata(@Nullable MF Mfdata);

  @Nullable
  public MF getMfdata() {
    return mMfdata;
  }

  /**
   * Declared here without a body; the concrete subclass decides how a new view model is stored and
   * what it triggers.
   */
  public abstract void setViewModel(@Nullable FIDashboardViewModel ViewModel);

  @Nullable
  public FIDashboardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root gives the inflated view its layout params, and attachToRoot decides whether the view is
   * also added to root.
   */
  @NonNull
  public static FiDashboardMutualfundCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FiDashboardMutualfundCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds only if the layout's binding class is this type or a subclass of it;
    // otherwise it throws ClassCastException.
    return (FiDashboardMutualfundCardBinding)inflateInternal(inflater, com.fiadvisor.R.layout.fi_dashboard_mutualfund_card, root, attachToRoot, component);
  }

  @NonNull
  public static FiDashboardMutualfundCardBinding inflate(@NonNull LayoutInflater inflater) {
    // This chains to the component overload, which inflates without a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FiDashboardMutualfundCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the card is returned detached and without layout
    // params from a parent.
    return (FiDashboardMutualfundCardBinding)inflateInternal(inflater, com.fiadvisor.R.layout.fi_dashboard_mutualfund_card, null, false, component);
  }

  public static FiDashboardMutualfundCardBinding bind(@NonNull View view) {
    // Use bind when the view already exists, such as one inflated elsewhere, instead of inflating
    // a fresh copy.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FiDashboardMutualfundCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This calls the inherited static bind with this layout's id and casts the result to this
    // type.
    return (FiDashboardMutualfundCardBinding)bind(component, view, com.fiadvisor.R.layout.fi_dashboard_mutualfund_card);
  }
}
