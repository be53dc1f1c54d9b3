/*
 * Binds two AppCompatTextView descendants of a ConstraintLayout root, btnContinue and tvEdit, into
 * public final fields. bind looks up btn_continue and then tv_edit, and throws naming the first
 * absent id, so a returned instance never holds a null field.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeStocksipConfrimationFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnContinue;

  @NonNull
  public final AppCompatTextView tvEdit;

  /**
   * Private; only bind calls it, and it stores both views as given with no checks.
   */
  private IncludeStocksipConfrimationFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnContinue, @NonNull AppCompatTextView tvEdit) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStocksipConfrimationFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      AppCompatTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      return new IncludeStocksipConfrimationFooterBinding((ConstraintLayout) rootView, btnContinue,
          tvEdit);
    }
    // When btn_continue is missing the search stops at once. id still holds btn_continue, and
    // tv_edit is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
