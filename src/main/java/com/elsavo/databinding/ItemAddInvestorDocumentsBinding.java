/*
 * Binds a list item whose ConstraintLayout root holds one radio button, giving callers typed
 * access to both through bind.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemAddInvestorDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbInvestor;

  private ItemAddInvestorDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbInvestor) {
    this.rootView = rootView;
    this.rbInvestor = rbInvestor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddInvestorDocumentsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      // This is the only required child; if it is absent, the block exits, the exception names
      // this id, and no binding is built.
      id = R.id.rb_investor;
      RadioButton rbInvestor = ViewBindings.findChildViewById(rootView, id);
      if (rbInvestor == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a ConstraintLayout
      // raises ClassCastException instead of the missing-view error.
      return new ItemAddInvestorDocumentsBinding((ConstraintLayout) rootView, rbInvestor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
