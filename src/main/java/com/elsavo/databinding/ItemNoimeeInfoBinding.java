/*
 * Holds typed references to a divider view and six AppCompatTextViews under a ConstraintLayout
 * root for one nominee info item. inflate creates the tree without attaching it, adds it to parent
 * only when asked, and delegates to bind. bind resolves each child by id in a fixed order and
 * returns the holder only if every one is present. Otherwise it throws with the resource name of
 * the first missing id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemNoimeeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup. The
   * AppCompatTextView fields below instead fail with ClassCastException at assignment if the found
   * view is another type.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatTextView tvAmcName;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvEmailValue;

  @NonNull
  public final AppCompatTextView tvHolder;

  @NonNull
  public final AppCompatTextView tvMobileNumber;

  @NonNull
  public final AppCompatTextView tvMobileNumberValue;

  private ItemNoimeeInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull AppCompatTextView tvAmcName, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvEmailValue, @NonNull AppCompatTextView tvHolder,
      @NonNull AppCompatTextView tvMobileNumber, @NonNull AppCompatTextView tvMobileNumberValue) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.tvAmcName = tvAmcName;
    this.tvEmail = tvEmail;
    this.tvEmailValue = tvEmailValue;
    this.tvHolder = tvHolder;
    this.tvMobileNumber = tvMobileNumber;
    this.tvMobileNumberValue = tvMobileNumberValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoimeeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. Attachment happens only
    // through addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_noimee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoimeeInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Worked case: if dividerLine is found but tv_amc_name is not, id equals R.id.tv_amc_name at
    // the break. Later lookups are skipped and the message names tv_amc_name, even if tv_email is
    // also missing.
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.tv_amc_name;
      AppCompatTextView tvAmcName = ViewBindings.findChildViewById(rootView, id);
      if (tvAmcName == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_value;
      AppCompatTextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailValue == null) {
        break missingId;
      }

      id = R.id.tv_holder;
      AppCompatTextView tvHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvHolder == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      AppCompatTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number_value;
      AppCompatTextView tvMobileNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumberValue == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemNoimeeInfoBinding((ConstraintLayout) rootView, dividerLine, tvAmcName,
          tvEmail, tvEmailValue, tvHolder, tvMobileNumber, tvMobileNumberValue);
    }
    // getResourceName renders the id as package:type/entry, so the message reads like "Missing
    // required view with ID: <package>:id/tv_amc_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
