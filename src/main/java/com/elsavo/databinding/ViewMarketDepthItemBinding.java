/*
 * Binds the view_market_depth_item layout: a LinearLayout root with three ask and three bid text
 * views, each exposed as a final public field. inflate creates the tree from the resource and
 * passes it to bind. bind finds all six children in order and builds the instance, or throws
 * naming the first missing ID. Nothing here sets text; callers write into the fields after
 * binding.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ViewMarketDepthItemBinding implements ViewBinding {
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

  private ViewMarketDepthItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAsk,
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

  /**
   * A null parent is allowed only with attachToParent false; the root's layout attributes then
   * have no parent LayoutParams to be read against.
   */
  @NonNull
  public static ViewMarketDepthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here and done separately below, so the inflated root, not the
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.view_market_depth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketDepthItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      id = R.id.tv_ask;
      // Typed as plain TextView, so any TextView subclass at this ID passes the cast, unlike the
      // AppCompat types used in the other bindings.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all six
      // lookups pass.
      return new ViewMarketDepthItemBinding((LinearLayout) rootView, tvAsk, tvAskOrder, tvAskQty,
          tvBid, tvBidOrder, tvBidQty);
    }
    // For example, if only tv_bid_qty is absent, the first five lookups succeed and the message
    // carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
