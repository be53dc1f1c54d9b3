/*
 * Wraps the inflated dialog_skip_next_installment layout in typed fields, two of which are nested
 * bindings for included layouts. inflate reads the layout and passes the root to bind. bind finds
 * each required child by ID, wraps the two included roots in their own binding classes, and builds
 * the result through the private constructor. It either returns a fully populated binding or
 * throws naming the first ID it could not resolve.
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
import com.elsavo.customviews.MonthlyAmountView;

public final class DialogSkipNextInstallmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included footer; callers reach that layout's views through this object.
   */
  @NonNull
  public final IncludeFooterButtonsBinding ilButtons;

  @NonNull
  public final IncludeRadioButtonBinding ilMonths;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvMonths;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final MonthlyAmountView viewMonth;

  private DialogSkipNextInstallmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeFooterButtonsBinding ilButtons, @NonNull IncludeRadioButtonBinding ilMonths,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvMonths,
      @NonNull AppCompatTextView tvTitle, @NonNull MonthlyAmountView viewMonth) {
    this.rootView = rootView;
    this.ilButtons = ilButtons;
    this.ilMonths = ilMonths;
    this.tvDescription = tvDescription;
    this.tvMonths = tvMonths;
    this.tvTitle = tvTitle;
    this.viewMonth = viewMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkipNextInstallmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The addView below does the attaching and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_skip_next_installment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkipNextInstallmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.il_buttons;
      // Found as a plain View because only the included root is needed at this level; the nested
      // binding class resolves that root's children.
      View ilButtons = ViewBindings.findChildViewById(rootView, id);
      if (ilButtons == null) {
        break missingId;
      }
      // The nested binding is built at once, so its own lookups run before any later ID in this
      // block is checked.
      IncludeFooterButtonsBinding binding_ilButtons = IncludeFooterButtonsBinding.bind(ilButtons);

      id = R.id.il_months;
      View ilMonths = ViewBindings.findChildViewById(rootView, id);
      if (ilMonths == null) {
        break missingId;
      }
      IncludeRadioButtonBinding binding_ilMonths = IncludeRadioButtonBinding.bind(ilMonths);

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_months;
      AppCompatTextView tvMonths = ViewBindings.findChildViewById(rootView, id);
      if (tvMonths == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_month;
      MonthlyAmountView viewMonth = ViewBindings.findChildViewById(rootView, id);
      if (viewMonth == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException only once all children have been found.
      return new DialogSkipNextInstallmentBinding((ConstraintLayout) rootView, binding_ilButtons,
          binding_ilMonths, tvDescription, tvMonths, tvTitle, viewMonth);
    }
    // id holds the last value assigned before the break. For example, if only the months text view
    // is absent, it is R.id.tv_months.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
