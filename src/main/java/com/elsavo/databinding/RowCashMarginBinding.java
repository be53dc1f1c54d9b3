/*
 * Holds typed references to the views of the row_cash_margin layout: a ConstraintLayout root with
 * a guideline, two text views and a view named viewDottedLine. inflate builds the view tree
 * without attaching it, optionally adds it to the parent, and then hands the root to bind. bind
 * looks up each child by id in a fixed order. It either constructs the holder or throws an
 * exception naming the first id it could not find, so a returned instance has every field
 * non-null.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class RowCashMarginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineProfile;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View viewDottedLine;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private RowCashMarginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineProfile, @NonNull TextView tvTitle, @NonNull TextView tvValue,
      @NonNull View viewDottedLine) {
    this.rootView = rootView;
    this.guidelineProfile = guidelineProfile;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.viewDottedLine = viewDottedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCashMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from the parent
    // without attaching it. When attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.row_cash_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCashMarginBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view not found. For
    // example, if tv_title is absent, tv_value and view_dotted_line are never searched and the
    // message ends with id/tv_title.
    int id;
    missingId: {
      id = R.id.guideline_profile;
      Guideline guidelineProfile = ViewBindings.findChildViewById(rootView, id);
      if (guidelineProfile == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_dotted_line;
      View viewDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all four lookups succeed.
      return new RowCashMarginBinding((ConstraintLayout) rootView, guidelineProfile, tvTitle,
          tvValue, viewDottedLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
