/*
 * Binds an already inflated view tree whose ConstraintLayout root is exposed both through getRoot
 * and as clAuthCurve. bind needs one child, mf_added_text, and throws a NullPointerException
 * naming it when it is absent. A root that is not a ConstraintLayout fails with ClassCastException
 * before that lookup.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfAuthCurveRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so both references point at one view.
   */
  @NonNull
  public final ConstraintLayout clAuthCurve;

  @NonNull
  public final AppCompatTextView mfAddedText;

  private MfAuthCurveRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAuthCurve, @NonNull AppCompatTextView mfAddedText) {
    this.rootView = rootView;
    this.clAuthCurve = clAuthCurve;
    this.mfAddedText = mfAddedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfAuthCurveRowBinding bind(@NonNull View rootView) {
    // The root itself is clAuthCurve; a missing required child leaves its ID in id.
    int id;
    missingId: {
      // This cast runs before id is assigned, so a wrong root type surfaces as ClassCastException
      // rather than as the missing-view message.
      ConstraintLayout clAuthCurve = (ConstraintLayout) rootView;

      id = R.id.mf_added_text;
      AppCompatTextView mfAddedText = ViewBindings.findChildViewById(rootView, id);
      if (mfAddedText == null) {
        break missingId;
      }

      return new MfAuthCurveRowBinding((ConstraintLayout) rootView, clAuthCurve, mfAddedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
