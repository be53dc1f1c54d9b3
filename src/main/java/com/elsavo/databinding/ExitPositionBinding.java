/*
 * Holds typed references to the exit_position layout: a CardView root, a ConstraintLayout, a
 * checkbox and six text views. inflate builds the layout and passes it to bind. bind looks up each
 * child by id, casts the root for the cvEquity field, and calls the private constructor only once
 * all eight lookups succeed. If any view is missing, bind throws NullPointerException with the
 * first missing id's resource name, so a layout edit that drops or renames one of these ids fails
 * at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ExitPositionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Unlike cvEquity, this layout is a child found by the id container, not the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Same object as the root and as getRoot(), since bind casts the root into it.
   */
  @NonNull
  public final CardView cvEquity;

  @NonNull
  public final AppCompatCheckBox itemCheckbox;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvHoldings;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceValue;

  @NonNull
  public final TextView tvSymbol;

  private ExitPositionBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
      @NonNull CardView cvEquity, @NonNull AppCompatCheckBox itemCheckbox,
      @NonNull TextView tvCompanyName, @NonNull TextView tvExchange, @NonNull TextView tvHoldings,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceValue, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.container = container;
    this.cvEquity = cvEquity;
    this.itemCheckbox = itemCheckbox;
    this.tvCompanyName = tvCompanyName;
    this.tvExchange = tvExchange;
    this.tvHoldings = tvHoldings;
    this.tvPrice = tvPrice;
    this.tvPriceValue = tvPriceValue;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for LayoutParams. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.exit_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitPositionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast follows the container lookup, so a non-CardView root whose container was found
      // throws ClassCastException here.
      CardView cvEquity = (CardView) rootView;

      // The checkbox is the only AppCompatCheckBox in this binding. Its lookup fails the same way
      // as the text views when the id is absent.
      id = R.id.item_checkbox;
      AppCompatCheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_holdings;
      TextView tvHoldings = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldings == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // rootView and cvEquity are the same CardView, passed in two parameter slots.
      return new ExitPositionBinding((CardView) rootView, container, cvEquity, itemCheckbox,
          tvCompanyName, tvExchange, tvHoldings, tvPrice, tvPriceValue, tvSymbol);
    }
    // Example: a layout without tv_price_value passes the first six lookups, breaks with id set to
    // R.id.tv_price_value, and the message ends in ":id/tv_price_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
