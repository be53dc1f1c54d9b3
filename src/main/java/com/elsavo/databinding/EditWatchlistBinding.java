/*
 * Wraps the inflated edit_watchlist layout, whose root is a CardView holding a checkbox and two
 * text views. inflate reads the layout and passes the root to bind, which resolves the three
 * children by ID and builds the binding. It either returns the complete binding or throws naming
 * the first missing ID. rootView and cvEquity are the same root card.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class EditWatchlistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final CardView cvEquity;

  @NonNull
  public final AppCompatCheckBox itemCheckbox;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvSymbol;

  private EditWatchlistBinding(@NonNull CardView rootView, @NonNull CardView cvEquity,
      @NonNull AppCompatCheckBox itemCheckbox, @NonNull TextView tvExchange,
      @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.cvEquity = cvEquity;
    this.itemCheckbox = itemCheckbox;
    this.tvExchange = tvExchange;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The root is attached below, and only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.edit_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditWatchlistBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Any break leaves id set to the lookup that returned null.
    missingId: {
      // The cast comes first, so a root that is not a CardView throws ClassCastException before
      // any child is searched.
      CardView cvEquity = (CardView) rootView;

      id = R.id.item_checkbox;
      AppCompatCheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // The root is cast a second time here for the private rootView field.
      return new EditWatchlistBinding((CardView) rootView, cvEquity, itemCheckbox, tvExchange,
          tvSymbol);
    }
    // For example, a missing tv_symbol gives a message ending in id/tv_symbol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
