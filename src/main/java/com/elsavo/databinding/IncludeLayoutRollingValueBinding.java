/*
 * Binds a returns card whose root CardView also serves as cvReturns, together with an included
 * divider layout and two text views. bind casts the root, finds the include by id and wraps it
 * with IncludeDividerLineBinding.bind, which does its own checks. It then finds the two text
 * views. The first id found missing is named in a NullPointerException. The caller must supply an
 * already inflated root view.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeLayoutRollingValueBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvReturns;

  /**
   * A nested binding rather than a view; its getRoot gives the included divider view.
   */
  @NonNull
  public final IncludeDividerLineBinding llViewDivider;

  @NonNull
  public final AppCompatTextView tvReturnsAmount;

  @NonNull
  public final AppCompatTextView tvReturnsPercentage;

  private IncludeLayoutRollingValueBinding(@NonNull CardView rootView,
      @NonNull CardView cvReturns, @NonNull IncludeDividerLineBinding llViewDivider,
      @NonNull AppCompatTextView tvReturnsAmount, @NonNull AppCompatTextView tvReturnsPercentage) {
    this.rootView = rootView;
    this.cvReturns = cvReturns;
    this.llViewDivider = llViewDivider;
    this.tvReturnsAmount = tvReturnsAmount;
    this.tvReturnsPercentage = tvReturnsPercentage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutRollingValueBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView fails before any
      // child is checked.
      CardView cvReturns = (CardView) rootView;

      id = R.id.ll_view_divider;
      View llViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (llViewDivider == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view error for the divider's children before the
      // two text view ids here are checked.
      IncludeDividerLineBinding binding_llViewDivider = IncludeDividerLineBinding.bind(llViewDivider);

      id = R.id.tv_returns_amount;
      AppCompatTextView tvReturnsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnsAmount == null) {
        break missingId;
      }

      id = R.id.tv_returns_percentage;
      AppCompatTextView tvReturnsPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnsPercentage == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as cvReturns, so both fields
      // refer to the same CardView.
      return new IncludeLayoutRollingValueBinding((CardView) rootView, cvReturns, binding_llViewDivider,
          tvReturnsAmount, tvReturnsPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
