/*
 * Declares the data binding holder for the gold_dropdown layout: ten typed view references plus
 * two bindable variables, a Boolean dropdown visibility flag and a GoldViewModel. Every inflate
 * overload funnels into ViewDataBinding.inflateInternal with that layout, and both bind overloads
 * into the base class bind, with the shorter forms filling in DataBindingUtil's default component.
 * The variable setters are abstract, so a concrete subclass must implement them, while the getters
 * only read back the protected fields.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.gold.ui.viewmodel.GoldViewModel;

public abstract class GoldDropdownBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout folio;

  @NonNull
  public final AppCompatTextView folioNumber;

  @NonNull
  public final ConstraintLayout goldClInvestor;

  @NonNull
  public final AppCompatTextView goldTvFolio;

  @NonNull
  public final AppCompatTextView goldTvInvestor;

  @NonNull
  public final AppCompatTextView goldTvInvestorName;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivArrowFolio;

  @NonNull
  public final AppCompatTextView tvGmsContent;

  @NonNull
  public final AppCompatTextView tvGmsLabel;

  /**
   * Boxed Boolean, so besides true and false it may be null, which is also what the getter returns
   * when nothing has been stored.
   */
  @Bindable
  protected Boolean mIsDropdownVisible;

  @Bindable
  protected GoldViewModel mViewModel;

  /**
   * Receives the views already found for the layout; _localFieldCount is passed to the base class,
   * which sizes its tracking of observed fields from it.
   */
  public GoldDropdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout folio, AppCompatTextView folioNumber, ConstraintLayout goldClInvestor,
      AppCompatTextView goldTvFolio, AppCompatTextView goldTvInvestor,
      AppCompatTextView goldTvInvestorName, AppCompatImageView ivArrow,
      AppCompatImageView ivArrowFolio, AppCompatTextView tvGmsContent,
      AppCompatTextView tvGmsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.folio = folio;
    this.folioNumber = folioNumber;
    this.goldClInvestor = goldClInvestor;
    this.goldTvFolio = goldTvFolio;
    this.goldTvInvestor = goldTvInvestor;
    this.goldTvInvestorName = goldTvInvestorName;
    this.ivArrow = ivArrow;
    this.ivArrowFolio = ivArrowFolio;
    this.tvGmsContent = tvGmsContent;
    this.tvGmsLabel = tvGmsLabel;
  }

  /**
   * Abstract, like setViewModel below; how a new value reaches the views is up to the implementing
   * subclass.
   */
  public abstract void setIsDropdownVisible(@Nullable Boolean isDropdownVisible);

  @Nullable
  public Boolean getIsDropdownVisible() {
    // Returns the stored value as is, with no default applied for null.
    return mIsDropdownVisible;
  }

  public abstract void setViewModel(@Nullable GoldViewModel viewModel);

  @Nullable
  public GoldViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GoldDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoldDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form but supplies DataBindingUtil's default component,
    // which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoldDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path produces a binding for gold_dropdown
    // alone.
    return ViewDataBinding.<GoldDropdownBinding>inflateInternal(inflater, R.layout.gold_dropdown, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GoldDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the inflated layout gets no layout params from a parent and
    // is not added to any view.
    return ViewDataBinding.<GoldDropdownBinding>inflateInternal(inflater, R.layout.gold_dropdown, null, false, component);
  }

  public static GoldDropdownBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads that omit one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoldDropdownBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class bind returns a ViewDataBinding, hence the cast, which relies on gold_dropdown
    // mapping to an implementation of this class.
    return (GoldDropdownBinding)bind(component, view, R.layout.gold_dropdown);
  }
}
