/*
 * Binds the views of the eq_day_date_selection_bottomsheet layout, a button, a NumberPicker, a
 * FICustomCalender and a text view, to typed fields. Either inflate overload builds the view tree
 * and passes it to bind. bind checks each required child in turn and throws NullPointerException
 * naming the first absent id; otherwise it returns an instance holding all four views.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.fICustomCalender.FICustomCalender;

public final class EqDayDateSelectionBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSelect;

  @NonNull
  public final NumberPicker dayPicker;

  @NonNull
  public final FICustomCalender fiCalender;

  @NonNull
  public final AppCompatTextView tvStartDate;

  private EqDayDateSelectionBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSelect, @NonNull NumberPicker dayPicker,
      @NonNull FICustomCalender fiCalender, @NonNull AppCompatTextView tvStartDate) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.dayPicker = dayPicker;
    this.fiCalender = fiCalender;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqDayDateSelectionBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no LayoutParams for the root, so the root's
    // layout_ size attributes are dropped and whatever container later receives the view decides
    // its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqDayDateSelectionBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends LayoutParams here; attachment, when requested, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.eq_day_date_selection_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqDayDateSelectionBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast only at construction below, so a missing child is reported before a root
      // that is not a ConstraintLayout can raise ClassCastException.
      id = R.id.btn_select;
      AppCompatButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.day_picker;
      NumberPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.fi_calender;
      FICustomCalender fiCalender = ViewBindings.findChildViewById(rootView, id);
      if (fiCalender == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Only the root cast can still fail at this point, since all four lookups have already
      // returned non-null views.
      return new EqDayDateSelectionBottomsheetBinding((ConstraintLayout) rootView, btnSelect,
          dayPicker, fiCalender, tvStartDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
