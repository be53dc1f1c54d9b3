/*
 * Binds one row of a selectable list: a radio button, a short text label and a divider line inside
 * a ConstraintLayout root. inflate creates the row from its layout resource and calls bind, which
 * finds each child by id. mfFilterRow and getRoot return the same root object, so listeners set on
 * either act on the whole row.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfSchemeFilterRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatTextView investorNameShort;

  @NonNull
  public final ConstraintLayout mfFilterRow;

  @NonNull
  public final AppCompatRadioButton rbSort;

  private MfSchemeFilterRowBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull AppCompatTextView investorNameShort, @NonNull ConstraintLayout mfFilterRow,
      @NonNull AppCompatRadioButton rbSort) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.investorNameShort = investorNameShort;
    this.mfFilterRow = mfFilterRow;
    this.rbSort = rbSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfSchemeFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mf_scheme_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfSchemeFilterRowBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in a fixed order: divider_line, investor_name_short, then rb_sort.
    // The first null breaks out, and the thrown message carries that id's resource name.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.investor_name_short;
      AppCompatTextView investorNameShort = ViewBindings.findChildViewById(rootView, id);
      if (investorNameShort == null) {
        break missingId;
      }

      // The root is cast only after the first two lookups succeed. A root of another type
      // therefore gives ClassCastException only once divider_line and investor_name_short exist;
      // if either is missing, that is reported first.
      ConstraintLayout mfFilterRow = (ConstraintLayout) rootView;

      id = R.id.rb_sort;
      AppCompatRadioButton rbSort = ViewBindings.findChildViewById(rootView, id);
      if (rbSort == null) {
        break missingId;
      }

      return new MfSchemeFilterRowBinding((ConstraintLayout) rootView, dividerLine,
          investorNameShort, mfFilterRow, rbSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
