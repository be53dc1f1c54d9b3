/*
 * Gives typed access to eleven child views of a layout rooted in a ConstraintLayout, among them an
 * EditTextBackEvent input, two image views, a checkbox and four text views. The static bind method
 * looks the views up one by one and builds the object only when all eleven exist; otherwise it
 * throws naming the first missing id. Callers then reach each view through its final field and the
 * root through getRoot.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.common.EditTextBackEvent;

public final class IncludePowerStpInvestMoreBinding implements ViewBinding {
  /**
   * Private and typed ConstraintLayout, so getRoot can return it with a narrower type than the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout investMoreContainer;

  @NonNull
  public final AppCompatTextView investMoreInfoIcon;

  @NonNull
  public final ConstraintLayout investmentValueContainer;

  @NonNull
  public final EditTextBackEvent investmentValueEdit;

  @NonNull
  public final AppCompatImageView investmentValueMinus;

  @NonNull
  public final AppCompatImageView investmentValuePlus;

  @NonNull
  public final AppCompatCheckBox rbInvest;

  @NonNull
  public final AppCompatTextView tvCurrentSchemeMinError;

  @NonNull
  public final AppCompatTextView tvInvestAmtError;

  @NonNull
  public final AppCompatTextView tvInvestmentAmt;

  /**
   * Typed as plain View, so any kind of view carrying the v_line id satisfies bind.
   */
  @NonNull
  public final View vLine;

  /**
   * Private; instances come only from bind, which has already checked every argument for null.
   */
  private IncludePowerStpInvestMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout investMoreContainer, @NonNull AppCompatTextView investMoreInfoIcon,
      @NonNull ConstraintLayout investmentValueContainer,
      @NonNull EditTextBackEvent investmentValueEdit,
      @NonNull AppCompatImageView investmentValueMinus,
      @NonNull AppCompatImageView investmentValuePlus, @NonNull AppCompatCheckBox rbInvest,
      @NonNull AppCompatTextView tvCurrentSchemeMinError,
      @NonNull AppCompatTextView tvInvestAmtError, @NonNull AppCompatTextView tvInvestmentAmt,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.investMoreContainer = investMoreContainer;
    this.investMoreInfoIcon = investMoreInfoIcon;
    this.investmentValueContainer = investmentValueContainer;
    this.investmentValueEdit = investmentValueEdit;
    this.investmentValueMinus = investmentValueMinus;
    this.investmentValuePlus = investmentValuePlus;
    this.rbInvest = rbInvest;
    this.tvCurrentSchemeMinError = tvCurrentSchemeMinError;
    this.tvInvestAmtError = tvInvestAmtError;
    this.tvInvestmentAmt = tvInvestmentAmt;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePowerStpInvestMoreBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the id that
    // failed.
    int id;
    // Each break leaves this block early; the only normal exit from it is the return at its end.
    missingId: {
      id = R.id.invest_more_container;
      ConstraintLayout investMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (investMoreContainer == null) {
        break missingId;
      }

      id = R.id.invest_more_info_icon;
      AppCompatTextView investMoreInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (investMoreInfoIcon == null) {
        break missingId;
      }

      id = R.id.investment_value_container;
      ConstraintLayout investmentValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (investmentValueContainer == null) {
        break missingId;
      }

      id = R.id.investment_value_edit;
      // The lookup's result is cast to the declared type on assignment. A view with this id that
      // is not an EditTextBackEvent therefore throws ClassCastException here, not the missing-view
      // error.
      EditTextBackEvent investmentValueEdit = ViewBindings.findChildViewById(rootView, id);
      if (investmentValueEdit == null) {
        break missingId;
      }

      id = R.id.investment_value_minus;
      AppCompatImageView investmentValueMinus = ViewBindings.findChildViewById(rootView, id);
      if (investmentValueMinus == null) {
        break missingId;
      }

      id = R.id.investment_value_plus;
      AppCompatImageView investmentValuePlus = ViewBindings.findChildViewById(rootView, id);
      if (investmentValuePlus == null) {
        break missingId;
      }

      id = R.id.rb_invest;
      AppCompatCheckBox rbInvest = ViewBindings.findChildViewById(rootView, id);
      if (rbInvest == null) {
        break missingId;
      }

      id = R.id.tv_current_scheme_min_error;
      AppCompatTextView tvCurrentSchemeMinError = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSchemeMinError == null) {
        break missingId;
      }

      id = R.id.tv_invest_amt_error;
      AppCompatTextView tvInvestAmtError = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestAmtError == null) {
        break missingId;
      }

      id = R.id.tv_investment_amt;
      AppCompatTextView tvInvestmentAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentAmt == null) {
        break missingId;
      }

      // Last of eleven checks. Ids are tried in alphabetical order of their names, so that order
      // decides which id is reported when several are absent.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast happens only after all eleven children are found.
      return new IncludePowerStpInvestMoreBinding((ConstraintLayout) rootView, investMoreContainer,
          investMoreInfoIcon, investmentValueContainer, investmentValueEdit, investmentValueMinus,
          investmentValuePlus, rbInvest, tvCurrentSchemeMinError, tvInvestAmtError, tvInvestmentAmt,
          vLine);
    }
    // The local named missingId reuses the label's name; Java keeps labels and variables apart, so
    // this is legal. For example, with tv_invest_amt_error absent, the message ends with
    // package:id/tv_invest_amt_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
