/*
 * Binds the four installment text views of the stp_edit_installment_bottomsheet layout to typed
 * fields. inflate creates the tree without attaching it, adds it to the parent if asked, and
 * passes the root to bind. bind requires all four children and throws a NullPointerException
 * naming the first one it cannot find.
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

public final class StpEditInstallmentBottomsheetBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the given view, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCompletedInstallment;

  @NonNull
  public final AppCompatTextView tvCompletedInstallmentValue;

  @NonNull
  public final AppCompatTextView tvPendingInstallment;

  @NonNull
  public final AppCompatTextView tvPendingInstallmentValue;

  private StpEditInstallmentBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCompletedInstallment,
      @NonNull AppCompatTextView tvCompletedInstallmentValue,
      @NonNull AppCompatTextView tvPendingInstallment,
      @NonNull AppCompatTextView tvPendingInstallmentValue) {
    this.rootView = rootView;
    this.tvCompletedInstallment = tvCompletedInstallment;
    this.tvCompletedInstallmentValue = tvCompletedInstallmentValue;
    this.tvPendingInstallment = tvPendingInstallment;
    this.tvPendingInstallmentValue = tvPendingInstallmentValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form is offered here. Attaching requires a non-null parent, since
   * addView is called on it directly.
   */
  @NonNull
  public static StpEditInstallmentBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stp_edit_installment_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four ids in field order and stops at the first missing one; success yields a
   * binding whose fields are all non-null.
   */
  @NonNull
  public static StpEditInstallmentBottomsheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_completed_installment;
      AppCompatTextView tvCompletedInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedInstallment == null) {
        break missingId;
      }

      id = R.id.tv_completed_installment_value;
      AppCompatTextView tvCompletedInstallmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedInstallmentValue == null) {
        break missingId;
      }

      id = R.id.tv_pending_installment;
      AppCompatTextView tvPendingInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingInstallment == null) {
        break missingId;
      }

      id = R.id.tv_pending_installment_value;
      AppCompatTextView tvPendingInstallmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingInstallmentValue == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four lookups succeed. A wrong root
      // type therefore surfaces as a ClassCastException, and only when every child is present.
      return new StpEditInstallmentBottomsheetBinding((ConstraintLayout) rootView,
          tvCompletedInstallment, tvCompletedInstallmentValue, tvPendingInstallment,
          tvPendingInstallmentValue);
    }
    // getResourceName turns the failing id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
