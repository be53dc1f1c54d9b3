/*
 * Binds the views of the MF confirmation dialog layout: a footer-buttons include, a description
 * text and a title text, all under a ConstraintLayout root. inflate creates the layout without
 * attaching it and then hands the root to bind. A view inflated elsewhere can also be passed
 * straight to bind. bind looks up each child id in a fixed order and wraps the include in its own
 * binding. It throws on the first id it cannot find, so a returned binding has every field set.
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

public final class DialogMfConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeFooterButtonsBinding ilButtons;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogMfConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeFooterButtonsBinding ilButtons, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ilButtons = ilButtons;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMfConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, because the view is added
    // by hand below. The parent only supplies layout params here, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_mf_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMfConfirmationBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.il_buttons;
      View ilButtons = ViewBindings.findChildViewById(rootView, id);
      if (ilButtons == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding, so ilButtons exposes the footer's views
      // rather than a plain View. Any exception from IncludeFooterButtonsBinding.bind propagates
      // from this line before tv_description is checked.
      IncludeFooterButtonsBinding binding_ilButtons = IncludeFooterButtonsBinding.bind(ilButtons);

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogMfConfirmationBinding((ConstraintLayout) rootView, binding_ilButtons,
          tvDescription, tvTitle);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a name of
    // the form package:id/tv_title for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
