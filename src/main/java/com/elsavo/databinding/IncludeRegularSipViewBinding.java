/*
 * Binds a ConstraintLayout root holding four AppCompatTextView children to typed final fields. The
 * static bind method is the only path to the private constructor. It looks up each child by id in
 * a fixed order: tv_sip_date, tv_sip_date_value, tv_sip_duration, then tv_sip_duration_value. It
 * stops and throws at the first one that is absent, and otherwise passes all four views and the
 * root to the constructor. getRoot then returns the same view that was given to bind.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeRegularSipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSipDate;

  @NonNull
  public final AppCompatTextView tvSipDateValue;

  @NonNull
  public final AppCompatTextView tvSipDuration;

  @NonNull
  public final AppCompatTextView tvSipDurationValue;

  private IncludeRegularSipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSipDate, @NonNull AppCompatTextView tvSipDateValue,
      @NonNull AppCompatTextView tvSipDuration, @NonNull AppCompatTextView tvSipDurationValue) {
    this.rootView = rootView;
    this.tvSipDate = tvSipDate;
    this.tvSipDateValue = tvSipDateValue;
    this.tvSipDuration = tvSipDuration;
    this.tvSipDurationValue = tvSipDurationValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRegularSipViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed. For example, if the two date views are found but tv_sip_duration is not,
    // id equals R.id.tv_sip_duration when the message is built.
    int id;
    missingId: {
      id = R.id.tv_sip_date;
      AppCompatTextView tvSipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSipDate == null) {
        break missingId;
      }

      id = R.id.tv_sip_date_value;
      AppCompatTextView tvSipDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSipDateValue == null) {
        break missingId;
      }

      id = R.id.tv_sip_duration;
      AppCompatTextView tvSipDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSipDuration == null) {
        break missingId;
      }

      id = R.id.tv_sip_duration_value;
      AppCompatTextView tvSipDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSipDurationValue == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, and only after all four lookups have succeeded.
      return new IncludeRegularSipViewBinding((ConstraintLayout) rootView, tvSipDate,
          tvSipDateValue, tvSipDuration, tvSipDurationValue);
    }
    // This point is reached only by a break. The numeric id is turned into its resource name so
    // the NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
