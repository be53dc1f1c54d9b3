/*
 * Gives typed access to the views of the fi_dashboard_equity_card layout and holds two bindable
 * variables: an Equity record and the dashboard view model. The constructor receives views that
 * have already been located and stores each one in a final field. A subclass implements the two
 * setters and turns their changes into view updates. The inflate and bind overloads that take no
 * component pass DataBindingUtil's default component to the overloads that do, and those hand this
 * layout's resource id to ViewDataBinding to build or attach the binding.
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
import com.elsavo.dashboard.model.Equity;
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel;

/**
 * Abstract because the setters for eqData and viewModel, and the code that applies them to views,
 * live in a subclass; this class only fixes the view fields and the entry points.
 */
public abstract class FiDashboardEquityCardBinding extends ViewDataBinding {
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

  /**
   * The subclass attaches a click listener to this view, so tapping the card body reports the
   * equity to the view model.
   */
  @NonNull
  public final ConstraintLayout dashboardCard;

  @NonNull
  public final Group groupIds;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * The subclass attaches the second click listener here; it behaves the same as a tap on
   * dashboardCard.
   */
  @NonNull
  public final AppCompatImageView ivProductEntry;

  @NonNull
  public final AppCompatImageView ivProductType;

  @NonNull
  public final AppCompatTextView mfGain;

  /**
   * The subclass fills this view from Equity.getGain through a colour-and-percent formatter.
   */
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

  /**
   * Protected so the subclass setter can write it directly; it stays null until setEqData is
   * called, and the subclass then shows null amounts.
   */
  @Bindable
  protected Equity mEqData;

  /**
   * Read when a click arrives, not during view updates, so a click does nothing while this is
   * null.
   */
  @Bindable
  protected FIDashboardViewModel mViewModel;

  /**
   * Each view argument is stored in the field of the same name, so a caller must pass the views in
   * exactly this parameter order; _localFieldCount goes to ViewDataBinding, which sizes its
   * tracking of observable fields from it.
   */
  public FiDashboardEquityCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDashboard, ConstraintLayout clDashboardValue,
      ConstraintLayout clForFd, ConstraintLayout clGain,
      ConstraintLayout clInnerDashboardView, ConstraintLayout dashboardCard, Group groupIds,
      Guideline guideline, Guideline guideline1, Guideline guideline2, Guideline guideline3,
      AppCompatImageView ivProductEntry, AppCompatImageView ivProductType, AppCompatTextView mfGain,
      AppCompatTextView mfGainValue, CardView newDashboardView, AppCompatTextView tvAnnualReturnsText,
      AppCompatTextView tvAnnualReturnsTextValue, AppCompatTextView tvCurrentValue,
      AppCompatTextView tvCurrentValueText, AppCompatTextView tvInvestedValue,
      AppCompatTextView tvInvestedValueLabel, AppCompatTextView tvProductType,
      AppCompatTextView tvTodayChangeLabel, AppCompatTextView tvTodayChangeValue,
      AppCompatTextView tvTotalInvestedValueLabel, AppCompatTextView tvTotalInvestedValueText) {
    // ViewDataBinding has to be set up with the root view before any field is assigned, and Java
    // requires this call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDashboard = clDashboard;
    this.clDashboardValue = clDashboardValue;
    this.clForFd = clForFd;
    this.clGain = clGain;
    this.clInnerDashboardView = clInnerDashboardView;
    this.dashboardCard = dashboardCard;
    this.groupIds = groupIds;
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
    this.tvInvestedValue = tvInvestedValue;
    this.tvInvestedValueLabel = tvInvestedValueLabel;
    this.tvProductType = tvProductType;
    this.tvTodayChangeLabel = tvTodayChangeLabel;
    this.tvTodayChangeValue = tvTodayChangeValue;
    this.tvTotalInvestedValueLabel = tvTotalInvestedValueLabel;
    this.tvTotalInvestedValueText = tvTotalInvestedValueText;
  }

  /**
   * The implementation stores the value, marks the equity data as changed and asks for a rebind,
   * so views update on the next binding pass, not during this call.
   */
  public abstract void setEqData(@Nullable Equity eqData);

  /**
   * Returns the last value passed to setEqData, or null if none was set.
   */
  @Nullable
  public Equity getEqData() {
    return mEqData;
  }

  public abstract void setViewModel(@Nullable FIDashboardViewModel viewModel);

  @Nullable
  public FIDashboardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated card is added to root; with false, root is used only to
   * build layout parameters.
   */
  @NonNull
  public static FiDashboardEquityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the card's root layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static FiDashboardEquityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component parameter is typed as Object and passed through untouched to ViewDataBinding.
   */
  @Deprecated
  @NonNull
  public static FiDashboardEquityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding attached to
    // the new view hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fi_dashboard_equity_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FiDashboardEquityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fi_dashboard_equity_card, null, false, component);
  }

  /**
   * For a view already inflated from fi_dashboard_equity_card; uses the default binding component.
   */
  public static FiDashboardEquityCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FiDashboardEquityCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view, and the result is
    // cast to this type.
    return (FiDashboardEquityCardBinding)bind(component, view, R.layout.fi_dashboard_equity_card);
  }
}
