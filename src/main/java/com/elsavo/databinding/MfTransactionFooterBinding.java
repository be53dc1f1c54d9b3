/*
 * Holds typed references to the two sort buttons of a footer whose root is a ConstraintLayout.
 * Callers pass an already built view to bind, which looks each button up by id. It either returns
 * a binding or throws naming the first id it could not find, and getRoot then hands back that same
 * root view.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfTransactionFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnApplySort;

  @NonNull
  public final AppCompatButton btnResetSort;

  private MfTransactionFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApplySort, @NonNull AppCompatButton btnResetSort) {
    this.rootView = rootView;
    this.btnApplySort = btnApplySort;
    this.btnResetSort = btnResetSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfTransactionFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this block to the throw below, with id still holding the id
    // just tried, so the error names that view. For example, if btn_reset_sort is absent, the
    // message ends with its resource name.
    missingId: {
      id = R.id.btn_apply_sort;
      AppCompatButton btnApplySort = ViewBindings.findChildViewById(rootView, id);
      if (btnApplySort == null) {
        break missingId;
      }

      id = R.id.btn_reset_sort;
      AppCompatButton btnResetSort = ViewBindings.findChildViewById(rootView, id);
      if (btnResetSort == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException even after both buttons were found.
      return new MfTransactionFooterBinding((ConstraintLayout) rootView, btnApplySort, btnResetSort
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
