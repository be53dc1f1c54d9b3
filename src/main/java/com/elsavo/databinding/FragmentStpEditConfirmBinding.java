/*
 * Declares the typed handle for the fragment_stp_edit_confirm layout: one public final field per
 * named view, plus three bindable variables (a visibility flag, the current STP UI model and the
 * edit request). Callers get an instance through one of the static inflate or bind methods, which
 * all hand the layout id to the data binding library. They then pass data in through the abstract
 * setters. A concrete subclass implements those setters and writes the variables into the views,
 * while the getters here only read back what was last stored.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.mutualfund.scenes.current_stp_edit.model.MFCurrentSTPUIModel;
import com.elsavo.mutualfund.services.model.MFSTPEditRequest;

/**
 * Abstract so that view lookup and variable storage live here, while the subclass decides how a
 * variable change reaches the views.
 */
public abstract class FragmentStpEditConfirmBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnProceed;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ConstraintLayout clInvestmentBasket;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  /**
   * The loading indicator is an included layout, so it is held as its own binding object rather
   * than as one view, and its inner views are reached through ilLoader.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final AppCompatImageView ivSipTransferLogo;

  @NonNull
  public final AppCompatImageView ivToSipTransferLogo;

  @NonNull
  public final ConstraintLayout mfAgree;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatCheckBox rbChecked;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final AppCompatImageView stpInfo;

  @NonNull
  public final AppCompatTextView stpInstructions;

  @NonNull
  public final AppCompatTextView tvAssociated;

  @NonNull
  public final AppCompatTextView tvDividendType;

  @NonNull
  public final AppCompatTextView tvDividendTypeValue;

  @NonNull
  public final AppCompatTextView tvMfTransferTo;

  @NonNull
  public final AppCompatTextView tvMonthlyAmount;

  @NonNull
  public final AppCompatTextView tvMonthlyAmountValue;

  @NonNull
  public final AppCompatTextView tvNumberInstallment;

  @NonNull
  public final AppCompatTextView tvNumberInstallmentValue;

  @NonNull
  public final AppCompatTextView tvSipTransferSchemeName;

  @NonNull
  public final AppCompatTextView tvStpDate;

  @NonNull
  public final AppCompatTextView tvStpDateValue;

  @NonNull
  public final AppCompatTextView tvToScheme;

  @NonNull
  public final AppCompatTextView tvToSchemeSchemeCategory;

  @NonNull
  public final AppCompatTextView tvTransferSipSchemeCategory;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  /**
   * These fields hold the current value of each layout variable. Subclass setters assign them, and
   * the getters below return them unchanged, null included.
   */
  @Bindable
  protected Boolean mVisibility;

  @Bindable
  protected MFCurrentSTPUIModel mMfCurrentSTPUIModel;

  @Bindable
  protected MFSTPEditRequest mMfStpEditRequest;

  /**
   * Takes each view already located by the caller, in exactly this parameter order.
   * _localFieldCount tells the base class how many observable fields it must track. The view
   * fields are final, so they stay valid for the binding's whole life.
   */
  public FragmentStpEditConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnProceed, CardView cardContainer, ConstraintLayout clInvestmentBasket,
      AppCompatTextView content, View divider, Guideline guideline,
      IncludeViewLoadingIndicatorBinding ilLoader, AppCompatImageView ivSipTransferLogo,
      AppCompatImageView ivToSipTransferLogo, ConstraintLayout mfAgree, ConstraintLayout parentLayout,
      AppCompatCheckBox rbChecked, ScrollView scrollview, AppCompatImageView stpInfo,
      AppCompatTextView stpInstructions, AppCompatTextView tvAssociated, AppCompatTextView tvDividendType,
      AppCompatTextView tvDividendTypeValue, AppCompatTextView tvMfTransferTo,
      AppCompatTextView tvMonthlyAmount, AppCompatTextView tvMonthlyAmountValue,
      AppCompatTextView tvNumberInstallment, AppCompatTextView tvNumberInstallmentValue,
      AppCompatTextView tvSipTransferSchemeName, AppCompatTextView tvStpDate,
      AppCompatTextView tvStpDateValue, AppCompatTextView tvToScheme,
      AppCompatTextView tvToSchemeSchemeCategory, AppCompatTextView tvTransferSipSchemeCategory,
      View vLine, View vLine2, View vLine3, View vLine4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProceed = btnProceed;
    this.cardContainer = cardContainer;
    this.clInvestmentBasket = clInvestmentBasket;
    this.content = content;
    this.divider = divider;
    this.guideline = guideline;
    this.ilLoader = ilLoader;
    this.ivSipTransferLogo = ivSipTransferLogo;
    this.ivToSipTransferLogo = ivToSipTransferLogo;
    this.mfAgree = mfAgree;
    this.parentLayout = parentLayout;
    this.rbChecked = rbChecked;
    this.scrollview = scrollview;
    this.stpInfo = stpInfo;
    this.stpInstructions = stpInstructions;
    this.tvAssociated = tvAssociated;
    this.tvDividendType = tvDividendType;
    this.tvDividendTypeValue = tvDividendTypeValue;
    this.tvMfTransferTo = tvMfTransferTo;
    this.tvMonthlyAmount = tvMonthlyAmount;
    this.tvMonthlyAmountValue = tvMonthlyAmountValue;
    this.tvNumberInstallment = tvNumberInstallment;
    this.tvNumberInstallmentValue = tvNumberInstallmentValue;
    this.tvSipTransferSchemeName = tvSipTransferSchemeName;
    this.tvStpDate = tvStpDate;
    this.tvStpDateValue = tvStpDateValue;
    this.tvToScheme = tvToScheme;
    this.tvToSchemeSchemeCategory = tvToSchemeSchemeCategory;
    this.tvTransferSipSchemeCategory = tvTransferSipSchemeCategory;
    this.vLine = vLine;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
  }

  /**
   * Implementations store the flag, and getVisibility returns the last stored value, which may be
   * null.
   */
  public abstract void setVisibility(@Nullable Boolean Visibility);

  @Nullable
  public Boolean getVisibility() {
    return mVisibility;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a pass that refreshes the scheme
   * names, categories and logos.
   */
  public abstract void setMfCurrentSTPUIModel(@Nullable MFCurrentSTPUIModel MfCurrentSTPUIModel);

  @Nullable
  public MFCurrentSTPUIModel getMfCurrentSTPUIModel() {
    return mMfCurrentSTPUIModel;
  }

  /**
   * The subclass stores the request, marks it dirty and schedules a pass that refreshes the
   * dividend, amount, installment, date and divider views.
   */
  public abstract void setMfStpEditRequest(@Nullable MFSTPEditRequest MfStpEditRequest);

  @Nullable
  public MFSTPEditRequest getMfStpEditRequest() {
    return mMfStpEditRequest;
  }

  /**
   * Delegates to the four-argument overload, using the component set globally through
   * DataBindingUtil.
   */
  @NonNull
  public static FragmentStpEditConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no container layout params are applied, and the caller must attach
   * the root itself.
   */
  @NonNull
  public static FragmentStpEditConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStpEditConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the result is a detached tree bound with the
    // given component.
    return ViewDataBinding.<FragmentStpEditConfirmBinding>inflateInternal(inflater, R.layout.fragment_stp_edit_confirm, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStpEditConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the one above. inflateInternal inflates
    // fragment_stp_edit_confirm and returns the binding the library creates for that layout.
    return ViewDataBinding.<FragmentStpEditConfirmBinding>inflateInternal(inflater, R.layout.fragment_stp_edit_confirm, root, attachToRoot, component);
  }

  /**
   * Binds an already-inflated view instead of inflating one, so the view must be the root of
   * fragment_stp_edit_confirm.
   */
  public static FragmentStpEditConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStpEditConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returned the binding class registered for this layout id.
    return (FragmentStpEditConfirmBinding)bind(component, view, R.layout.fragment_stp_edit_confirm);
  }
}
