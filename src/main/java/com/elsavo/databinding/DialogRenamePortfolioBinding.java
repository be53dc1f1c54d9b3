/*
 * Binds the rename portfolio dialog layout: a nested ConstraintLayout, a name input, a
 * footer-buttons include, an error text, a header and a max-characters hint, under a
 * ConstraintLayout root. inflate creates the layout detached, optionally adds it to the parent,
 * and then calls bind. bind looks up the six ids in order, wraps the include in its own binding as
 * soon as it is found, and throws naming the first missing id. A returned binding therefore holds
 * every view.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class DialogRenamePortfolioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested ConstraintLayout found by its own id, and it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clPortfolioRename;

  @NonNull
  public final AppCompatEditText etPortfolioName;

  @NonNull
  public final IncludeFooterButtonsBinding ilButtons;

  @NonNull
  public final AppCompatTextView tvErrorPortfolioName;

  @NonNull
  public final AppCompatTextView tvHeader;

  /**
   * This is bound like the other texts, so the layout must keep tv_max_char_hint even if the hint
   * is hidden at runtime.
   */
  @NonNull
  public final AppCompatTextView tvMaxCharHint;

  private DialogRenamePortfolioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPortfolioRename, @NonNull AppCompatEditText etPortfolioName,
      @NonNull IncludeFooterButtonsBinding ilButtons,
      @NonNull AppCompatTextView tvErrorPortfolioName, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvMaxCharHint) {
    this.rootView = rootView;
    this.clPortfolioRename = clPortfolioRename;
    this.etPortfolioName = etPortfolioName;
    this.ilButtons = ilButtons;
    this.tvErrorPortfolioName = tvErrorPortfolioName;
    this.tvHeader = tvHeader;
    this.tvMaxCharHint = tvMaxCharHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenamePortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attachment happens on the next lines, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rename_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenamePortfolioBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.cl_portfolio_rename;
      ConstraintLayout clPortfolioRename = ViewBindings.findChildViewById(rootView, id);
      if (clPortfolioRename == null) {
        break missingId;
      }

      id = R.id.et_portfolio_name;
      AppCompatEditText etPortfolioName = ViewBindings.findChildViewById(rootView, id);
      if (etPortfolioName == null) {
        break missingId;
      }

      id = R.id.il_buttons;
      View ilButtons = ViewBindings.findChildViewById(rootView, id);
      if (ilButtons == null) {
        break missingId;
      }
      // Only the wrapped binding is kept; the bare View found above is not stored. The footer's
      // buttons are reached as fields of ilButtons, and any exception from
      // IncludeFooterButtonsBinding.bind propagates from here.
      IncludeFooterButtonsBinding binding_ilButtons = IncludeFooterButtonsBinding.bind(ilButtons);

      // This id is camelCase, unlike its neighbours, so the layout must use exactly
      // tvErrorPortfolioName or this lookup fails.
      id = R.id.tvErrorPortfolioName;
      AppCompatTextView tvErrorPortfolioName = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPortfolioName == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_max_char_hint;
      AppCompatTextView tvMaxCharHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCharHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogRenamePortfolioBinding((ConstraintLayout) rootView, clPortfolioRename,
          etPortfolioName, binding_ilButtons, tvErrorPortfolioName, tvHeader, tvMaxCharHint);
    }
    // Example: if et_portfolio_name is missing, id stays R.id.et_portfolio_name, and il_buttons
    // and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
