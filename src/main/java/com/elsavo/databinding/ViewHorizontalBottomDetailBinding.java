/*
 * Holds typed references to a ConstraintLayout root and three text views beneath it, so callers
 * reach those views without repeated lookups. The static bind method is the only way to get an
 * instance: it checks that every child exists and then calls the private constructor, and getRoot
 * hands back the root for placing on screen. There is no inflate method, so the view tree must
 * already exist.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ViewHorizontalBottomDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvNetChange;

  @NonNull
  public final AppCompatTextView tvNetChangeValue;

  private ViewHorizontalBottomDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvBuy, @NonNull AppCompatTextView tvNetChange,
      @NonNull AppCompatTextView tvNetChangeValue) {
    this.rootView = rootView;
    this.tvBuy = tvBuy;
    this.tvNetChange = tvNetChange;
    this.tvNetChangeValue = tvNetChangeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The passed view must itself be a ConstraintLayout, or the cast in the return throws
   * ClassCastException, and that happens only after all three lookups have passed.
   */
  @NonNull
  public static ViewHorizontalBottomDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      id = R.id.tv_Buy;
      AppCompatTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_Net_Change;
      AppCompatTextView tvNetChange = ViewBindings.findChildViewById(rootView, id);
      if (tvNetChange == null) {
        break missingId;
      }

      id = R.id.tv_Net_Change_Value;
      AppCompatTextView tvNetChangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNetChangeValue == null) {
        break missingId;
      }

      return new ViewHorizontalBottomDetailBinding((ConstraintLayout) rootView, tvBuy, tvNetChange,
          tvNetChangeValue);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // tv_Net_Change is absent, the message ends with the full resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
