/*
 * Wraps the withdraw-transaction history item, whose root is a CardView, with one typed field for
 * each of its ten required children: a separator and nine text views. inflate builds the hierarchy
 * from its layout, optionally adds it to a parent, and then hands it to bind. bind is also
 * callable directly on a hierarchy inflated elsewhere. bind resolves the children in a fixed
 * order, builds the object through the private constructor, and throws on the first id it cannot
 * find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemWithdrawTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView tvAmountProceeded;

  @NonNull
  public final TextView tvAmountProceededLabel;

  @NonNull
  public final TextView tvAmountRequested;

  @NonNull
  public final TextView tvAmountRequestedLabel;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvTransactionDate;

  @NonNull
  public final TextView tvTransactionDateLabel;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ItemWithdrawTransactionHistoryBinding(@NonNull CardView rootView,
      @NonNull View separatorView, @NonNull TextView tvAmountProceeded,
      @NonNull TextView tvAmountProceededLabel, @NonNull TextView tvAmountRequested,
      @NonNull TextView tvAmountRequestedLabel, @NonNull AppCompatTextView tvCancel,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusLabel,
      @NonNull TextView tvTransactionDate, @NonNull TextView tvTransactionDateLabel) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.tvAmountProceeded = tvAmountProceeded;
    this.tvAmountProceededLabel = tvAmountProceededLabel;
    this.tvAmountRequested = tvAmountRequested;
    this.tvAmountRequestedLabel = tvAmountRequestedLabel;
    this.tvCancel = tvCancel;
    this.tvStatus = tvStatus;
    this.tvStatusLabel = tvStatusLabel;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionDateLabel = tvTransactionDateLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets LayoutInflater create layout params
    // from the parent while the real add happens in the next step. parent may be null only when
    // attachToParent is false, because addView is called on it otherwise.
    View root = inflater.inflate(R.layout.item_withdraw_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh hierarchy goes through the same lookups as one inflated elsewhere, so a layout
    // missing any required id fails here as well.
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawTransactionHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // id is reassigned before every lookup, so after a break it holds the first missing id. For
    // example, if tv_cancel is absent, the five lookups before it succeed, and the exception names
    // tv_cancel even though later views were never checked.
    missingId: {
      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tvAmountProceeded;
      TextView tvAmountProceeded = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountProceeded == null) {
        break missingId;
      }

      id = R.id.tvAmountProceededLabel;
      TextView tvAmountProceededLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountProceededLabel == null) {
        break missingId;
      }

      id = R.id.tvAmountRequested;
      TextView tvAmountRequested = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountRequested == null) {
        break missingId;
      }

      id = R.id.tvAmountRequestedLabel;
      TextView tvAmountRequestedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountRequestedLabel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvTransactionDate;
      TextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tvTransactionDateLabel;
      TextView tvTransactionDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDateLabel == null) {
        break missingId;
      }

      // The root is cast to CardView, so a root of another type throws ClassCastException at this
      // point instead of producing a binding.
      return new ItemWithdrawTransactionHistoryBinding((CardView) rootView, separatorView,
          tvAmountProceeded, tvAmountProceededLabel, tvAmountRequested, tvAmountRequestedLabel,
          tvCancel, tvStatus, tvStatusLabel, tvTransactionDate, tvTransactionDateLabel);
    }
    // Reached only through a break; the resource name of the failed id becomes the text of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
