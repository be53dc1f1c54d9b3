/*
 * Holds the views and bindable view model for the financial-year selection bottom sheet, leaving
 * setViewModel abstract so a concrete binding decides how a new model reaches the RecyclerView.
 * Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with the
 * mf_capital_gain_fy_selection_bottomsheet layout. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fiadvisor.R;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel;

public abstract class MfCapitalGainFySelectionBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCapitalGainYears;

  @Bindable
  protected MFCapitalGainsViewModel mViewModel;

  public MfCapitalGainFySelectionBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvCapitalGainYears) {
    // _localFieldCount sizes the base class's table of observed fields; the Impl subclass passes
    // 1, for its single LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCapitalGainYears = rvCapitalGainYears;
  }

  public abstract void setViewModel(@Nullable MFCapitalGainsViewModel viewModel);

  @Nullable
  public MFCapitalGainsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MfCapitalGainFySelectionBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MfCapitalGainFySelectionBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MfCapitalGainFySelectionBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<MfCapitalGainFySelectionBottomsheetBinding>inflateInternal(inflater, R.layout.mf_capital_gain_fy_selection_bottomsheet, null, false, component);
  }

  @Deprecated
  @NonNull
  public static MfCapitalGainFySelectionBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MfCapitalGainFySelectionBottomsheetBinding>inflateInternal(inflater, R.layout.mf_capital_gain_fy_selection_bottomsheet, root, attachToRoot, component);
  }

  @Deprecated
  public static MfCapitalGainFySelectionBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result for this layout id to this type.
    return (MfCapitalGainFySelectionBottomsheetBinding)bind(component, view, R.layout.mf_capital_gain_fy_selection_bottomsheet);
  }

  public static MfCapitalGainFySelectionBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
