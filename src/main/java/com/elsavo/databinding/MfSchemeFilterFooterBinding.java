/*
 * Holds the apply and reset buttons of a footer layout whose root is a ConstraintLayout. It has
 * only bind, so it is used on a view that is already part of an inflated tree. The filter sheet
 * binding calls it on its footer child and keeps the result.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfSchemeFilterFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnApplySort;

  @NonNull
  public final AppCompatButton btnResetSort;

  private MfSchemeFilterFooterBinding(@NonNull ConstraintLayout rootView,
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
  public static MfSchemeFilterFooterBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the break skips the return while id still holds the button that
    // was not found. That id's resource name goes into the NullPointerException message.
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

      return new MfSchemeFilterFooterBinding((ConstraintLayout) rootView, btnApplySort,
          btnResetSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
