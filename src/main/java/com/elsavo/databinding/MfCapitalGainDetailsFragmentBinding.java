/*
 * Abstract data-binding class for the mf_capital_gain_details_fragment layout that exposes a
 * RecyclerView and a header text view and carries an MFCapitalGainsViewModel variable. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout ID, and both bind
 * overloads go through ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). setViewmodel is left to subclasses, while getViewmodel
 * reads the shared mViewmodel field.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fiadvisor.R;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel;

public abstract class MfCapitalGainDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCapitalGainDetails;

  @NonNull
  public final AppCompatTextView tvHeader;

  @Bindable
  protected MFCapitalGainsViewModel mViewmodel;

  /**
   * Receives the child views already found instead of looking them up; the superclass keeps the
   * root and the binding component.
   */
  public MfCapitalGainDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvCapitalGainDetails, AppCompatTextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCapitalGainDetails = rvCapitalGainDetails;
    this.tvHeader = tvHeader;
  }

  public abstract void setViewmodel(@Nullable MFCapitalGainsViewModel viewmodel);

  @Nullable
  public MFCapitalGainsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static MfCapitalGainDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MfCapitalGainDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the component overload, which passes a null parent and attachToRoot false, so the
    // root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MfCapitalGainDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MfCapitalGainDetailsFragmentBinding>inflateInternal(inflater, R.layout.mf_capital_gain_details_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static MfCapitalGainDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MfCapitalGainDetailsFragmentBinding>inflateInternal(inflater, R.layout.mf_capital_gain_details_fragment, root, attachToRoot, component);
  }

  public static MfCapitalGainDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MfCapitalGainDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general ViewDataBinding result for this layout ID to this class.
    return (MfCapitalGainDetailsFragmentBinding)bind(component, view, R.layout.mf_capital_gain_details_fragment);
  }
}
