/*
 * Attaches the merge_edit_text_amount_view content to a caller-supplied parent and keeps
 * references to its amount container and amount field. The parent serves as the root, so getRoot
 * returns the caller's view. bind checks amount_view_container first, then et_amount, and throws a
 * NullPointerException naming the first ID it fails to find.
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

public final class MergeEditTextAmountViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout amountViewContainer;

  /**
   * The view found under et_amount must be an EditTextBackEvent or a subclass; otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditTextBackEvent etAmount;

  private MergeEditTextAmountViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout amountViewContainer, @NonNull EditTextBackEvent etAmount) {
    this.rootView = rootView;
    this.amountViewContainer = amountViewContainer;
    this.etAmount = etAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeEditTextAmountViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast before inflating, because the inflated content must be
    // attached to this parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_edit_text_amount_view, parent);
    // The root passed to bind is the parent, since the inflated views now live inside it.
    return bind(parent);
  }

  @NonNull
  public static MergeEditTextAmountViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its ID in id.
    int id;
    missingId: {
      id = R.id.amount_view_container;
      ConstraintLayout amountViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountViewContainer == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditTextBackEvent etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      return new MergeEditTextAmountViewBinding(rootView, amountViewContainer, etAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
