/*
 * Holds typed view references for the change-investor row: a radio button and a horizontal divider
 * view in a ConstraintLayout root. Only bind is provided, so the caller must inflate the layout
 * itself before calling it. A missing view ends in a NullPointerException that carries its
 * resource name.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemChangeInvestorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbInvestor;

  @NonNull
  public final View viewHorizontal;

  private ItemChangeInvestorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbInvestor, @NonNull View viewHorizontal) {
    this.rootView = rootView;
    this.rbInvestor = rbInvestor;
    this.viewHorizontal = viewHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeInvestorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The radio button is checked first, so it is the one reported when both views are absent.
      id = R.id.rb_investor;
      RadioButton rbInvestor = ViewBindings.findChildViewById(rootView, id);
      if (rbInvestor == null) {
        break missingId;
      }

      id = R.id.view_horizontal;
      View viewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a ConstraintLayout for the cast
      // to pass.
      return new ItemChangeInvestorBinding((ConstraintLayout) rootView, rbInvestor,
          viewHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
