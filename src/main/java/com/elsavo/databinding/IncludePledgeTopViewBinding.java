/*
 * Binds a ConstraintLayout header that holds a title text view, a dotted-line view and a nested
 * include. The include's view, found by il_symbol, is handed to IncludeViewSymbolBinding.bind, so
 * callers get a nested binding object beside the two directly looked-up children. Any missing id
 * makes bind throw with that id's resource name.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludePledgeTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view found under il_symbol, not that view itself.
   */
  @NonNull
  public final IncludeViewSymbolBinding ilSymbol;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewDottedLine;

  private IncludePledgeTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeViewSymbolBinding ilSymbol, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewDottedLine) {
    this.rootView = rootView;
    this.ilSymbol = ilSymbol;
    this.tvTitle = tvTitle;
    this.viewDottedLine = viewDottedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePledgeTopViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.il_symbol;
      View ilSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ilSymbol == null) {
        break missingId;
      }
      // The nested bind runs before tv_title and view_dotted_line are looked up, so anything it
      // throws surfaces ahead of a missing sibling here.
      IncludeViewSymbolBinding binding_ilSymbol = IncludeViewSymbolBinding.bind(ilSymbol);

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_dotted_line;
      View viewDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine == null) {
        break missingId;
      }

      return new IncludePledgeTopViewBinding((ConstraintLayout) rootView, binding_ilSymbol, tvTitle,
          viewDottedLine);
    }
    // id names whichever of the three lookups failed; an exception thrown inside the nested bind
    // leaves the method before reaching this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
