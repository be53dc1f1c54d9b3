/*
 * Binds a market-depth header layout rooted at a LinearLayout to six text views, three for the ask
 * side and three for the bid side. bind checks the children one at a time in a fixed order and
 * either builds the binding with all of them or throws. A caller therefore never receives a partly
 * filled object, and getRoot returns the root that was passed in.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeViewMarketDepthHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvAskOrder;

  @NonNull
  public final TextView tvAskQty;

  @NonNull
  public final TextView tvBid;

  @NonNull
  public final TextView tvBidOrder;

  @NonNull
  public final TextView tvBidQty;

  private IncludeViewMarketDepthHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAsk,
      @NonNull TextView tvAskOrder, @NonNull TextView tvAskQty, @NonNull TextView tvBid,
      @NonNull TextView tvBidOrder, @NonNull TextView tvBidQty) {
    this.rootView = rootView;
    this.tvAsk = tvAsk;
    this.tvAskOrder = tvAskOrder;
    this.tvAskQty = tvAskQty;
    this.tvBid = tvBid;
    this.tvBidOrder = tvBidOrder;
    this.tvBidQty = tvBidQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeViewMarketDepthHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run over the ask columns first, then the bid columns. If several are absent, only
      // the first in this order is reported, because id is overwritten before each lookup and the
      // block exits at the first null.
      id = R.id.tv_ask;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tv_ask_order;
      TextView tvAskOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAskOrder == null) {
        break missingId;
      }

      id = R.id.tv_ask_qty;
      TextView tvAskQty = ViewBindings.findChildViewById(rootView, id);
      if (tvAskQty == null) {
        break missingId;
      }

      id = R.id.tv_bid;
      TextView tvBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBid == null) {
        break missingId;
      }

      id = R.id.tv_bid_order;
      TextView tvBidOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvBidOrder == null) {
        break missingId;
      }

      id = R.id.tv_bid_qty;
      TextView tvBidQty = ViewBindings.findChildViewById(rootView, id);
      if (tvBidQty == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported even when
      // the root has the wrong type.
      return new IncludeViewMarketDepthHeaderBinding((LinearLayout) rootView, tvAsk, tvAskOrder,
          tvAskQty, tvBid, tvBidOrder, tvBidQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
