/*
 * Holds the views of the capital-gain transaction details fragment layout and a bindable
 * MFCapitalGainsSchemes value, leaving setSchemedata abstract for a concrete binding to store the
 * data and refresh the views. Each inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with the mf_capital_gain_transaction_details_fragment layout. It uses
 * DataBindingUtil's default component when none is given.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.customviews.TableMainLayout;
import com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes;

public abstract class MfCapitalGainTransactionDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCapitalGain;

  @NonNull
  public final CardView cvTransactionDetails;

  /**
   * A ConstraintLayout guideline, an invisible position anchor that other views align to.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  /**
   * Binding of an included layout, not a View; the header row's views are reached through it.
   */
  @NonNull
  public final MfschemeInfoCapitalgainTransactiondetailsBinding schemeSearchRowHeader;

  /**
   * Custom table view for the transaction rows; nothing in this class fills it.
   */
  @NonNull
  public final TableMainLayout tableviewTransaction;

  @NonNull
  public final AppCompatTextView tvCapitalGainLongTextValue;

  @NonNull
  public final AppCompatTextView tvCapitalGainLongtermLabel;

  @NonNull
  public final AppCompatTextView tvCgshorttermLabel;

  @NonNull
  public final AppCompatTextView tvCgshorttermValue;

  @NonNull
  public final AppCompatTextView tvHeader;

  @Bindable
  protected MFCapitalGainsSchemes mSchemedata;

  public MfCapitalGainTransactionDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCapitalGain, CardView cvTransactionDetails,
      Guideline guideline, Guideline guideline2,
      MfschemeInfoCapitalgainTransactiondetailsBinding schemeSearchRowHeader,
      TableMainLayout tableviewTransaction, AppCompatTextView tvCapitalGainLongTextValue,
      AppCompatTextView tvCapitalGainLongtermLabel, AppCompatTextView tvCgshorttermLabel,
      AppCompatTextView tvCgshorttermValue, AppCompatTextView tvHeader) {
    // All view fields are final and assigned once here, so they refer to the same views for the
    // binding's whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCapitalGain = clCapitalGain;
    this.cvTransactionDetails = cvTransactionDetails;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.schemeSearchRowHeader = schemeSearchRowHeader;
    this.tableviewTransaction = tableviewTransaction;
    this.tvCapitalGainLongTextValue = tvCapitalGainLongTextValue;
    this.tvCapitalGainLongtermLabel = tvCapitalGainLongtermLabel;
    this.tvCgshorttermLabel = tvCgshorttermLabel;
    this.tvCgshorttermValue = tvCgshorttermValue;
    this.tvHeader = tvHeader;
  }

  /**
   * Abstract: storing the value and updating the views is left to a concrete subclass.
   */
  public abstract void setSchemedata(@Nullable MFCapitalGainsSchemes schemedata);

  @Nullable
  public MFCapitalGainsSchemes getSchemedata() {
    return mSchemedata;
  }

  @NonNull
  public static MfCapitalGainTransactionDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MfCapitalGainTransactionDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MfCapitalGainTransactionDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached from any parent; the caller must add the returned root to a view
    // hierarchy.
    return ViewDataBinding.<MfCapitalGainTransactionDetailsFragmentBinding>inflateInternal(inflater, R.layout.mf_capital_gain_transaction_details_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static MfCapitalGainTransactionDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Marked deprecated like the other overloads that take an explicit component; the shorter
    // overloads supply the default one.
    return ViewDataBinding.<MfCapitalGainTransactionDetailsFragmentBinding>inflateInternal(inflater, R.layout.mf_capital_gain_transaction_details_fragment, root, attachToRoot, component);
  }

  @Deprecated
  public static MfCapitalGainTransactionDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result for this layout id to this type.
    return (MfCapitalGainTransactionDetailsFragmentBinding)bind(component, view, R.layout.mf_capital_gain_transaction_details_fragment);
  }

  public static MfCapitalGainTransactionDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
