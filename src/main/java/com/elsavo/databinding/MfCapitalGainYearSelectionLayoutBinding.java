/*
 * Declares the three views and five bindable variables of the year-selection row layout, along
 * with static ways to inflate or bind it. The setters are abstract and are supplied by a subclass,
 * while each getter returns the field that the last setter stored. Callers first get an instance
 * from inflate or bind and then set the variables, which the binding applies to the views on its
 * next pass.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainFYModel;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel;

public abstract class MfCapitalGainYearSelectionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnSelect;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatRadioButton rbFinancialYr;

  /**
   * Bindable fields are written only through the subclass setters; when the row is bound, a null
   * Boolean here is treated as false.
   */
  @Bindable
  protected Boolean mButtonVisibility;

  @Bindable
  protected Boolean mDividerLineVisibility;

  @Bindable
  protected MFCapitalGainFYModel mMfFinancialYr;

  /**
   * A plain int, so it is 0 until setPosition is called.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected MFCapitalGainsViewModel mViewModel;

  /**
   * Keeps the three view references that the subclass has already mapped from the inflated tree;
   * _localFieldCount is forwarded for observable-field tracking.
   */
  public MfCapitalGainYearSelectionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnSelect, View dividerLine,
      AppCompatRadioButton rbFinancialYr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.dividerLine = dividerLine;
    this.rbFinancialYr = rbFinancialYr;
  }

  public abstract void setButtonVisibility(@Nullable Boolean buttonVisibility);

  @Nullable
  public Boolean getButtonVisibility() {
    return mButtonVisibility;
  }

  public abstract void setDividerLineVisibility(@Nullable Boolean dividerLineVisibility);

  @Nullable
  public Boolean getDividerLineVisibility() {
    return mDividerLineVisibility;
  }

  public abstract void setMfFinancialYr(@Nullable MFCapitalGainFYModel mfFinancialYr);

  @Nullable
  public MFCapitalGainFYModel getMfFinancialYr() {
    return mMfFinancialYr;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setViewModel(@Nullable MFCapitalGainsViewModel viewModel);

  @Nullable
  public MFCapitalGainsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MfCapitalGainYearSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MfCapitalGainYearSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MfCapitalGainYearSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and builds its binding, and attaches it to root only
    // when attachToRoot is true.
    return ViewDataBinding.<MfCapitalGainYearSelectionLayoutBinding>inflateInternal(inflater, com.fiadvisor.R.layout.mf_capital_gain_year_selection_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MfCapitalGainYearSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout params from the XML are not resolved against a
    // container.
    return ViewDataBinding.<MfCapitalGainYearSelectionLayoutBinding>inflateInternal(inflater, com.fiadvisor.R.layout.mf_capital_gain_year_selection_layout, null, false, component);
  }

  public static MfCapitalGainYearSelectionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MfCapitalGainYearSelectionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated elsewhere; the cast requires that the view came from this row
    // layout.
    return (MfCapitalGainYearSelectionLayoutBinding)bind(component, view, com.fiadvisor.R.layout.mf_capital_gain_year_selection_layout);
  }
}
