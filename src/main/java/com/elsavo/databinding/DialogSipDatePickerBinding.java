/*
 * Wraps the inflated dialog_sip_date_picker layout in typed fields, so callers reach its date
 * picker, number picker, checkbox, text views, amount view, group and divider without repeated
 * lookups. Both inflate overloads read the layout and pass the root to bind. bind looks up each
 * required child by ID and builds the immutable binding through the private constructor. It either
 * returns a binding with every field set or throws naming the first ID it could not find, so a
 * constructed binding never holds a null field. rootView and constraintLayout are the same root
 * object.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.AmountView;

public final class DialogSipDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by looking up a child ID.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final Group grpDuration;

  @NonNull
  public final AppCompatImageView ivInfoicon;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final AppCompatCheckBox rbUntilCancelled;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final AppCompatTextView tvSubHeader;

  @NonNull
  public final AmountView viewAmount;

  @NonNull
  public final View viewDivider;

  private DialogSipDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull DatePicker datePicker,
      @NonNull Group grpDuration, @NonNull AppCompatImageView ivInfoicon,
      @NonNull NumberPicker numberPicker, @NonNull AppCompatCheckBox rbUntilCancelled,
      @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvSelect, @NonNull AppCompatTextView tvSubHeader,
      @NonNull AmountView viewAmount, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.datePicker = datePicker;
    this.grpDuration = grpDuration;
    this.ivInfoicon = ivInfoicon;
    this.numberPicker = numberPicker;
    this.rbUntilCancelled = rbUntilCancelled;
    this.tvHeader = tvHeader;
    this.tvInfo = tvInfo;
    this.tvSelect = tvSelect;
    this.tvSubHeader = tvSubHeader;
    this.viewAmount = viewAmount;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout parameters from, so the root's
   * own layout attributes are dropped and the view stays detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static DialogSipDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSipDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout parameters. Attaching
    // happens separately below, so the root is added at most once.
    View root = inflater.inflate(R.layout.dialog_sip_date_picker, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSipDatePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the ID that failed.
    // Leaving the block by break is the only path to the throw below.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.date_picker;
      // findChildViewById searches the root's descendants and returns a generic type that this
      // assignment casts. A view of the wrong class under this ID therefore raises
      // ClassCastException rather than breaking out.
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.grp_duration;
      Group grpDuration = ViewBindings.findChildViewById(rootView, id);
      if (grpDuration == null) {
        break missingId;
      }

      id = R.id.iv_infoicon;
      AppCompatImageView ivInfoicon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoicon == null) {
        break missingId;
      }

      id = R.id.number_picker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.rb_until_cancelled;
      AppCompatCheckBox rbUntilCancelled = ViewBindings.findChildViewById(rootView, id);
      if (rbUntilCancelled == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_sub_header;
      AppCompatTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.view_amount;
      AmountView viewAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewAmount == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new DialogSipDatePickerBinding((ConstraintLayout) rootView, constraintLayout,
          datePicker, grpDuration, ivInfoicon, numberPicker, rbUntilCancelled, tvHeader, tvInfo,
          tvSelect, tvSubHeader, viewAmount, viewDivider);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, a missing
    // tv_header yields a message ending in id/tv_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
