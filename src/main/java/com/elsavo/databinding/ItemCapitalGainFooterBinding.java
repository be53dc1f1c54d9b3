/*
 * Declares the typed binding for the capital-gain footer layout. It exposes the disclaimer
 * container and its header text view, plus a bindable view model whose setter is left to the
 * subclass. The static inflate and bind methods all target item_capital_gain_footer; the overloads
 * without a component argument supply DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel;

public abstract class ItemCapitalGainFooterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDisclaimer;

  @NonNull
  public final AppCompatTextView tvDisclaimerHeader;

  /**
   * The field is protected so the subclass setter can store into it and getViewModel can read it
   * back.
   */
  @Bindable
  protected MFCapitalGainsViewModel mViewModel;

  public ItemCapitalGainFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDisclaimer, AppCompatTextView tvDisclaimerHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDisclaimer = llDisclaimer;
    this.tvDisclaimerHeader = tvDisclaimerHeader;
  }

  /**
   * Each subclass decides whether setting the view model marks anything dirty.
   */
  public abstract void setViewModel(@Nullable MFCapitalGainsViewModel viewModel);

  @Nullable
  public MFCapitalGainsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; either way the binding for the
   * layout is returned.
   */
  @NonNull
  public static ItemCapitalGainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCapitalGainFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCapitalGainFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All the inflate paths end here, passing the footer layout id and the given component to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ItemCapitalGainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCapitalGainFooterBinding>inflateInternal(inflater, R.layout.item_capital_gain_footer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCapitalGainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCapitalGainFooterBinding>inflateInternal(inflater, R.layout.item_capital_gain_footer, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCapitalGainFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as the footer layout and casts the base result to this type.
    return (ItemCapitalGainFooterBinding)bind(component, view, R.layout.item_capital_gain_footer);
  }
}
