/*
 * Wraps the fund manager bottom sheet layout so callers reach its eleven AppCompatTextView
 * children and one ShapeableImageView through typed final fields instead of repeated lookups.
 * Callers either use inflate, which always hands the new root to bind, or pass an already inflated
 * root straight to bind. bind resolves every child by id in a fixed order and builds the holder
 * only when all twelve are found; otherwise it throws, so a constructed instance never holds a
 * null view. getRoot returns the ConstraintLayout given to bind, which is the view to show or
 * attach.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class FundManagerBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAddressValue;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvEmailValue;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameValue;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPhoneValue;

  @NonNull
  public final AppCompatTextView tvSince;

  @NonNull
  public final AppCompatTextView tvSinceValue;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ShapeableImageView viewLine;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument has already been
   * checked as non-null before it arrives here.
   */
  private FundManagerBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvAddressValue,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvEmailValue,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNameValue,
      @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvPhoneValue,
      @NonNull AppCompatTextView tvSince, @NonNull AppCompatTextView tvSinceValue,
      @NonNull AppCompatTextView tvTitle, @NonNull ShapeableImageView viewLine) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvAddressValue = tvAddressValue;
    this.tvEmail = tvEmail;
    this.tvEmailValue = tvEmailValue;
    this.tvName = tvName;
    this.tvNameValue = tvNameValue;
    this.tvPhone = tvPhone;
    this.tvPhoneValue = tvPhoneValue;
    this.tvSince = tvSince;
    this.tvSinceValue = tvSinceValue;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundManagerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // and the returned view is the layout root rather than the parent; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fund_manager_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind means an inflated layout lacking any required id fails here just as a
    // direct bind call would.
    return bind(root);
  }

  @NonNull
  public static FundManagerBottomSheetBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the first id that
    // could not be found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception;
    // running to its end returns the binding.
    missingId: {
      id = R.id.tv_address;
      // findChildViewById searches beneath rootView and returns null when no view there has the
      // id, which triggers the break.
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_value;
      AppCompatTextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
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

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      AppCompatTextView tvNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNameValue == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_value;
      AppCompatTextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      id = R.id.tv_since;
      AppCompatTextView tvSince = ViewBindings.findChildViewById(rootView, id);
      if (tvSince == null) {
        break missingId;
      }

      id = R.id.tv_since_value;
      AppCompatTextView tvSinceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSinceValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      ShapeableImageView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FundManagerBottomSheetBinding((ConstraintLayout) rootView, tvAddress,
          tvAddressValue, tvEmail, tvEmailValue, tvName, tvNameValue, tvPhone, tvPhoneValue,
          tvSince, tvSinceValue, tvTitle, viewLine);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, if tv_email is the first absent view, the message ends with id/tv_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
