/*
 * Collects the sixteen child views of the trigger card footer, six guidelines and ten text views,
 * under a LinearLayout root. Only bind is offered, so callers must pass a view tree that has
 * already been inflated. bind looks up each child in field order and stops with an exception
 * naming the first one that is absent. Otherwise it builds the binding with every reference
 * non-null.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class VTriggerCardFooterBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six guideline fields are required like any other field: a layout that lacks one of these
   * ids cannot be bound, even though guidelines show no content.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline swpGuideline2;

  /**
   * The ten text views below are only stored here; the binding itself never sets text or
   * visibility on them.
   */
  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvEndDateValue;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvStartDateValue;

  @NonNull
  public final AppCompatTextView tvTriggerAmount;

  @NonNull
  public final AppCompatTextView tvTriggerAmountValue;

  @NonNull
  public final AppCompatTextView tvTriggerMode;

  @NonNull
  public final AppCompatTextView tvTriggerModeValue;

  @NonNull
  public final AppCompatTextView tvTriggerType;

  @NonNull
  public final AppCompatTextView tvTriggerTypeValue;

  /**
   * Takes all sixteen children in the same order bind looks them up. It does no checks of its own
   * and relies on bind to have rejected null.
   */
  private VTriggerCardFooterBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull Guideline swpGuideline2,
      @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvEndDateValue,
      @NonNull AppCompatTextView tvStartDate, @NonNull AppCompatTextView tvStartDateValue,
      @NonNull AppCompatTextView tvTriggerAmount,
      @NonNull AppCompatTextView tvTriggerAmountValue, @NonNull AppCompatTextView tvTriggerMode,
      @NonNull AppCompatTextView tvTriggerModeValue, @NonNull AppCompatTextView tvTriggerType,
      @NonNull AppCompatTextView tvTriggerTypeValue) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.swpGuideline2 = swpGuideline2;
    this.tvEndDate = tvEndDate;
    this.tvEndDateValue = tvEndDateValue;
    this.tvStartDate = tvStartDate;
    this.tvStartDateValue = tvStartDateValue;
    this.tvTriggerAmount = tvTriggerAmount;
    this.tvTriggerAmountValue = tvTriggerAmountValue;
    this.tvTriggerMode = tvTriggerMode;
    this.tvTriggerModeValue = tvTriggerModeValue;
    this.tvTriggerType = tvTriggerType;
    this.tvTriggerTypeValue = tvTriggerTypeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works on a view that already exists. Calling it again on the same tree returns a new binding
   * that points at the same view objects.
   */
  @NonNull
  public static VTriggerCardFooterBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup and read only after a break, when it identifies the view that
    // was not found.
    int id;
    missingId: {
      // Lookups follow field order, guidelines first. If guideline4 and tv_trigger_mode were both
      // absent, the break after guideline4 leaves id there, so the message reports guideline4 and
      // the text views are never searched.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.swp_guideline2;
      Guideline swpGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (swpGuideline2 == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date_value;
      AppCompatTextView tvEndDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateValue == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date_value;
      AppCompatTextView tvStartDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateValue == null) {
        break missingId;
      }

      id = R.id.tv_trigger_amount;
      AppCompatTextView tvTriggerAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerAmount == null) {
        break missingId;
      }

      id = R.id.tv_trigger_amount_value;
      AppCompatTextView tvTriggerAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_trigger_mode;
      AppCompatTextView tvTriggerMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerMode == null) {
        break missingId;
      }

      id = R.id.tv_trigger_mode_value;
      AppCompatTextView tvTriggerModeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerModeValue == null) {
        break missingId;
      }

      id = R.id.tv_trigger_type;
      AppCompatTextView tvTriggerType = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerType == null) {
        break missingId;
      }

      id = R.id.tv_trigger_type_value;
      AppCompatTextView tvTriggerTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerTypeValue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, which is what makes the @NonNull
      // annotations on the fields hold.
      return new VTriggerCardFooterBinding((LinearLayout) rootView, guideline, guideline3,
          guideline4, guideline5, guideline6, swpGuideline2, tvEndDate, tvEndDateValue,
          tvStartDate, tvStartDateValue, tvTriggerAmount, tvTriggerAmountValue, tvTriggerMode,
          tvTriggerModeValue, tvTriggerType, tvTriggerTypeValue);
    }
    // Converts the int id to its resource name for the message. The exception type is
    // NullPointerException, so a caller catching it sees a null-related error for what is a layout
    // mismatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
