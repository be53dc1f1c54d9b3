/*
 * Binds a symbol row layout rooted at a ConstraintLayout to four AppCompatTextView fields and a
 * plain View used as a separator line. bind finds each child beneath the root in turn and
 * constructs the binding only once all five are present; otherwise it throws, naming the first
 * absent one. The constructor is private, so bind is the sole entry point.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeViewSymbolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvHoldings;

  @NonNull
  public final AppCompatTextView tvSymbol;

  @NonNull
  public final AppCompatTextView tvUnpledgeCount;

  @NonNull
  public final View viewVerticalLine;

  private IncludeViewSymbolBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvExchange, @NonNull AppCompatTextView tvHoldings,
      @NonNull AppCompatTextView tvSymbol, @NonNull AppCompatTextView tvUnpledgeCount,
      @NonNull View viewVerticalLine) {
    this.rootView = rootView;
    this.tvExchange = tvExchange;
    this.tvHoldings = tvHoldings;
    this.tvSymbol = tvSymbol;
    this.tvUnpledgeCount = tvUnpledgeCount;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeViewSymbolBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      // findChildViewById is generic, so its result is assigned to AppCompatTextView without an
      // explicit cast. A child with the right id but another type fails with ClassCastException at
      // this assignment rather than being reported as missing.
      id = R.id.tv_exchange;
      AppCompatTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_holdings;
      AppCompatTextView tvHoldings = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldings == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      AppCompatTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_unpledge_count;
      AppCompatTextView tvUnpledgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpledgeCount == null) {
        break missingId;
      }

      id = R.id.view_vertical_line;
      // Typed only as View, so any kind of widget with this id passes the check.
      View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      return new IncludeViewSymbolBinding((ConstraintLayout) rootView, tvExchange, tvHoldings,
          tvSymbol, tvUnpledgeCount, viewVerticalLine);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
