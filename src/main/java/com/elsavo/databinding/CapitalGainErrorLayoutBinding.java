/*
 * Declares the abstract data-binding type for a layout with a button, text views, an image, a
 * scroll view, two constraint layouts and an included disclaimer binding, with an
 * MFCapitalGainsViewModel as its variable. Concrete subclasses supply setViewModel and pass the
 * located views to the constructor. Every static factory funnels into ViewDataBinding's
 * inflateInternal or its bind, keyed by R.layout.capital_gain_error_layout. The factories use the
 * default component from DataBindingUtil unless a component is passed explicitly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel;

public abstract class CapitalGainErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btRefresh;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView ivEmptyState;

  @NonNull
  public final IncludeLayoutDisclaimerBinding llDisclaimer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvDisclaimerHeader;

  @NonNull
  public final AppCompatTextView tvErrorSubheaderText;

  @NonNull
  public final AppCompatTextView tvErrorText;

  @NonNull
  public final AppCompatTextView verifyBtn;

  @Bindable
  protected MFCapitalGainsViewModel mViewModel;

  /**
   * The superclass call must come first and receives the binding component, the root view and the
   * count of observable local fields. The view arguments are stored as-is in the public final
   * fields.
   */
  public CapitalGainErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btRefresh, ConstraintLayout cl, ConstraintLayout constraintLayout,
      AppCompatImageView ivEmptyState, IncludeLayoutDisclaimerBinding llDisclaimer,
      NestedScrollView scrollView, AppCompatTextView tvDisclaimerHeader,
      AppCompatTextView tvErrorSubheaderText, AppCompatTextView tvErrorText,
      AppCompatTextView verifyBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRefresh = btRefresh;
    this.cl = cl;
    this.constraintLayout = constraintLayout;
    this.ivEmptyState = ivEmptyState;
    this.llDisclaimer = llDisclaimer;
    this.scrollView = scrollView;
    this.tvDisclaimerHeader = tvDisclaimerHeader;
    this.tvErrorSubheaderText = tvErrorSubheaderText;
    this.tvErrorText = tvErrorText;
    this.verifyBtn = verifyBtn;
  }

  /**
   * Abstract, so each concrete binding decides how a new view model is stored and pushed to the
   * views. The argument may be null.
   */
  public abstract void setViewModel(@Nullable MFCapitalGainsViewModel viewModel);

  @Nullable
  public MFCapitalGainsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CapitalGainErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null unless an app-wide component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CapitalGainErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CapitalGainErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, attaching it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<CapitalGainErrorLayoutBinding>inflateInternal(inflater, R.layout.capital_gain_error_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CapitalGainErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and without parent layout params.
    return ViewDataBinding.<CapitalGainErrorLayoutBinding>inflateInternal(inflater, R.layout.capital_gain_error_layout, null, false, component);
  }

  public static CapitalGainErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CapitalGainErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from capital_gain_error_layout, the layout id the
    // base bind is keyed by.
    return (CapitalGainErrorLayoutBinding)bind(component, view, R.layout.capital_gain_error_layout);
  }
}
