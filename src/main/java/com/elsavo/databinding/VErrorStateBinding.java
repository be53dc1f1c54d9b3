/*
 * Binds an inflated layout with a ConstraintLayout root to a button, a LottieAnimationView and two
 * text views held in final public fields. bind looks the four children up in a fixed order and
 * throws NullPointerException naming the first missing id. Only when all four are found does it
 * cast the root and build the binding, whose getRoot returns that root.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fiadvisor.R;

public final class VErrorStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btRefresh;

  /**
   * Declared as LottieAnimationView, so the view under iv_empty_state must be that type despite
   * the iv prefix; a mismatch fails at the assignment from the generic lookup with
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivEmptyState;

  @NonNull
  public final AppCompatTextView tvEmptyDescription;

  @NonNull
  public final AppCompatTextView tvEmptyTitle;

  private VErrorStateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btRefresh,
      @NonNull LottieAnimationView ivEmptyState, @NonNull AppCompatTextView tvEmptyDescription,
      @NonNull AppCompatTextView tvEmptyTitle) {
    this.rootView = rootView;
    this.btRefresh = btRefresh;
    this.ivEmptyState = ivEmptyState;
    this.tvEmptyDescription = tvEmptyDescription;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VErrorStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run button first, then animation, description and title; if several are
      // absent, only the first in this order is reported.
      id = R.id.bt_refresh;
      AppCompatButton btRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btRefresh == null) {
        break missingId;
      }

      id = R.id.iv_empty_state;
      LottieAnimationView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.tv_empty_description;
      AppCompatTextView tvEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      AppCompatTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout and runs only after all four
      // children are found.
      return new VErrorStateBinding((ConstraintLayout) rootView, btRefresh, ivEmptyState,
          tvEmptyDescription, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
