/*
 * Binds a ConstraintLayout root to its two text views, tv_no and tv_yes. Only bind is offered, so
 * the root must already be inflated elsewhere. It looks up each child by ID in order, then either
 * returns a binding holding all three views or throws naming the first ID it could not find.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeFooterButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final AppCompatTextView tvYes;

  private IncludeFooterButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvNo, @NonNull AppCompatTextView tvYes) {
    this.rootView = rootView;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFooterButtonsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID so it can be reported by name.
    int id;
    missingId: {
      AppCompatTextView tvNo = ViewBindings.findChildViewById(rootView, R.id.tv_no);
      if (tvNo == null) {
        id = R.id.tv_no;
        break missingId;
      }

      // Lookups run in field order. If both views are absent, the tv_no check breaks first and
      // only tv_no is named in the message.
      AppCompatTextView tvYes = ViewBindings.findChildViewById(rootView, R.id.tv_yes);
      if (tvYes == null) {
        id = R.id.tv_yes;
        break missingId;
      }

      return new IncludeFooterButtonsBinding((ConstraintLayout) rootView, tvNo, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
