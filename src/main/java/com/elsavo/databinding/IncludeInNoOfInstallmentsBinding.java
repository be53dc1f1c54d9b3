/*
 * Binds a ConstraintLayout root to an installments input field of the app's KeyEventEditText type
 * and the text view beside it. Only bind is offered, so the root must already exist. It finds both
 * children by ID in order, then returns a binding with all three views or throws naming the first
 * missing ID.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.mutualfund.utils.KeyEventEditText;

public final class IncludeInNoOfInstallmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyEventEditText editTotalInstallments;

  @NonNull
  public final AppCompatTextView tvNoOfInstallments;

  private IncludeInNoOfInstallmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyEventEditText editTotalInstallments,
      @NonNull AppCompatTextView tvNoOfInstallments) {
    this.rootView = rootView;
    this.editTotalInstallments = editTotalInstallments;
    this.tvNoOfInstallments = tvNoOfInstallments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInNoOfInstallmentsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID so it can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, and its result is assigned to the
      // field's declared type. A view of another class under this ID therefore fails with
      // ClassCastException rather than the missing-view error.
      KeyEventEditText editTotalInstallments = ViewBindings.findChildViewById(rootView, R.id.edit_total_installments);
      if (editTotalInstallments == null) {
        id = R.id.edit_total_installments;
        break missingId;
      }

      AppCompatTextView tvNoOfInstallments = ViewBindings.findChildViewById(rootView, R.id.tv_no_of_installments);
      if (tvNoOfInstallments == null) {
        id = R.id.tv_no_of_installments;
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new IncludeInNoOfInstallmentsBinding((ConstraintLayout) rootView,
          editTotalInstallments, tvNoOfInstallments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
