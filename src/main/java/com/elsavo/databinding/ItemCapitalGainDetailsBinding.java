/*
 * Declares the views and factories for the capital-gain details row: one final field per view in
 * the item_capital_gain_details layout, a nested binding for the included scheme header, and two
 * bindable variables for the scheme data and the view model. The constructor only stores the views
 * it is handed. Both setters are abstract, so a subclass decides how setting them refreshes the
 * views. Every static inflate and bind method routes through ViewDataBinding with the same layout
 * resource, differing only in parent, attach flag and binding component.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel;
import com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes;

public abstract class ItemCapitalGainDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCapitalGain;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivOverflowMenu;

  /**
   * A binding of its own for the included header layout rather than a plain view, so the header's
   * content is set through that binding.
   */
  @NonNull
  public final MfschemeInfoHeaderBinding schemeSearchRowHeader;

  @NonNull
  public final AppCompatTextView tvCapitalGainLongTextValue;

  @NonNull
  public final AppCompatTextView tvCapitalGainLongtermLabel;

  @NonNull
  public final AppCompatTextView tvCgshorttermLabel;

  @NonNull
  public final AppCompatTextView tvCgshorttermValue;

  @NonNull
  public final AppCompatTextView tvFolioLabel;

  @NonNull
  public final AppCompatTextView tvFolioValue;

  @NonNull
  public final AppCompatTextView tvPurchasevalue;

  @NonNull
  public final AppCompatTextView tvPurchasevalueLabel;

  @NonNull
  public final AppCompatTextView tvRedeemedLabel;

  @NonNull
  public final AppCompatTextView tvRedeemedTextValue;

  @NonNull
  public final View viewDivider;

  @Bindable
  protected MFCapitalGainsSchemes mSchemedata;

  @Bindable
  protected MFCapitalGainsViewModel mViewmodel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields a
   * subclass may register.
   */
  public ItemCapitalGainDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCapitalGain, Guideline guideline, Guideline guideline2,
      AppCompatImageView ivOverflowMenu, MfschemeInfoHeaderBinding schemeSearchRowHeader,
      AppCompatTextView tvCapitalGainLongTextValue, AppCompatTextView tvCapitalGainLongtermLabel,
      AppCompatTextView tvCgshorttermLabel, AppCompatTextView tvCgshorttermValue,
      AppCompatTextView tvFolioLabel, AppCompatTextView tvFolioValue,
      AppCompatTextView tvPurchasevalue, AppCompatTextView tvPurchasevalueLabel,
      AppCompatTextView tvRedeemedLabel, AppCompatTextView tvRedeemedTextValue, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCapitalGain = clCapitalGain;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivOverflowMenu = ivOverflowMenu;
    this.schemeSearchRowHeader = schemeSearchRowHeader;
    this.tvCapitalGainLongTextValue = tvCapitalGainLongTextValue;
    this.tvCapitalGainLongtermLabel = tvCapitalGainLongtermLabel;
    this.tvCgshorttermLabel = tvCgshorttermLabel;
    this.tvCgshorttermValue = tvCgshorttermValue;
    this.tvFolioLabel = tvFolioLabel;
    this.tvFolioValue = tvFolioValue;
    this.tvPurchasevalue = tvPurchasevalue;
    this.tvPurchasevalueLabel = tvPurchasevalueLabel;
    this.tvRedeemedLabel = tvRedeemedLabel;
    this.tvRedeemedTextValue = tvRedeemedTextValue;
    this.viewDivider = viewDivider;
  }

  public abstract void setSchemedata(@Nullable MFCapitalGainsSchemes schemedata);

  @Nullable
  public MFCapitalGainsSchemes getSchemedata() {
    return mSchemedata;
  }

  public abstract void setViewmodel(@Nullable MFCapitalGainsViewModel viewmodel);

  @Nullable
  public MFCapitalGainsViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Without a component argument, DataBindingUtil's default component is used; these overloads
   * delegate to the deprecated ones below.
   */
  @NonNull
  public static ItemCapitalGainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, since the delegate passes null and false.
   */
  @NonNull
  public static ItemCapitalGainDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCapitalGainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.item_capital_gain_details and returns the binding built
    // for it, typed as this class.
    return ViewDataBinding.<ItemCapitalGainDetailsBinding>inflateInternal(inflater, R.layout.item_capital_gain_details, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCapitalGainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCapitalGainDetailsBinding>inflateInternal(inflater, R.layout.item_capital_gain_details, root, attachToRoot, component);
  }

  /**
   * Binds to an already-inflated view using the default component instead of inflating a new one.
   */
  public static ItemCapitalGainDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCapitalGainDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the shared bind routine which binding class to build for this view.
    return (ItemCapitalGainDetailsBinding)bind(component, view, R.layout.item_capital_gain_details);
  }
}
