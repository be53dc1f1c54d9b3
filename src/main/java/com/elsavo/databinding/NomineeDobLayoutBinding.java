/*
 * View binding for nominee_dob_layout, holding the select button, the date picker and the header
 * text on a ConstraintLayout root. inflate always inflates without attaching, then adds the root
 * to the parent itself when asked. bind looks up each child by id and fails on the first one that
 * is absent.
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
import com.google.android.material.button.MaterialButton;

public final class NomineeDobLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSelect;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final AppCompatTextView tvBottomSheetHeader;

  private NomineeDobLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSelect, @NonNull DatePicker datePicker,
      @NonNull AppCompatTextView tvBottomSheetHeader) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.datePicker = datePicker;
    this.tvBottomSheetHeader = tvBottomSheetHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NomineeDobLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the returned view as the new root rather than
    // the parent. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.nominee_dob_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NomineeDobLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.btn_select;
      MaterialButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_header;
      AppCompatTextView tvBottomSheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetHeader == null) {
        break missingId;
      }

      // Casting rootView requires it to be a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new NomineeDobLayoutBinding((ConstraintLayout) rootView, btnSelect, datePicker,
          tvBottomSheetHeader);
    }
    // The message names the absent id's resource entry, for example the name of R.id.datePicker
    // when the date picker child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
