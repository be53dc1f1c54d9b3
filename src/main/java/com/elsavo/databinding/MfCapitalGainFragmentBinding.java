/*
 * Abstract binding for the mf_capital_gain_fragment layout: it holds final references to the
 * layout's views and included layouts, and two bindable variables that a concrete subclass must
 * set. Static inflate and bind factories build an instance through ViewDataBinding.inflateInternal
 * or bind. The overloads without a component fall back to DataBindingUtil.getDefaultComponent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fiadvisor.R;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel;

public abstract class MfCapitalGainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton icDownloadButton;

  /**
   * Included layouts are exposed as their own binding objects, not as plain views.
   */
  @NonNull
  public final IncludeCaptialGainToggleBinding ilCapitalToggle;

  @NonNull
  public final CapitalGainErrorLayoutBinding ilErrorLayout;

  @NonNull
  public final AppCompatImageView ivLoader;

  @NonNull
  public final AppCompatButton refresh;

  @NonNull
  public final RecyclerView rvCapitalGain;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final AppCompatTextView tvFinanicalYear;

  /**
   * Written by the subclass setters and returned as-is by the getters, so both read null until
   * set.
   */
  @Bindable
  protected MFCapitalGainsViewModel mViewModel;

  /**
   * A Boolean object, so null is a separate state from false.
   */
  @Bindable
  protected Boolean mVisibility;

  /**
   * Only stores the view references and passes the count of observed fields to ViewDataBinding;
   * the subclass calls it after its views have been mapped.
   */
  public MfCapitalGainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton icDownloadButton, IncludeCaptialGainToggleBinding ilCapitalToggle,
      CapitalGainErrorLayoutBinding ilErrorLayout, AppCompatImageView ivLoader,
      AppCompatButton refresh, RecyclerView rvCapitalGain, SwipeRefreshLayout swipeContainer,
      AppCompatTextView tvFinanicalYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icDownloadButton = icDownloadButton;
    this.ilCapitalToggle = ilCapitalToggle;
    this.ilErrorLayout = ilErrorLayout;
    this.ivLoader = ivLoader;
    this.refresh = refresh;
    this.rvCapitalGain = rvCapitalGain;
    this.swipeContainer = swipeContainer;
    this.tvFinanicalYear = tvFinanicalYear;
  }

  /**
   * Abstract, so the concrete subclass decides how a new value marks the binding dirty and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MFCapitalGainsViewModel viewModel);

  @Nullable
  public MFCapitalGainsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setVisibility(@Nullable Boolean visibility);

  @Nullable
  public Boolean getVisibility() {
    return mVisibility;
  }

  @NonNull
  public static MfCapitalGainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, in which case no custom binding component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MfCapitalGainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MfCapitalGainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MfCapitalGainFragmentBinding>inflateInternal(inflater, R.layout.mf_capital_gain_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MfCapitalGainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<MfCapitalGainFragmentBinding>inflateInternal(inflater, R.layout.mf_capital_gain_fragment, null, false, component);
  }

  /**
   * For a view that was already inflated, such as a fragment's root.
   */
  public static MfCapitalGainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MfCapitalGainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from mf_capital_gain_fragment.
    return (MfCapitalGainFragmentBinding)bind(component, view, R.layout.mf_capital_gain_fragment);
  }
}
