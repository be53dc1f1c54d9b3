/*
 * Inflates the merge_custom_edit_text_qty content straight into a caller-supplied parent and keeps
 * references to its container and quantity field. The parent itself becomes the binding root, so
 * getRoot returns the caller's view rather than a view from the layout. inflate needs a non-null
 * parent; bind then looks up both children in order and throws on the first one it cannot find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.common.EditTextBackEvent;

public final class MergeCustomEditTextQtyBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever view the caller passed to
   * inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout amountViewContainer;

  @NonNull
  public final EditTextBackEvent etQuantity;

  private MergeCustomEditTextQtyBinding(@NonNull View rootView,
      @NonNull ConstraintLayout amountViewContainer, @NonNull EditTextBackEvent etQuantity) {
    this.rootView = rootView;
    this.amountViewContainer = amountViewContainer;
    this.etQuantity = etQuantity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeCustomEditTextQtyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView call is
    // needed. bind is then given parent to search for them.
    inflater.inflate(R.layout.merge_custom_edit_text_qty, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeCustomEditTextQtyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its ID in id.
    int id;
    missingId: {
      id = R.id.amount_view_container;
      ConstraintLayout amountViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountViewContainer == null) {
        break missingId;
      }

      id = R.id.et_quantity;
      // The view found under et_quantity must be an EditTextBackEvent or a subclass, or this
      // assignment fails with ClassCastException.
      EditTextBackEvent etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      return new MergeCustomEditTextQtyBinding(rootView, amountViewContainer, etQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
