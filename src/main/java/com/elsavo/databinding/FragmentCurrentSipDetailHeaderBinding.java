/*
 * Binds the seventeen text views of an already inflated layout to final fields beside its
 * ConstraintLayout root; there is no inflate method, so the caller supplies the root. bind checks
 * the ids one at a time, in alphabetical order of field name, and builds the object only when all
 * seventeen are found. On the first missing id it throws NullPointerException with that id's
 * resource name. The private constructor is reached only from bind, so every field of a built
 * instance refers to a real view.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentCurrentSipDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field, like this one, is assigned once in the constructor and never changes. Pointing the
   * binding at another view tree needs a new bind call.
   */
  @NonNull
  public final AppCompatTextView tvFolioNumValue;

  @NonNull
  public final AppCompatTextView tvFolioNumber;

  /**
   * Unlike most of its neighbours, this field has no counterpart whose name lacks the Value
   * suffix.
   */
  @NonNull
  public final AppCompatTextView tvHolderNameValue;

  @NonNull
  public final AppCompatTextView tvInstallmentText;

  @NonNull
  public final AppCompatTextView tvInstallmentTextValue;

  @NonNull
  public final AppCompatTextView tvNextInstallment;

  @NonNull
  public final AppCompatTextView tvNextInstallmentValue;

  @NonNull
  public final AppCompatTextView tvPercentage;

  @NonNull
  public final AppCompatTextView tvPercentageValue;

  @NonNull
  public final AppCompatTextView tvSipAmount;

  @NonNull
  public final AppCompatTextView tvSipAmountValue;

  @NonNull
  public final AppCompatTextView tvSipExpiryDate;

  @NonNull
  public final AppCompatTextView tvSipExpiryDateValue;

  @NonNull
  public final AppCompatTextView tvSipFrequency;

  @NonNull
  public final AppCompatTextView tvSipFrequencyValue;

  @NonNull
  public final AppCompatTextView tvSipIncreaseBy;

  @NonNull
  public final AppCompatTextView tvSipIncreaseByValue;

  /**
   * Parameter order matches the lookup order in bind and the order of the field declarations, so
   * adding a view means changing all three places together.
   */
  private FragmentCurrentSipDetailHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvFolioNumValue, @NonNull AppCompatTextView tvFolioNumber, @NonNull AppCompatTextView tvHolderNameValue, @NonNull AppCompatTextView tvInstallmentText, @NonNull AppCompatTextView tvInstallmentTextValue, @NonNull AppCompatTextView tvNextInstallment, @NonNull AppCompatTextView tvNextInstallmentValue, @NonNull AppCompatTextView tvPercentage, @NonNull AppCompatTextView tvPercentageValue, @NonNull AppCompatTextView tvSipAmount, @NonNull AppCompatTextView tvSipAmountValue, @NonNull AppCompatTextView tvSipExpiryDate, @NonNull AppCompatTextView tvSipExpiryDateValue, @NonNull AppCompatTextView tvSipFrequency, @NonNull AppCompatTextView tvSipFrequencyValue, @NonNull AppCompatTextView tvSipIncreaseBy, @NonNull AppCompatTextView tvSipIncreaseByValue) {
    this.rootView = rootView;
    this.tvFolioNumValue = tvFolioNumValue;
    this.tvFolioNumber = tvFolioNumber;
    this.tvHolderNameValue = tvHolderNameValue;
    this.tvInstallmentText = tvInstallmentText;
    this.tvInstallmentTextValue = tvInstallmentTextValue;
    this.tvNextInstallment = tvNextInstallment;
    this.tvNextInstallmentValue = tvNextInstallmentValue;
    this.tvPercentage = tvPercentage;
    this.tvPercentageValue = tvPercentageValue;
    this.tvSipAmount = tvSipAmount;
    this.tvSipAmountValue = tvSipAmountValue;
    this.tvSipExpiryDate = tvSipExpiryDate;
    this.tvSipExpiryDateValue = tvSipExpiryDateValue;
    this.tvSipFrequency = tvSipFrequency;
    this.tvSipFrequencyValue = tvSipFrequencyValue;
    this.tvSipIncreaseBy = tvSipIncreaseBy;
    this.tvSipIncreaseByValue = tvSipIncreaseByValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, so callers attach or measure this root rather than a
    // copy.
    return rootView;
  }

  @NonNull
  public static FragmentCurrentSipDetailHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor and leaving id at the
    // failed lookup.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants. It
      // returns null when no view matches or rootView is not a ViewGroup, so an id carried by the
      // root itself is not found.
      id = R.id.tv_folio_num_value;
      AppCompatTextView tvFolioNumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioNumValue == null) {
        break missingId;
      }

      // In this order tv_folio_num_value comes before tv_folio_number because uppercase V sorts
      // before lowercase b in the field names. When both views are missing, the message names
      // tv_folio_num_value.
      id = R.id.tv_folio_number;
      AppCompatTextView tvFolioNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioNumber == null) {
        break missingId;
      }

      id = R.id.tv_holder_name_value;
      AppCompatTextView tvHolderNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderNameValue == null) {
        break missingId;
      }

      id = R.id.tv_installment_text;
      AppCompatTextView tvInstallmentText = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentText == null) {
        break missingId;
      }

      id = R.id.tv_installment_text_value;
      AppCompatTextView tvInstallmentTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentTextValue == null) {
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

      // If the lookups up to here succeed and tv_percentage is missing, the remaining nine ids are
      // not checked, and only tv_percentage appears in the exception.
      id = R.id.tv_percentage;
      AppCompatTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_percentage_value;
      AppCompatTextView tvPercentageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageValue == null) {
        break missingId;
      }

      id = R.id.tv_sip_amount;
      AppCompatTextView tvSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSipAmount == null) {
        break missingId;
      }

      id = R.id.tv_sip_amount_value;
      AppCompatTextView tvSipAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSipAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_sip_expiry_date;
      AppCompatTextView tvSipExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSipExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_sip_expiry_date_value;
      AppCompatTextView tvSipExpiryDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSipExpiryDateValue == null) {
        break missingId;
      }

      id = R.id.tv_sip_frequency;
      AppCompatTextView tvSipFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvSipFrequency == null) {
        break missingId;
      }

      id = R.id.tv_sip_frequency_value;
      AppCompatTextView tvSipFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSipFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_sip_increase_by;
      AppCompatTextView tvSipIncreaseBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSipIncreaseBy == null) {
        break missingId;
      }

      // Last lookup; getting past it means all seventeen views were found.
      id = R.id.tv_sip_increase_by_value;
      AppCompatTextView tvSipIncreaseByValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSipIncreaseByValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentCurrentSipDetailHeaderBinding((ConstraintLayout) rootView, tvFolioNumValue, tvFolioNumber, tvHolderNameValue, tvInstallmentText, tvInstallmentTextValue, tvNextInstallment, tvNextInstallmentValue, tvPercentage, tvPercentageValue, tvSipAmount, tvSipAmountValue, tvSipExpiryDate, tvSipExpiryDateValue, tvSipFrequency, tvSipFrequencyValue, tvSipIncreaseBy, tvSipIncreaseByValue);
    }
    // getResourceName maps the numeric id to its package:id/entry name so the exception says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is NullPointerException, so callers that catch only other types will not stop
    // a missing view from propagating.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
