/*
 * Holds typed references to the views of a card layout whose root is a CardView, so callers reach
 * its text views, image, guidelines and inner card without repeated id lookups. The static bind
 * method takes an already inflated root and looks up each required child by id in a fixed order.
 * It builds an instance only when all eleven children are found. Otherwise it throws, naming the
 * first id that was missing. Every field is final and set once, so an instance always reflects the
 * view tree it was bound to.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.card.MaterialCardView;

public final class IncludeMfLoanBannerBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot. It is the same object as cardView, because bind passes
   * the one cast root view for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Guidelines are looked up and held like any other child, so bind fails if either one is absent.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView interestRate;

  @NonNull
  public final AppCompatTextView loanAmount;

  @NonNull
  public final AppCompatTextView loanCreditText;

  @NonNull
  public final LinearLayout loanDetailLayout;

  @NonNull
  public final AppCompatTextView preApproveLoanText;

  /**
   * A separate MaterialCardView found by id, unlike cardView, which is the root itself.
   */
  @NonNull
  public final MaterialCardView rateOfInterestCv;

  @NonNull
  public final AppCompatTextView termsAndCondition;

  @NonNull
  public final AppCompatTextView verifyBtn;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private IncludeMfLoanBannerBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView interestRate,
      @NonNull AppCompatTextView loanAmount, @NonNull AppCompatTextView loanCreditText,
      @NonNull LinearLayout loanDetailLayout, @NonNull AppCompatTextView preApproveLoanText,
      @NonNull MaterialCardView rateOfInterestCv, @NonNull AppCompatTextView termsAndCondition,
      @NonNull AppCompatTextView verifyBtn) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imageView = imageView;
    this.interestRate = interestRate;
    this.loanAmount = loanAmount;
    this.loanCreditText = loanCreditText;
    this.loanDetailLayout = loanDetailLayout;
    this.preApproveLoanText = preApproveLoanText;
    this.rateOfInterestCv = rateOfInterestCv;
    this.termsAndCondition = termsAndCondition;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMfLoanBannerBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a CardView fails with
    // ClassCastException rather than with the missing-id error below.
    CardView cardView = (CardView) rootView;

    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that just failed.
    int id;
    // Each step records its id, looks it up and breaks out on null, so reaching the return means
    // all eleven were found. Example: if loan_amount is absent, the first four lookups have
    // succeeded and id is R.id.loan_amount at the break.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.interest_rate;
      AppCompatTextView interestRate = ViewBindings.findChildViewById(rootView, id);
      if (interestRate == null) {
        break missingId;
      }

      id = R.id.loan_amount;
      AppCompatTextView loanAmount = ViewBindings.findChildViewById(rootView, id);
      if (loanAmount == null) {
        break missingId;
      }

      id = R.id.loan_credit_text;
      AppCompatTextView loanCreditText = ViewBindings.findChildViewById(rootView, id);
      if (loanCreditText == null) {
        break missingId;
      }

      id = R.id.loan_detail_layout;
      LinearLayout loanDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailLayout == null) {
        break missingId;
      }

      id = R.id.pre_approve_loan_text;
      AppCompatTextView preApproveLoanText = ViewBindings.findChildViewById(rootView, id);
      if (preApproveLoanText == null) {
        break missingId;
      }

      id = R.id.rate_of_interest_cv;
      MaterialCardView rateOfInterestCv = ViewBindings.findChildViewById(rootView, id);
      if (rateOfInterestCv == null) {
        break missingId;
      }

      id = R.id.terms_and_condition;
      AppCompatTextView termsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCondition == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      AppCompatTextView verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as cardView, so the root and cardView
      // fields end up identical.
      return new IncludeMfLoanBannerBinding((CardView) rootView, cardView, guideline1, guideline2,
          imageView, interestRate, loanAmount, loanCreditText, loanDetailLayout, preApproveLoanText,
          rateOfInterestCv, termsAndCondition, verifyBtn);
    }
    // Turns the numeric id into its resource name for the message. Only the first missing id in
    // lookup order is reported, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, thrown before any instance exists, so a binding is never partly
    // built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
