/*
 * Binds the nominee-details view, a ConstraintLayout holding a guideline, an edit control, a
 * title, and label-and-value text pairs for address, email and mobile, to typed fields. Only bind
 * is offered here: the caller supplies the inflated root, and bind searches for the nine children
 * in a fixed order. If all are found, it builds the binding through the private constructor;
 * otherwise it throws naming the first id that is absent.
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

public final class LayoutNomineeDetailsEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other children, but bind still requires it, so a layout without it
   * cannot be bound.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView ivEditNominee;

  @NonNull
  public final AppCompatTextView tvAddressLabel;

  @NonNull
  public final AppCompatTextView tvAddressValue;

  @NonNull
  public final AppCompatTextView tvEmailLabel;

  @NonNull
  public final AppCompatTextView tvEmailValue;

  @NonNull
  public final AppCompatTextView tvMobileLabel;

  @NonNull
  public final AppCompatTextView tvMobileValue;

  @NonNull
  public final AppCompatTextView tvNomineeDetailsTitle;

  /**
   * Private, so each instance comes from bind with all nine children already checked for null.
   */
  private LayoutNomineeDetailsEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatTextView ivEditNominee,
      @NonNull AppCompatTextView tvAddressLabel, @NonNull AppCompatTextView tvAddressValue,
      @NonNull AppCompatTextView tvEmailLabel, @NonNull AppCompatTextView tvEmailValue,
      @NonNull AppCompatTextView tvMobileLabel, @NonNull AppCompatTextView tvMobileValue,
      @NonNull AppCompatTextView tvNomineeDetailsTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivEditNominee = ivEditNominee;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAddressValue = tvAddressValue;
    this.tvEmailLabel = tvEmailLabel;
    this.tvEmailValue = tvEmailValue;
    this.tvMobileLabel = tvMobileLabel;
    this.tvMobileValue = tvMobileValue;
    this.tvNomineeDetailsTitle = tvNomineeDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNomineeDetailsEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Lookups run guideline first and the title last. For example, if tv_email_value is missing,
    // the four lookups before it succeed, id stays at R.id.tv_email_value, and the mobile and
    // title views are never searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_edit_nominee;
      AppCompatTextView ivEditNominee = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNominee == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      AppCompatTextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_address_value;
      AppCompatTextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_email_label;
      AppCompatTextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_email_value;
      AppCompatTextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailValue == null) {
        break missingId;
      }

      id = R.id.tv_mobile_label;
      AppCompatTextView tvMobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileLabel == null) {
        break missingId;
      }

      id = R.id.tv_mobile_value;
      AppCompatTextView tvMobileValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileValue == null) {
        break missingId;
      }

      id = R.id.tv_nominee_details_title;
      AppCompatTextView tvNomineeDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeDetailsTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here rather than the missing-view exception.
      return new LayoutNomineeDetailsEditBinding((ConstraintLayout) rootView, guideline,
          ivEditNominee, tvAddressLabel, tvAddressValue, tvEmailLabel, tvEmailValue, tvMobileLabel,
          tvMobileValue, tvNomineeDetailsTitle);
    }
    // Reached only through a break, so id names the one view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
