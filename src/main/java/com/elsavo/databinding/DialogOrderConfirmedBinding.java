/*
 * Binds the order confirmed dialog layout: a success image, success and description texts, a
 * pledge transaction date text and a horizontal view, all under a ConstraintLayout root. The
 * one-argument inflate passes a null parent and no attach. The three-argument inflate inflates the
 * layout detached and optionally adds the root to the parent, and both end in bind. bind looks up
 * the five ids in order and stops at the first missing one, naming it in a NullPointerException,
 * so callers never get a partly filled binding.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class DialogOrderConfirmedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mvSuccess;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvPledgeTransactionDate;

  @NonNull
  public final AppCompatTextView tvSuccess;

  /**
   * This is typed as plain View, so any view class placed under view_horizontal is accepted
   * without a narrower type.
   */
  @NonNull
  public final View viewHorizontal;

  private DialogOrderConfirmedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mvSuccess, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvPledgeTransactionDate, @NonNull AppCompatTextView tvSuccess,
      @NonNull View viewHorizontal) {
    this.rootView = rootView;
    this.mvSuccess = mvSuccess;
    this.tvDescription = tvDescription;
    this.tvPledgeTransactionDate = tvPledgeTransactionDate;
    this.tvSuccess = tvSuccess;
    this.viewHorizontal = viewHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the attach branch in the overload below is never taken, so the
    // missing parent cannot be dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderConfirmedBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.mv_success;
      AppCompatImageView mvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (mvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The pledge date text is required like the others. A layout without
      // tv_pledge_transaction_date makes bind throw here, before tv_success and view_horizontal
      // are checked.
      id = R.id.tv_pledge_transaction_date;
      AppCompatTextView tvPledgeTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeTransactionDate == null) {
        break missingId;
      }

      id = R.id.tv_success;
      AppCompatTextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.view_horizontal;
      View viewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new DialogOrderConfirmedBinding((ConstraintLayout) rootView, mvSuccess, tvDescription,
          tvPledgeTransactionDate, tvSuccess, viewHorizontal);
    }
    // Example: if every id up to tv_success is found but view_horizontal is missing, id still
    // holds R.id.view_horizontal, and the message ends with id/view_horizontal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
