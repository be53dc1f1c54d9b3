/*
 * Holds typed references to the four text views of a SIP date block, a label and a value for each
 * of the start and end dates. bind is the only factory, so callers supply a view that is already
 * inflated. bind checks each child in turn and either returns a fully populated binding or throws
 * with the first absent id.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

@SuppressWarnings("unchecked")
public final class IncludeAlertSipDateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSipEndDate;

  @NonNull
  public final AppCompatTextView tvSipEndDateValue;

  @NonNull
  public final AppCompatTextView tvSipStartDate;

  @NonNull
  public final AppCompatTextView tvSipStartDateValue;

  private IncludeAlertSipDateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSipEndDate, @NonNull AppCompatTextView tvSipEndDateValue,
      @NonNull AppCompatTextView tvSipStartDate, @NonNull AppCompatTextView tvSipStartDateValue) {
    this.rootView = rootView;
    this.tvSipEndDate = tvSipEndDate;
    this.tvSipEndDateValue = tvSipEndDateValue;
    this.tvSipStartDate = tvSipStartDate;
    this.tvSipStartDateValue = tvSipStartDateValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAlertSipDateViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // End-date views are checked before start-date views, which decides which id is reported
      // when several are absent.
      id = R.id.tv_sip_end_date;
      AppCompatTextView tvSipEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSipEndDate == null) {
        break missingId;
      }

      id = R.id.tv_sip_end_date_value;
      AppCompatTextView tvSipEndDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSipEndDateValue == null) {
        break missingId;
      }

      id = R.id.tv_sip_start_date;
      AppCompatTextView tvSipStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSipStartDate == null) {
        break missingId;
      }

      id = R.id.tv_sip_start_date_value;
      AppCompatTextView tvSipStartDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSipStartDateValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all lookups have succeeded.
      return new IncludeAlertSipDateViewBinding((ConstraintLayout) rootView, tvSipEndDate,
          tvSipEndDateValue, tvSipStartDate, tvSipStartDateValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
