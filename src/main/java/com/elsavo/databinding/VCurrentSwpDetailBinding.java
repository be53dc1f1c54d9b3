/*
 * Binds an already-inflated view tree whose root is a ConstraintLayout, exposing two Guideline
 * children and ten AppCompatTextView children as final public fields. The static bind method is
 * the only way to get an instance: it looks each child up by resource id in a fixed order and
 * stops at the first one that is absent. When every lookup succeeds, bind casts the root and
 * passes all twelve children to the private constructor, and getRoot later returns that same root.
 * The text views come in pairs named X and XValue.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class VCurrentSwpDetailBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, so getRoot returns exactly the object
   * the caller bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under id guideline_1, while guideline2 uses guideline2 with no underscore; a layout edit
   * must keep both spellings or bind throws.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvFolioValue;

  @NonNull
  public final AppCompatTextView tvHolderName;

  @NonNull
  public final AppCompatTextView tvHolderNameValue;

  @NonNull
  public final AppCompatTextView tvNextInstallment;

  @NonNull
  public final AppCompatTextView tvNextInstallmentValue;

  @NonNull
  public final AppCompatTextView tvPaidNoOfInstallment;

  @NonNull
  public final AppCompatTextView tvPaidNoOfInstallmentValue;

  @NonNull
  public final AppCompatTextView tvSwpAmount;

  @NonNull
  public final AppCompatTextView tvSwpAmountValue;

  /**
   * Private, so the only path to an instance is bind, which first proves every child is present;
   * each argument is stored unchanged in its matching field.
   */
  private VCurrentSwpDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull AppCompatTextView tvFolio, @NonNull AppCompatTextView tvFolioValue,
      @NonNull AppCompatTextView tvHolderName, @NonNull AppCompatTextView tvHolderNameValue,
      @NonNull AppCompatTextView tvNextInstallment,
      @NonNull AppCompatTextView tvNextInstallmentValue,
      @NonNull AppCompatTextView tvPaidNoOfInstallment,
      @NonNull AppCompatTextView tvPaidNoOfInstallmentValue,
      @NonNull AppCompatTextView tvSwpAmount, @NonNull AppCompatTextView tvSwpAmountValue) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.tvFolio = tvFolio;
    this.tvFolioValue = tvFolioValue;
    this.tvHolderName = tvHolderName;
    this.tvHolderNameValue = tvHolderNameValue;
    this.tvNextInstallment = tvNextInstallment;
    this.tvNextInstallmentValue = tvNextInstallmentValue;
    this.tvPaidNoOfInstallment = tvPaidNoOfInstallment;
    this.tvPaidNoOfInstallmentValue = tvPaidNoOfInstallmentValue;
    this.tvSwpAmount = tvSwpAmount;
    this.tvSwpAmountValue = tvSwpAmountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers must pass the ConstraintLayout root of this layout, because
   * ViewBindings.findChildViewById searches the descendants of that view, not the view itself.
   */
  @NonNull
  public static VCurrentSwpDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is set before each lookup so that, after a break, it holds the id that failed; for
      // example, if tv_folio is absent, the two guideline lookups succeed, id is R.id.tv_folio,
      // and the error names that resource.
      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_folio;
      AppCompatTextView tvFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvFolio == null) {
        break missingId;
      }

      id = R.id.tv_folio_value;
      AppCompatTextView tvFolioValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioValue == null) {
        break missingId;
      }

      id = R.id.tv_holder_name;
      AppCompatTextView tvHolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderName == null) {
        break missingId;
      }

      id = R.id.tv_holder_name_value;
      AppCompatTextView tvHolderNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderNameValue == null) {
        break missingId;
      }

      id = R.id.tv_next_installment;
      AppCompatTextView tvNextInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvNextInstallment == null) {
        break missingId;
      }

      id = R.id.tv_next_installment_value;
      AppCompatTextView tvNextInstallmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNextInstallmentValue == null) {
        break missingId;
      }

      id = R.id.tv_paid_no_of_installment;
      AppCompatTextView tvPaidNoOfInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidNoOfInstallment == null) {
        break missingId;
      }

      id = R.id.tv_paid_no_of_installment_value;
      AppCompatTextView tvPaidNoOfInstallmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidNoOfInstallmentValue == null) {
        break missingId;
      }

      id = R.id.tv_swp_amount;
      AppCompatTextView tvSwpAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSwpAmount == null) {
        break missingId;
      }

      id = R.id.tv_swp_amount_value;
      AppCompatTextView tvSwpAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSwpAmountValue == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed, so a root of another type that still
      // holds every id fails here with ClassCastException instead of the missing-view exception.
      return new VCurrentSwpDetailBinding((ConstraintLayout) rootView, guideline1, guideline2,
          tvFolio, tvFolioValue, tvHolderName, tvHolderNameValue, tvNextInstallment,
          tvNextInstallmentValue, tvPaidNoOfInstallment, tvPaidNoOfInstallmentValue, tvSwpAmount,
          tvSwpAmountValue);
    }
    // Reached only through a break, since a full run returns above; getResourceName turns the
    // numeric id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
