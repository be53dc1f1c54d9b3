/*
 * Binds the views of the equity watchlist card layout to typed fields so callers reach them
 * without repeated id lookups. inflate builds the layout from R.layout.view_card_equity_watchlist
 * and hands the result to bind, which looks up each required child by id in a fixed order and
 * either returns a fully populated binding or throws. The fields are final and set once by the
 * private constructor, so a binding always holds every view or is never created. The root must be
 * a CardView, because both bind and getRoot treat it as one.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ViewCardEquityWatchlistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrierSymbol;

  @NonNull
  public final AppCompatCheckBox cbSearchSelect;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Refers to the same object as rootView: bind casts the root instead of searching for it by id,
   * so this card is never reported as missing.
   */
  @NonNull
  public final CardView cvEquity;

  @NonNull
  public final TextView tvChangePercentage;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvHoldings;

  @NonNull
  public final TextView tvLtp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPositions;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Private, so bind is the only way in; it runs only after every lookup has returned a non-null
   * view.
   */
  private ViewCardEquityWatchlistBinding(@NonNull CardView rootView, @NonNull Barrier barrierSymbol,
      @NonNull AppCompatCheckBox cbSearchSelect, @NonNull ConstraintLayout container,
      @NonNull CardView cvEquity, @NonNull TextView tvChangePercentage,
      @NonNull TextView tvExchange, @NonNull TextView tvHoldings, @NonNull TextView tvLtp,
      @NonNull TextView tvName, @NonNull TextView tvPositions, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.barrierSymbol = barrierSymbol;
    this.cbSearchSelect = cbSearchSelect;
    this.container = container;
    this.cvEquity = cvEquity;
    this.tvChangePercentage = tvChangePercentage;
    this.tvExchange = tvExchange;
    this.tvHoldings = tvHoldings;
    this.tvLtp = tvLtp;
    this.tvName = tvName;
    this.tvPositions = tvPositions;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new card and returns its binding. If attachToParent is true, parent must be
   * non-null, because parent.addView is called on it directly.
   */
  @NonNull
  public static ViewCardEquityWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the card itself rather than the parent, so bind
    // receives the CardView root; attachment is then done separately with addView.
    View root = inflater.inflate(R.layout.view_card_equity_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated card. Lookups run in declaration order and stop at the first missing
   * id, so if two views are absent only the earlier one is named in the error.
   */
  @NonNull
  public static ViewCardEquityWatchlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrier_symbol;
      Barrier barrierSymbol = ViewBindings.findChildViewById(rootView, id);
      if (barrierSymbol == null) {
        break missingId;
      }

      id = R.id.cb_search_select;
      AppCompatCheckBox cbSearchSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSearchSelect == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a CardView fails here with
      // ClassCastException before the remaining lookups run.
      CardView cvEquity = (CardView) rootView;

      id = R.id.tv_change_percentage;
      TextView tvChangePercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePercentage == null) {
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

      id = R.id.tv_ltp;
      TextView tvLtp = ViewBindings.findChildViewById(rootView, id);
      if (tvLtp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_positions;
      TextView tvPositions = ViewBindings.findChildViewById(rootView, id);
      if (tvPositions == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      return new ViewCardEquityWatchlistBinding((CardView) rootView, barrierSymbol, cbSearchSelect,
          container, cvEquity, tvChangePercentage, tvExchange, tvHoldings, tvLtp, tvName,
          tvPositions, tvSymbol);
    }
    // Reached only through a break, when id still holds the failed lookup. For example, if tv_ltp
    // is absent, id equals R.id.tv_ltp, and its resource name goes into the message. Views found
    // earlier are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
