/*
 * Data-binding base for a disclaimer layout that exposes four text views and one
 * MFCapitalGainsViewModel variable. Every bind and inflate overload routes to the ViewDataBinding
 * helpers with the include_layout_disclaimer layout id, using DataBindingUtil's default component
 * when the caller passes none. The helpers return the concrete binding, which is cast to this
 * type. That subclass implements setViewModel, which writes the mViewModel field that getViewModel
 * reads back.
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

import com.fiadvisor.R;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel;

/**
 * Abstract because setting the view model must also trigger a rebind, which only the concrete
 * subclass implements.
 */
public abstract class IncludeLayoutDisclaimerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvDisclaimerTextFirst;

  @NonNull
  public final AppCompatTextView tvDisclaimerTextFourth;

  @NonNull
  public final AppCompatTextView tvDisclaimerTextSecond;

  @NonNull
  public final AppCompatTextView tvDisclaimerTextThird;

  /**
   * Protected so the subclass's setViewModel can store into it; getViewModel returns null until a
   * model has been set.
   */
  @Bindable
  protected MFCapitalGainsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this binding; the
   * subclass passes 1.
   */
  public IncludeLayoutDisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvDisclaimerTextFirst, AppCompatTextView tvDisclaimerTextFourth,
      AppCompatTextView tvDisclaimerTextSecond, AppCompatTextView tvDisclaimerTextThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDisclaimerTextFirst = tvDisclaimerTextFirst;
    this.tvDisclaimerTextFourth = tvDisclaimerTextFourth;
    this.tvDisclaimerTextSecond = tvDisclaimerTextSecond;
    this.tvDisclaimerTextThird = tvDisclaimerTextThird;
  }

  public abstract void setViewModel(@Nullable MFCapitalGainsViewModel viewModel);

  @Nullable
  public MFCapitalGainsViewModel getViewModel() {
    return mViewModel;
  }

  public static IncludeLayoutDisclaimerBinding bind(@NonNull View view) {
    // Shorthand for the deprecated two-argument overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutDisclaimerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base helper check that the view really came from
    // include_layout_disclaimer before it builds the binding.
    return (IncludeLayoutDisclaimerBinding)bind(component, view, R.layout.include_layout_disclaimer);
  }

  @NonNull
  public static IncludeLayoutDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLayoutDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLayoutDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All the inflate overloads end in this call or in the one below, which differ only in how
    // root and attachToRoot are supplied.
    return (IncludeLayoutDisclaimerBinding)inflateInternal(inflater, R.layout.include_layout_disclaimer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeLayoutDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is returned detached and gets no layout
    // params from a parent.
    return (IncludeLayoutDisclaimerBinding)inflateInternal(inflater, R.layout.include_layout_disclaimer, null, false, component);
  }
}
