/*
 * Wraps the dialog_cancel_order layout under a ConstraintLayout root, exposing a text view and,
 * for an included sub-layout, a nested IncludeBuySellButtonBinding instead of a raw view. The
 * one-argument inflate delegates to the three-argument form with no parent. That form inflates the
 * tree and calls bind, which resolves the children by id and stops at the first missing one.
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

public final class DialogCancelOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the included view during bind, not the included view
   * itself.
   */
  @NonNull
  public final IncludeBuySellButtonBinding cancelViewBuySell;

  @NonNull
  public final AppCompatTextView tvCancelOrder;

  private DialogCancelOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBuySellButtonBinding cancelViewBuySell,
      @NonNull AppCompatTextView tvCancelOrder) {
    this.rootView = rootView;
    this.cancelViewBuySell = cancelViewBuySell;
    this.tvCancelOrder = tvCancelOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build LayoutParams for the
    // root, and the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that this call returns the layout root rather than the parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.dialog_cancel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cancel_view_buy_sell;
      View cancelViewBuySell = ViewBindings.findChildViewById(rootView, id);
      if (cancelViewBuySell == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's bind before tv_cancel_order is looked
      // up, so anything that call throws surfaces before that lookup is reached.
      IncludeBuySellButtonBinding binding_cancelViewBuySell = IncludeBuySellButtonBinding.bind(cancelViewBuySell);

      id = R.id.tv_cancel_order;
      AppCompatTextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      return new DialogCancelOrderBinding((ConstraintLayout) rootView, binding_cancelViewBuySell,
          tvCancelOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
