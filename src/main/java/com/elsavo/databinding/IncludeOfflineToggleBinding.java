/*
 * Binds a layout with a checkbox and two text views, labelled opt in and opt out, under a
 * ConstraintLayout root. bind finds the three views by id and wraps them together with the root,
 * or throws naming the first one missing. The fields are fixed once built, and getRoot returns the
 * same view that bind was given.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeOfflineToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbOfflineType;

  @NonNull
  public final AppCompatTextView tvOptIn;

  @NonNull
  public final AppCompatTextView tvOptOut;

  private IncludeOfflineToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbOfflineType, @NonNull AppCompatTextView tvOptIn,
      @NonNull AppCompatTextView tvOptOut) {
    this.rootView = rootView;
    this.cbOfflineType = cbOfflineType;
    this.tvOptIn = tvOptIn;
    this.tvOptOut = tvOptOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order checkbox, opt-in text, opt-out text, so if both text views are absent
   * the message names tv_opt_in only.
   */
  @NonNull
  public static IncludeOfflineToggleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.cb_offline_type;
      AppCompatCheckBox cbOfflineType = ViewBindings.findChildViewById(rootView, id);
      if (cbOfflineType == null) {
        break missingId;
      }

      id = R.id.tv_opt_in;
      AppCompatTextView tvOptIn = ViewBindings.findChildViewById(rootView, id);
      if (tvOptIn == null) {
        break missingId;
      }

      id = R.id.tv_opt_out;
      AppCompatTextView tvOptOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOptOut == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; the cast still needs the passed
      // view to be a ConstraintLayout.
      return new IncludeOfflineToggleBinding((ConstraintLayout) rootView, cbOfflineType, tvOptIn,
          tvOptOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
