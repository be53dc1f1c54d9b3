/*
 * Binds a filter summary made of six text views on a ConstraintLayout root to typed fields. bind
 * resolves the six children under the root in a fixed order and returns the binding only if all of
 * them are present. Otherwise it throws a NullPointerException naming the first id it could not
 * find, so callers never get a partly filled binding.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeSearchFilterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvInstrument;

  @NonNull
  public final AppCompatTextView tvInstrumentLabel;

  @NonNull
  public final AppCompatTextView tvOptionLabel;

  @NonNull
  public final AppCompatTextView tvOptionType;

  @NonNull
  public final AppCompatTextView tvSegment;

  @NonNull
  public final AppCompatTextView tvSegmentLabel;

  /**
   * Private. The six text fields are assigned once here and are final.
   */
  private IncludeSearchFilterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvInstrument, @NonNull AppCompatTextView tvInstrumentLabel,
      @NonNull AppCompatTextView tvOptionLabel, @NonNull AppCompatTextView tvOptionType,
      @NonNull AppCompatTextView tvSegment, @NonNull AppCompatTextView tvSegmentLabel) {
    this.rootView = rootView;
    this.tvInstrument = tvInstrument;
    this.tvInstrumentLabel = tvInstrumentLabel;
    this.tvOptionLabel = tvOptionLabel;
    this.tvOptionType = tvOptionType;
    this.tvSegment = tvSegment;
    this.tvSegmentLabel = tvSegmentLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in this order: instrument, instrument label, option label, option type, segment,
   * segment label. If two of them are absent, the one earlier in that order is the one named in
   * the exception.
   */
  @NonNull
  public static IncludeSearchFilterViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each lookup is typed as AppCompatTextView. A view of another class with this id fails with
      // ClassCastException rather than counting as missing.
      id = R.id.tv_instrument;
      AppCompatTextView tvInstrument = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrument == null) {
        break missingId;
      }

      id = R.id.tv_instrument_label;
      AppCompatTextView tvInstrumentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrumentLabel == null) {
        break missingId;
      }

      id = R.id.tv_option_label;
      AppCompatTextView tvOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionLabel == null) {
        break missingId;
      }

      id = R.id.tv_option_type;
      AppCompatTextView tvOptionType = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionType == null) {
        break missingId;
      }

      id = R.id.tv_segment;
      AppCompatTextView tvSegment = ViewBindings.findChildViewById(rootView, id);
      if (tvSegment == null) {
        break missingId;
      }

      id = R.id.tv_segment_label;
      AppCompatTextView tvSegmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups succeed.
      return new IncludeSearchFilterViewBinding((ConstraintLayout) rootView, tvInstrument,
          tvInstrumentLabel, tvOptionLabel, tvOptionType, tvSegment, tvSegmentLabel);
    }
    // id holds whichever lookup broke out of the block, and its resource name completes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
