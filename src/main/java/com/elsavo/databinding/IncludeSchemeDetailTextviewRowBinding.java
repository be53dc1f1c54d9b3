/*
 * Binds a row with two AppCompatTextView children rooted at a ConstraintLayout.
 * IncludeSchemeDetailReturnsValueBinding calls bind once for each of its four rows, each time with
 * a different row root. Because of this, the two ids here are resolved only below the view passed
 * in, and identical ids in sibling rows do not collide.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeSchemeDetailTextviewRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSchemeDetailTitle;

  @NonNull
  public final AppCompatTextView tvSchemeDetailValue;

  private IncludeSchemeDetailTextviewRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSchemeDetailTitle,
      @NonNull AppCompatTextView tvSchemeDetailValue) {
    this.rootView = rootView;
    this.tvSchemeDetailTitle = tvSchemeDetailTitle;
    this.tvSchemeDetailValue = tvSchemeDetailValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSchemeDetailTextviewRowBinding bind(@NonNull View rootView) {
    // After a break, id names whichever of the two lookups failed; this is the inner id that a
    // containing binding's caller sees in the message.
    int id;
    missingId: {
      id = R.id.tv_scheme_detail_title;
      AppCompatTextView tvSchemeDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_scheme_detail_value;
      AppCompatTextView tvSchemeDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailValue == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A row root of any other type fails here even
      // when both text views exist.
      return new IncludeSchemeDetailTextviewRowBinding((ConstraintLayout) rootView,
          tvSchemeDetailTitle, tvSchemeDetailValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
