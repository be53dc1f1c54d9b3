/*
 * Binds the nine views of an already inflated layout, one Group and eight text views, to final
 * fields beside its ConstraintLayout root. Only bind is offered, so the caller inflates or
 * includes the layout itself and passes in its root. bind looks the views up by id one after
 * another, in the same order as the constructor parameters. It throws NullPointerException naming
 * the first id that has no view, so no partly filled object is ever returned.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentCurrentSipDetailFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * In a ConstraintLayout a Group shares its visibility with the views it references, so setting
   * this field's visibility shows or hides all of them together.
   */
  @NonNull
  public final Group grpMandate;

  @NonNull
  public final AppCompatTextView tvMandateEndDate;

  @NonNull
  public final AppCompatTextView tvMandateRefLimitText;

  @NonNull
  public final AppCompatTextView tvMandateRefTextValue;

  @NonNull
  public final AppCompatTextView tvMandateTextValue;

  @NonNull
  public final AppCompatTextView tvPortfolioText;

  @NonNull
  public final AppCompatTextView tvPortfolioTextValue;

  @NonNull
  public final AppCompatTextView tvRedemptionBankValue;

  @NonNull
  public final AppCompatTextView tvSourceBankValue;

  /**
   * Private, so instances come only from bind, and every argument has already been checked against
   * null.
   */
  private FragmentCurrentSipDetailFooterBinding(@NonNull ConstraintLayout rootView, @NonNull Group grpMandate, @NonNull AppCompatTextView tvMandateEndDate, @NonNull AppCompatTextView tvMandateRefLimitText, @NonNull AppCompatTextView tvMandateRefTextValue, @NonNull AppCompatTextView tvMandateTextValue, @NonNull AppCompatTextView tvPortfolioText, @NonNull AppCompatTextView tvPortfolioTextValue, @NonNull AppCompatTextView tvRedemptionBankValue, @NonNull AppCompatTextView tvSourceBankValue) {
    this.rootView = rootView;
    this.grpMandate = grpMandate;
    this.tvMandateEndDate = tvMandateEndDate;
    this.tvMandateRefLimitText = tvMandateRefLimitText;
    this.tvMandateRefTextValue = tvMandateRefTextValue;
    this.tvMandateTextValue = tvMandateTextValue;
    this.tvPortfolioText = tvPortfolioText;
    this.tvPortfolioTextValue = tvPortfolioTextValue;
    this.tvRedemptionBankValue = tvRedemptionBankValue;
    this.tvSourceBankValue = tvSourceBankValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentCurrentSipDetailFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup jump to a single error path instead of repeating
    // the throw nine times.
    missingId: {
      // id is assigned before each lookup so that after a break it still names the missing view.
      // For example, if tv_portfolio_text is absent, the first five lookups succeed, the sixth
      // breaks, and the message names tv_portfolio_text.
      id = R.id.grp_mandate;
      Group grpMandate = ViewBindings.findChildViewById(rootView, id);
      if (grpMandate == null) {
        break missingId;
      }

      id = R.id.tv_mandate_end_date;
      AppCompatTextView tvMandateEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMandateEndDate == null) {
        break missingId;
      }

      id = R.id.tv_mandate_ref_limit_text;
      AppCompatTextView tvMandateRefLimitText = ViewBindings.findChildViewById(rootView, id);
      if (tvMandateRefLimitText == null) {
        break missingId;
      }

      id = R.id.tv_mandate_ref_text_value;
      AppCompatTextView tvMandateRefTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMandateRefTextValue == null) {
        break missingId;
      }

      id = R.id.tv_mandate_text_value;
      AppCompatTextView tvMandateTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMandateTextValue == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_text;
      AppCompatTextView tvPortfolioText = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioText == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_text_value;
      AppCompatTextView tvPortfolioTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioTextValue == null) {
        break missingId;
      }

      id = R.id.tv_redemption_bank_value;
      AppCompatTextView tvRedemptionBankValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionBankValue == null) {
        break missingId;
      }

      id = R.id.tv_source_bank_value;
      AppCompatTextView tvSourceBankValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceBankValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentCurrentSipDetailFooterBinding((ConstraintLayout) rootView, grpMandate, tvMandateEndDate, tvMandateRefLimitText, tvMandateRefTextValue, tvMandateTextValue, tvPortfolioText, tvPortfolioTextValue, tvRedemptionBankValue, tvSourceBankValue);
    }
    // Only the first missing id is reported. After that one is fixed, a later missing id can
    // surface on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
