/*
 * Binds the views of the stocksip_confrimation_and_list_fragment layout, including a nested footer
 * binding, to typed final fields. Either inflate overload creates the tree unattached and passes
 * the root to bind. bind fetches the children by id in a fixed order. It then either builds the
 * object or throws a NullPointerException naming the first absent id. The root must be a
 * ConstraintLayout, and that same root also serves as clStockSip.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class StocksipConfrimationAndListFragmentBinding implements ViewBinding {
  /**
   * Same instance as clStockSip, since bind casts the one root view for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind stores the root here, so this view can never be the one reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout clStockSip;

  @NonNull
  public final View divider;

  /**
   * Wraps the included footer layout in its own binding; its children are reached through this
   * object rather than searched from this root.
   */
  @NonNull
  public final IncludeStocksipConfrimationFooterBinding ilFooter;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvStockSipList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAllDay;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvEndDateValue;

  @NonNull
  public final AppCompatTextView tvFrequency;

  @NonNull
  public final AppCompatTextView tvFrequencyValue;

  @NonNull
  public final AppCompatTextView tvMessageInfo;

  @NonNull
  public final AppCompatTextView tvQtyAmt;

  @NonNull
  public final AppCompatTextView tvSipName;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvStartDateValue;

  @NonNull
  public final AppCompatTextView tvStockSipHeader;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vDivider4;

  /**
   * Private: the only caller is bind, which constructs an instance only after every lookup
   * succeeded, so no field here is null.
   */
  private StocksipConfrimationAndListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStockSip, @NonNull View divider,
      @NonNull IncludeStocksipConfrimationFooterBinding ilFooter,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvStockSipList,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvAllDay,
      @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvEndDateValue,
      @NonNull AppCompatTextView tvFrequency, @NonNull AppCompatTextView tvFrequencyValue,
      @NonNull AppCompatTextView tvMessageInfo, @NonNull AppCompatTextView tvQtyAmt,
      @NonNull AppCompatTextView tvSipName, @NonNull AppCompatTextView tvStartDate,
      @NonNull AppCompatTextView tvStartDateValue, @NonNull AppCompatTextView tvStockSipHeader,
      @NonNull View vDivider1, @NonNull View vDivider2, @NonNull View vDivider3,
      @NonNull View vDivider4) {
    this.rootView = rootView;
    this.clStockSip = clStockSip;
    this.divider = divider;
    this.ilFooter = ilFooter;
    this.ivClose = ivClose;
    this.rvStockSipList = rvStockSipList;
    this.scrollView = scrollView;
    this.tvAllDay = tvAllDay;
    this.tvEndDate = tvEndDate;
    this.tvEndDateValue = tvEndDateValue;
    this.tvFrequency = tvFrequency;
    this.tvFrequencyValue = tvFrequencyValue;
    this.tvMessageInfo = tvMessageInfo;
    this.tvQtyAmt = tvQtyAmt;
    this.tvSipName = tvSipName;
    this.tvStartDate = tvStartDate;
    this.tvStartDateValue = tvStartDateValue;
    this.tvStockSipHeader = tvStockSipHeader;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vDivider4 = vDivider4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with a null parent and no attachment. The inflated root gets no layout
   * parameters from a parent, and the caller must place it in a hierarchy.
   */
  @NonNull
  public static StocksipConfrimationAndListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used by the inflater only to build layout parameters. The view is
   * added afterwards only if attachToParent is true, and that path needs a non-null parent or
   * addView throws.
   */
  @NonNull
  public static StocksipConfrimationAndListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stocksip_confrimation_and_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first null. For example, with both tv_end_date
   * and tv_frequency absent, the exception names only tv_end_date. No partial binding is ever
   * returned.
   */
  @NonNull
  public static StocksipConfrimationAndListFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast happens before any id is assigned, so a wrong root type throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout clStockSip = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.il_footer;
      View ilFooter = ViewBindings.findChildViewById(rootView, id);
      if (ilFooter == null) {
        break missingId;
      }
      // The include's root is null-checked under il_footer before the footer binding binds its own
      // children from it.
      IncludeStocksipConfrimationFooterBinding binding_ilFooter = IncludeStocksipConfrimationFooterBinding.bind(ilFooter);

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_stock_sip_list;
      RecyclerView rvStockSipList = ViewBindings.findChildViewById(rootView, id);
      if (rvStockSipList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_all_day;
      AppCompatTextView tvAllDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDay == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date_value;
      AppCompatTextView tvEndDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateValue == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      AppCompatTextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_frequency_value;
      AppCompatTextView tvFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_message_info;
      AppCompatTextView tvMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageInfo == null) {
        break missingId;
      }

      id = R.id.tv_qty_amt;
      AppCompatTextView tvQtyAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyAmt == null) {
        break missingId;
      }

      id = R.id.tv_sip_name;
      AppCompatTextView tvSipName = ViewBindings.findChildViewById(rootView, id);
      if (tvSipName == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date_value;
      AppCompatTextView tvStartDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateValue == null) {
        break missingId;
      }

      id = R.id.tv_stock_sip_header;
      AppCompatTextView tvStockSipHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSipHeader == null) {
        break missingId;
      }

      // The four divider views are separate ids and each one is required; removing any of them
      // from the layout makes bind throw.
      id = R.id.v_divider_1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_divider_2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.v_divider_3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      id = R.id.v_divider_4;
      View vDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider4 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, once as rootView and
      // once as clStockSip.
      return new StocksipConfrimationAndListFragmentBinding((ConstraintLayout) rootView, clStockSip,
          divider, binding_ilFooter, ivClose, rvStockSipList, scrollView, tvAllDay, tvEndDate,
          tvEndDateValue, tvFrequency, tvFrequencyValue, tvMessageInfo, tvQtyAmt, tvSipName,
          tvStartDate, tvStartDateValue, tvStockSipHeader, vDivider1, vDivider2, vDivider3,
          vDivider4);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name, so the
    // message points to the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
