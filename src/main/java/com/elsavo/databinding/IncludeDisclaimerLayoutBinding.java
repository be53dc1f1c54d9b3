/*
 * Wraps a disclaimer layout whose root is a ConstraintLayout and keeps direct references to its
 * two text views. Callers either use one of the two inflate overloads, which both end in bind, or
 * pass an already inflated view straight to bind. bind checks each required child in turn and
 * throws a NullPointerException naming the first missing id, so every returned binding has both
 * fields set.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeDisclaimerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDisclaimer;

  @NonNull
  public final AppCompatTextView tvHypen;

  private IncludeDisclaimerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDisclaimer, @NonNull AppCompatTextView tvHypen) {
    this.rootView = rootView;
    this.tvDisclaimer = tvDisclaimer;
    this.tvHypen = tvHypen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDisclaimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDisclaimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without attaching the
    // root; attaching happens separately below. Passing true for attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.include_disclaimer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDisclaimerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_disclaimer;
      AppCompatTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_hypen;
      AppCompatTextView tvHypen = ViewBindings.findChildViewById(rootView, id);
      if (tvHypen == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new IncludeDisclaimerLayoutBinding((ConstraintLayout) rootView, tvDisclaimer, tvHypen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
