/*
 * Binds a row layout with a divider, an edit text and a radio button, where the root
 * ConstraintLayout also serves as the row field. inflate inflates the layout without attaching it,
 * optionally adds the root to the parent, then calls bind. bind looks up the three children by id
 * in order. The first one not found stops the search and produces an exception naming its
 * resource.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class NomineeNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ConstraintLayout mfFilterRow;

  @NonNull
  public final AppCompatEditText nominee;

  @NonNull
  public final AppCompatRadioButton rbSort;

  private NomineeNameBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull ConstraintLayout mfFilterRow, @NonNull AppCompatEditText nominee,
      @NonNull AppCompatRadioButton rbSort) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.mfFilterRow = mfFilterRow;
    this.nominee = nominee;
    this.rbSort = rbSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NomineeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view, which bind needs; adding it to
    // the parent afterwards gives the same attachment.
    View root = inflater.inflate(R.layout.nominee_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NomineeNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // No lookup is done for the row itself because the root fills that role; a root that is not
      // a ConstraintLayout fails the cast here.
      ConstraintLayout mfFilterRow = (ConstraintLayout) rootView;

      id = R.id.nominee;
      AppCompatEditText nominee = ViewBindings.findChildViewById(rootView, id);
      if (nominee == null) {
        break missingId;
      }

      id = R.id.rb_sort;
      AppCompatRadioButton rbSort = ViewBindings.findChildViewById(rootView, id);
      if (rbSort == null) {
        break missingId;
      }

      return new NomineeNameBinding((ConstraintLayout) rootView, dividerLine, mfFilterRow, nominee,
          rbSort);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
