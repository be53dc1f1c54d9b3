/*
 * Gives typed access to a layout holding two DatePickers, four text labels and a divider under a
 * ConstraintLayout root. inflate creates the view unattached, adds it to parent when asked, and
 * passes the new root to bind. bind checks all seven children in turn and either returns an
 * instance or throws naming the first one not found.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class DateSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The from and to pickers are separate views that are read independently, and nothing here links
   * or orders their dates.
   */
  @NonNull
  public final DatePicker datePickerFromDate;

  @NonNull
  public final DatePicker datePickerToDate;

  @NonNull
  public final AppCompatTextView tvFromDate;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final AppCompatTextView tvToDate;

  @NonNull
  public final View viewDivider;

  private DateSelectionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePicker datePickerFromDate, @NonNull DatePicker datePickerToDate,
      @NonNull AppCompatTextView tvFromDate, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvSelect, @NonNull AppCompatTextView tvToDate,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.datePickerFromDate = datePickerFromDate;
    this.datePickerToDate = datePickerToDate;
    this.tvFromDate = tvFromDate;
    this.tvHeader = tvHeader;
    this.tvSelect = tvSelect;
    this.tvToDate = tvToDate;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the new root is returned rather than parent.
    // Attaching, when wanted, happens through addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.date_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateSelectionBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one id variable and one exit. The first missing view ends the block with
    // id still set to its resource id, which getResourceName turns into a readable name for the
    // message.
    missingId: {
      id = R.id.date_picker_from_date;
      DatePicker datePickerFromDate = ViewBindings.findChildViewById(rootView, id);
      if (datePickerFromDate == null) {
        break missingId;
      }

      id = R.id.date_picker_to_date;
      DatePicker datePickerToDate = ViewBindings.findChildViewById(rootView, id);
      if (datePickerToDate == null) {
        break missingId;
      }

      id = R.id.tv_from_date;
      AppCompatTextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_to_date;
      AppCompatTextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Returning from inside the labeled block skips the exception code, so the return is reached
      // only when every lookup above succeeded. The cast relies on the layout's root being a
      // ConstraintLayout.
      return new DateSelectionBottomSheetBinding((ConstraintLayout) rootView, datePickerFromDate,
          datePickerToDate, tvFromDate, tvHeader, tvSelect, tvToDate, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
