/*
 * Binds the views of the view_modal_bottom_sheet layout to typed final fields, so callers reach
 * each child without repeated lookups. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind finds each child by id in a fixed order and wraps three included sub-layouts in their own
 * binding classes. It then hands everything to the private constructor, and the first id that
 * cannot be found stops it with a NullPointerException naming that resource. The root must be a
 * ConstraintLayout, and it is exposed both through getRoot and as the bottomSheet field.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.common.CashMarginView;
import com.elsavo.equity.scenes.common.MarketDepthView;

/**
 * Instances come only from bind, since the constructor is private, so every field of a live
 * binding points at a view that bind found in the inflated tree.
 */
public final class ViewModalBottomSheetBinding implements ViewBinding {
  /**
   * The inflated layout root; it is private and reached only through getRoot, which is the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of searching for a
   * child, so no separate bottom_sheet lookup exists.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView bse;

  @NonNull
  public final TextView btnRepeat;

  @NonNull
  public final CashMarginView cashMarginView;

  @NonNull
  public final EditText etQuantity;

  @NonNull
  public final LinearLayout exchangeContainer;

  @NonNull
  public final AppCompatImageView ivRemoveWatchlist;

  @NonNull
  public final AppCompatImageView ivWatchlist;

  /**
   * Holds a binding for an included sub-layout rather than a view; bind finds the include's root
   * by id and passes it to IncludeSingleRowBinding.bind, so that layout's children are reached
   * through this object.
   */
  @NonNull
  public final IncludeSingleRowBinding llBasicRow;

  /**
   * Another included sub-layout, wrapped the same way as llBasicRow.
   */
  @NonNull
  public final IncludeChartStocksipLayoutBinding llChartSip;

  @NonNull
  public final MarketDepthView marketDepthView;

  @NonNull
  public final TextView nfo;

  @NonNull
  public final TextView nse;

  @NonNull
  public final RecyclerView rvBottomSheet;

  @NonNull
  public final ConstraintLayout scrollChildView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAddToWatchlist;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvChangeInvestor;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvConversionLabel;

  @NonNull
  public final TextView tvConvertToDelivery;

  @NonNull
  public final TextView tvConvertToMargin;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final AppCompatTextView tvFairPrice;

  @NonNull
  public final AppCompatTextView tvFairPriceValue;

  @NonNull
  public final TextView tvHoldings;

  @NonNull
  public final TextView tvPositions;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceChange;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvQuantityValue;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTransactionHistory;

  @NonNull
  public final TextView tvUnpledgeCount;

  /**
   * Included sub-layout as well, so its children are reached through the nested binding rather
   * than directly from this class.
   */
  @NonNull
  public final IncludeBuySellButtonBinding viewBuySell;

  /**
   * These four fields have the base View type, so only View methods such as visibility or layout
   * changes are available on them without a cast.
   */
  @NonNull
  public final View viewEmpty;

  @NonNull
  public final View viewHorizontalTop;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTop;

  /**
   * Only stores the views that bind has already found; it does no lookups or checks of its own, so
   * arguments must arrive in this parameter order, which bind's final call follows.
   */
  private ViewModalBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout bottomSheet, @NonNull TextView bse, @NonNull TextView btnRepeat,
      @NonNull CashMarginView cashMarginView, @NonNull EditText etQuantity,
      @NonNull LinearLayout exchangeContainer, @NonNull AppCompatImageView ivRemoveWatchlist,
      @NonNull AppCompatImageView ivWatchlist, @NonNull IncludeSingleRowBinding llBasicRow,
      @NonNull IncludeChartStocksipLayoutBinding llChartSip, @NonNull MarketDepthView marketDepthView,
      @NonNull TextView nfo, @NonNull TextView nse, @NonNull RecyclerView rvBottomSheet,
      @NonNull ConstraintLayout scrollChildView, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvAddToWatchlist, @NonNull TextView tvChange,
      @NonNull TextView tvChangeInvestor, @NonNull TextView tvCompanyName,
      @NonNull TextView tvConversionLabel, @NonNull TextView tvConvertToDelivery,
      @NonNull TextView tvConvertToMargin, @NonNull TextView tvExchange,
      @NonNull AppCompatTextView tvFairPrice, @NonNull AppCompatTextView tvFairPriceValue,
      @NonNull TextView tvHoldings, @NonNull TextView tvPositions, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceChange, @NonNull TextView tvQuantity,
      @NonNull TextView tvQuantityValue, @NonNull TextView tvSymbol,
      @NonNull TextView tvTransactionHistory, @NonNull TextView tvUnpledgeCount,
      @NonNull IncludeBuySellButtonBinding viewBuySell, @NonNull View viewEmpty,
      @NonNull View viewHorizontalTop, @NonNull View viewLine, @NonNull View viewTop) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomSheet = bottomSheet;
    this.bse = bse;
    this.btnRepeat = btnRepeat;
    this.cashMarginView = cashMarginView;
    this.etQuantity = etQuantity;
    this.exchangeContainer = exchangeContainer;
    this.ivRemoveWatchlist = ivRemoveWatchlist;
    this.ivWatchlist = ivWatchlist;
    this.llBasicRow = llBasicRow;
    this.llChartSip = llChartSip;
    this.marketDepthView = marketDepthView;
    this.nfo = nfo;
    this.nse = nse;
    this.rvBottomSheet = rvBottomSheet;
    this.scrollChildView = scrollChildView;
    this.scrollView = scrollView;
    this.tvAddToWatchlist = tvAddToWatchlist;
    this.tvChange = tvChange;
    this.tvChangeInvestor = tvChangeInvestor;
    this.tvCompanyName = tvCompanyName;
    this.tvConversionLabel = tvConversionLabel;
    this.tvConvertToDelivery = tvConvertToDelivery;
    this.tvConvertToMargin = tvConvertToMargin;
    this.tvExchange = tvExchange;
    this.tvFairPrice = tvFairPrice;
    this.tvFairPriceValue = tvFairPriceValue;
    this.tvHoldings = tvHoldings;
    this.tvPositions = tvPositions;
    this.tvPrice = tvPrice;
    this.tvPriceChange = tvPriceChange;
    this.tvQuantity = tvQuantity;
    this.tvQuantityValue = tvQuantityValue;
    this.tvSymbol = tvSymbol;
    this.tvTransactionHistory = tvTransactionHistory;
    this.tvUnpledgeCount = tvUnpledgeCount;
    this.viewBuySell = viewBuySell;
    this.viewEmpty = viewEmpty;
    this.viewHorizontalTop = viewHorizontalTop;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only so the root gets layout params generated for it;
    // attachToRoot is fixed at false so the returned view is the inflated root itself rather than
    // the parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.view_modal_bottom_sheet, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required child is missing the exception is thrown while
    // the inflated view is already inside parent.
    return bind(root);
  }

  /**
   * Each lookup first stores the resource id in id and then searches rootView's descendants; a
   * null result leaves the labeled block, and the id of that last attempted lookup is used for the
   * message. Lookups run in the order shown, so if both tv_price and view_top were missing, the
   * exception would name tv_price only.
   */
  @NonNull
  public static ViewModalBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The root itself is cast here rather than looked up, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view exception.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.bse;
      TextView bse = ViewBindings.findChildViewById(rootView, id);
      if (bse == null) {
        break missingId;
      }

      id = R.id.btn_repeat;
      TextView btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.cash_margin_view;
      CashMarginView cashMarginView = ViewBindings.findChildViewById(rootView, id);
      if (cashMarginView == null) {
        break missingId;
      }

      id = R.id.et_quantity;
      EditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.exchange_container;
      LinearLayout exchangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeContainer == null) {
        break missingId;
      }

      id = R.id.iv_remove_watchlist;
      AppCompatImageView ivRemoveWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveWatchlist == null) {
        break missingId;
      }

      id = R.id.iv_watchlist;
      AppCompatImageView ivWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchlist == null) {
        break missingId;
      }

      id = R.id.ll_basic_row;
      View llBasicRow = ViewBindings.findChildViewById(rootView, id);
      if (llBasicRow == null) {
        break missingId;
      }
      // The include's root is found as a plain View and then given to the sub-layout's own bind;
      // any exception from that call propagates out of this method rather than through the
      // missingId exit.
      IncludeSingleRowBinding binding_llBasicRow = IncludeSingleRowBinding.bind(llBasicRow);

      id = R.id.ll_chart_sip;
      View llChartSip = ViewBindings.findChildViewById(rootView, id);
      if (llChartSip == null) {
        break missingId;
      }
      // Same two-step pattern as llBasicRow: find the include root, then bind it with its own
      // binding class.
      IncludeChartStocksipLayoutBinding binding_llChartSip = IncludeChartStocksipLayoutBinding.bind(llChartSip);

      id = R.id.market_depth_view;
      MarketDepthView marketDepthView = ViewBindings.findChildViewById(rootView, id);
      if (marketDepthView == null) {
        break missingId;
      }

      id = R.id.nfo;
      TextView nfo = ViewBindings.findChildViewById(rootView, id);
      if (nfo == null) {
        break missingId;
      }

      id = R.id.nse;
      TextView nse = ViewBindings.findChildViewById(rootView, id);
      if (nse == null) {
        break missingId;
      }

      id = R.id.rv_bottom_sheet;
      RecyclerView rvBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomSheet == null) {
        break missingId;
      }

      id = R.id.scroll_child_view;
      // Nested views are searched from rootView too, not from scrollView, because the lookup walks
      // the whole subtree below the root.
      ConstraintLayout scrollChildView = ViewBindings.findChildViewById(rootView, id);
      if (scrollChildView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_add_to_watchlist;
      AppCompatTextView tvAddToWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToWatchlist == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_change_investor;
      TextView tvChangeInvestor = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeInvestor == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_conversion_label;
      TextView tvConversionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionLabel == null) {
        break missingId;
      }

      id = R.id.tv_convert_to_delivery;
      TextView tvConvertToDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertToDelivery == null) {
        break missingId;
      }

      id = R.id.tv_convert_to_margin;
      TextView tvConvertToMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertToMargin == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_fair_price;
      AppCompatTextView tvFairPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFairPrice == null) {
        break missingId;
      }

      id = R.id.tv_fair_price_value;
      AppCompatTextView tvFairPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFairPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_holdings;
      TextView tvHoldings = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldings == null) {
        break missingId;
      }

      id = R.id.tv_positions;
      TextView tvPositions = ViewBindings.findChildViewById(rootView, id);
      if (tvPositions == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_change;
      TextView tvPriceChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceChange == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_quantity_value;
      TextView tvQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityValue == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_transaction_history;
      TextView tvTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionHistory == null) {
        break missingId;
      }

      id = R.id.tv_unpledge_count;
      TextView tvUnpledgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpledgeCount == null) {
        break missingId;
      }

      id = R.id.view_buy_sell;
      View viewBuySell = ViewBindings.findChildViewById(rootView, id);
      if (viewBuySell == null) {
        break missingId;
      }
      // Same two-step include pattern; the resulting nested binding, not the raw View, is what
      // reaches the constructor.
      IncludeBuySellButtonBinding binding_viewBuySell = IncludeBuySellButtonBinding.bind(viewBuySell);

      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.view_horizontal_top;
      View viewHorizontalTop = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalTop == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // parameter and also passed as bottomSheet, so both fields refer to one view.
      return new ViewModalBottomSheetBinding((ConstraintLayout) rootView, barrier, bottomSheet,
          bse, btnRepeat, cashMarginView, etQuantity, exchangeContainer, ivRemoveWatchlist,
          ivWatchlist, binding_llBasicRow, binding_llChartSip, marketDepthView, nfo, nse,
          rvBottomSheet, scrollChildView, scrollView, tvAddToWatchlist, tvChange, tvChangeInvestor,
          tvCompanyName, tvConversionLabel, tvConvertToDelivery, tvConvertToMargin, tvExchange,
          tvFairPrice, tvFairPriceValue, tvHoldings, tvPositions, tvPrice, tvPriceChange,
          tvQuantity, tvQuantityValue, tvSymbol, tvTransactionHistory, tvUnpledgeCount,
          binding_viewBuySell, viewEmpty, viewHorizontalTop, viewLine, viewTop);
    }
    // Reached only by a break, so id is the id whose lookup returned null; getResourceName turns
    // it into a readable name for the message and itself throws if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so nothing in inflate catches it and it reaches whoever inflated
    // or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
