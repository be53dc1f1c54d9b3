/*
 * Binds an already inflated form view tree to typed, non-null fields: two editable fields, a set
 * of text views, an image, a guideline, three divider views and two included sub-layouts held as
 * nested bindings. Only bind is offered, so the caller inflates the layout some other way and
 * passes its root, which must be a ConstraintLayout. bind looks up the children in a fixed order,
 * wraps each included view in its own binding as soon as it is found, and either returns a
 * complete object or throws with the first id it could not find. All fields are final and set
 * once.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfNeftUpdateFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included footer, not a button view.
   */
  @NonNull
  public final MfTransactionFooterBinding btnFooter;

  @NonNull
  public final ConstraintLayout clNeftParent;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final IncludeTextviewDropdownBinding ilBankValue;

  @NonNull
  public final LinearLayout llSchemeHeaders;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final AppCompatTextView tvBankLabel;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Typed as an editable AppCompatEditText, so user input is read from it, not only shown.
   */
  @NonNull
  public final AppCompatEditText tvDateValue;

  @NonNull
  public final AppCompatTextView tvErrorDate;

  @NonNull
  public final AppCompatTextView tvErrorReference;

  @NonNull
  public final AppCompatTextView tvReference;

  /**
   * Also an AppCompatEditText, paired with tvErrorReference for its error text.
   */
  @NonNull
  public final AppCompatEditText tvReferenceValue;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  /**
   * Private, so instances exist only through bind, which passes no null argument.
   */
  private MfNeftUpdateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MfTransactionFooterBinding btnFooter, @NonNull ConstraintLayout clNeftParent,
      @NonNull Guideline guideline1, @NonNull IncludeTextviewDropdownBinding ilBankValue,
      @NonNull LinearLayout llSchemeHeaders, @NonNull AppCompatImageView statusImage,
      @NonNull AppCompatTextView tvBankLabel, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatEditText tvDateValue, @NonNull AppCompatTextView tvErrorDate,
      @NonNull AppCompatTextView tvErrorReference, @NonNull AppCompatTextView tvReference,
      @NonNull AppCompatEditText tvReferenceValue, @NonNull View vLine1, @NonNull View vLine3,
      @NonNull View vLine4) {
    this.rootView = rootView;
    this.btnFooter = btnFooter;
    this.clNeftParent = clNeftParent;
    this.guideline1 = guideline1;
    this.ilBankValue = ilBankValue;
    this.llSchemeHeaders = llSchemeHeaders;
    this.statusImage = statusImage;
    this.tvBankLabel = tvBankLabel;
    this.tvDate = tvDate;
    this.tvDateValue = tvDateValue;
    this.tvErrorDate = tvErrorDate;
    this.tvErrorReference = tvErrorReference;
    this.tvReference = tvReference;
    this.tvReferenceValue = tvReferenceValue;
    this.vLine1 = vLine1;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfNeftUpdateFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching; the first null breaks out of this block with id
    // still naming that view, so the exception below reports the earliest absent child in this
    // order.
    missingId: {
      id = R.id.btnFooter;
      // The footer include is found as a plain View and bound on the next line.
      View btnFooter = ViewBindings.findChildViewById(rootView, id);
      if (btnFooter == null) {
        break missingId;
      }
      // The nested bind runs here, before the later lookups, so anything it throws comes before
      // the checks for cl_neft_parent and the ids after it.
      MfTransactionFooterBinding binding_btnFooter = MfTransactionFooterBinding.bind(btnFooter);

      id = R.id.cl_neft_parent;
      ConstraintLayout clNeftParent = ViewBindings.findChildViewById(rootView, id);
      if (clNeftParent == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      // The searched id has a double underscore, il__bank_value, while the field is ilBankValue;
      // renaming the id in the layout means changing this line too.
      id = R.id.il__bank_value;
      View ilBankValue = ViewBindings.findChildViewById(rootView, id);
      if (ilBankValue == null) {
        break missingId;
      }
      IncludeTextviewDropdownBinding binding_ilBankValue = IncludeTextviewDropdownBinding.bind(ilBankValue);

      id = R.id.ll_scheme_headers;
      LinearLayout llSchemeHeaders = ViewBindings.findChildViewById(rootView, id);
      if (llSchemeHeaders == null) {
        break missingId;
      }

      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.tv_bank_label;
      AppCompatTextView tvBankLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBankLabel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_value;
      // The generic lookup casts to AppCompatEditText here; a view with this id of another class
      // throws ClassCastException, not the NullPointerException below.
      AppCompatEditText tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tv_error_date;
      AppCompatTextView tvErrorDate = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDate == null) {
        break missingId;
      }

      id = R.id.tv_error_reference;
      AppCompatTextView tvErrorReference = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorReference == null) {
        break missingId;
      }

      id = R.id.tv_reference;
      AppCompatTextView tvReference = ViewBindings.findChildViewById(rootView, id);
      if (tvReference == null) {
        break missingId;
      }

      id = R.id.tv_reference_value;
      AppCompatEditText tvReferenceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceValue == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.v_line_4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      // The root cast happens only after all children were found; a root of another type throws
      // ClassCastException here.
      return new MfNeftUpdateFragmentBinding((ConstraintLayout) rootView, binding_btnFooter,
          clNeftParent, guideline1, binding_ilBankValue, llSchemeHeaders, statusImage, tvBankLabel,
          tvDate, tvDateValue, tvErrorDate, tvErrorReference, tvReference, tvReferenceValue, vLine1,
          vLine3, vLine4);
    }
    // getResourceName gives the readable name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
