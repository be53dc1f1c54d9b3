/*
 * Binds the new_dashboard_card_view layout to code. Every view the layout gives an id is exposed
 * as a public final field, and two bindable variables, an MF record and an FIDashboardViewModel,
 * are held for the layout's expressions. The static inflate and bind methods are the entry points:
 * the overloads without a component pass DataBindingUtil's default component to the deprecated
 * forms, which hand the layout resource to ViewDataBinding.inflateInternal or bind. The
 * constructor only stores views and the setters are abstract, so NewDashboardCardViewBindingImpl
 * decides which variable changes mark views dirty and schedule a rebind.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.dashboard.model.MF;
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel;

/**
 * Callers get instances only through the static factories, since the class is abstract and its
 * constructor expects views already located in the inflated hierarchy.
 */
public abstract class NewDashboardCardViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDashboard;

  @NonNull
  public final ConstraintLayout clDashboardValue;

  @NonNull
  public final ConstraintLayout clForFd;

  @NonNull
  public final ConstraintLayout clGain;

  @NonNull
  public final ConstraintLayout clInnerDashboardView;

  @NonNull
  public final ConstraintLayout dashboardCard;

  @NonNull
  public final Group groupIds;

  @NonNull
  public final Group grpInvest;

  @NonNull
  public final Guideline guideline;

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
  public final AppCompatTextView mfGain;

  @NonNull
  public final AppCompatTextView mfGainValue;

  @NonNull
  public final CardView newDashboardView;

  @NonNull
  public final AppCompatTextView tvAnnualReturnsText;

  @NonNull
  public final AppCompatTextView tvAnnualReturnsTextValue;

  @NonNull
  public final AppCompatTextView tvCurrentValue;

  @NonNull
  public final AppCompatTextView tvCurrentValueText;

  @NonNull
  public final AppCompatTextView tvInvest;

  @NonNull
  public final AppCompatTextView tvInvestedValue;

  @NonNull
  public final AppCompatTextView tvInvestedValueLabel;

  @NonNull
  public final AppCompatTextView tvProductType;

  @NonNull
  public final AppCompatTextView tvTodayChangeLabel;

  @NonNull
  public final AppCompatTextView tvTodayChangeValue;

  @NonNull
  public final AppCompatTextView tvTotalInvestedValueLabel;

  @NonNull
  public final AppCompatTextView tvTotalInvestedValueText;

  @NonNull
  public final View view;

  /**
   * Read by getMfdata and written only through the abstract setter, so a subclass controls whether
   * storing a new MF also queues a rebind.
   */
  @Bindable
  protected MF mMfdata;

  /**
   * Held for the layout's expressions; in NewDashboardCardViewBindingImpl its setter stores the
   * value without marking anything dirty.
   */
  @Bindable
  protected FIDashboardViewModel mViewModel;

  /**
   * Parameters arrive in a fixed order that the subclass must match when it casts entries of its
   * bindings array; swapping two of the same type, such as two Guidelines, would compile but wire
   * the wrong view to the field.
   */
  public NewDashboardCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDashboard, ConstraintLayout clDashboardValue, ConstraintLayout clForFd,
      ConstraintLayout clGain, ConstraintLayout clInnerDashboardView, ConstraintLayout dashboardCard,
      Group groupIds, Group grpInvest, Guideline guideline, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, AppCompatImageView ivProductEntry,
      AppCompatImageView ivProductType, AppCompatTextView mfGain, AppCompatTextView mfGainValue,
      CardView newDashboardView, AppCompatTextView tvAnnualReturnsText,
      AppCompatTextView tvAnnualReturnsTextValue, AppCompatTextView tvCurrentValue,
      AppCompatTextView tvCurrentValueText, AppCompatTextView tvInvest,
      AppCompatTextView tvInvestedValue, AppCompatTextView tvInvestedValueLabel,
      AppCompatTextView tvProductType, AppCompatTextView tvTodayChangeLabel,
      AppCompatTextView tvTodayChangeValue, AppCompatTextView tvTotalInvestedValueLabel,
      AppCompatTextView tvTotalInvestedValueText, View view) {
    // _localFieldCount tells the base class how many observable objects it must track; the shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDashboard = clDashboard;
    this.clDashboardValue = clDashboardValue;
    this.clForFd = clForFd;
    this.clGain = clGain;
    this.clInnerDashboardView = clInnerDashboardView;
    this.dashboardCard = dashboardCard;
    this.groupIds = groupIds;
    this.grpInvest = grpInvest;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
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
    this.tvInvestedValue = tvInvestedValue;
    this.tvInvestedValueLabel = tvInvestedValueLabel;
    this.tvProductType = tvProductType;
    this.tvTodayChangeLabel = tvTodayChangeLabel;
    this.tvTodayChangeValue = tvTodayChangeValue;
    this.tvTotalInvestedValueLabel = tvTotalInvestedValueLabel;
    this.tvTotalInvestedValueText = tvTotalInvestedValueText;
    this.view = view;
  }

  /**
   * Implementations store the value in mMfdata; null is accepted, and the shown implementation
   * then renders the invested amount as 0.0.
   */
  public abstract void setMfdata(@Nullable MF Mfdata);

  @Nullable
  public MF getMfdata() {
    return mMfdata;
  }

  public abstract void setViewModel(@Nullable FIDashboardViewModel viewModel);

  @Nullable
  public FIDashboardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the card under root, attaching it only if attachToRoot is true, with the default
   * binding component.
   */
  @NonNull
  public static NewDashboardCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the card is not attached and layout params meant for a parent
   * are not applied; the caller must add the root view itself.
   */
  @NonNull
  public static NewDashboardCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewDashboardCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here: inflateInternal inflates R.layout.new_dashboard_card_view and
    // returns its binding typed to this class.
    return ViewDataBinding.<NewDashboardCardViewBinding>inflateInternal(inflater, R.layout.new_dashboard_card_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NewDashboardCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<NewDashboardCardViewBinding>inflateInternal(inflater, R.layout.new_dashboard_card_view, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static NewDashboardCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewDashboardCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of new_dashboard_card_view; the layout id tells bind which
    // binding to build.
    return (NewDashboardCardViewBinding)bind(component, view, R.layout.new_dashboard_card_view);
  }
}
