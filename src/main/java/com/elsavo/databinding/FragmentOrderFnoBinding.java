/*
 * Holds typed references to the views of the fragment_order_fno layout, so callers reach each
 * widget through a field instead of repeated id lookups. Both inflate methods end in bind, and a
 * caller can also hand an already inflated root straight to bind. bind casts the root to
 * ConstraintLayout and finds each required child by resource id in a fixed order. It wraps the
 * top_view child in its own IncludeBuySellTopViewBinding, and only when every view is found does
 * it call the private constructor, which copies the references into final fields. If a lookup
 * returns null, bind stops and throws a NullPointerException naming that id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.common.BrokerageView;
import com.elsavo.equity.scenes.common.EQCashMarginView;
import com.elsavo.equity.scenes.common.EditTextBackEvent;
import com.elsavo.equity.scenes.common.MarketDepthView;

/**
 * The constructor is private and is called only from bind, after every lookup has succeeded, so
 * any instance has all its fields filled. Each field is final and refers to a view in the one tree
 * whose root getRoot returns.
 */
public final class FragmentOrderFnoBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind passes this same root object as bottomSheet too, so the two
   * fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot
   * returns, and changes made through either reach the same layout.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final BrokerageView brokerageView;

  @NonNull
  public final EQCashMarginView clCash;

  /**
   * etLimit, etNoOfLots and etTrigger are typed EditTextBackEvent; the view under each id must be
   * of that type for bind's assignment to succeed.
   */
  @NonNull
  public final EditTextBackEvent etLimit;

  @NonNull
  public final EditTextBackEvent etNoOfLots;

  /**
   * Typed as AppCompatTextView, unlike etLimit, etNoOfLots and etTrigger, so through this field
   * only text-view behaviour is available.
   */
  @NonNull
  public final AppCompatTextView etQty;

  @NonNull
  public final EditTextBackEvent etTrigger;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivProceed;

  @NonNull
  public final AppCompatTextView labelInvestor;

  @NonNull
  public final LinearLayout llInvestor;

  @NonNull
  public final MarketDepthView marketDepthView;

  @NonNull
  public final AppCompatRadioButton rbModeIntraday;

  @NonNull
  public final AppCompatRadioButton rbModeNormal;

  @NonNull
  public final AppCompatRadioButton rbOrderTypeLimit;

  @NonNull
  public final AppCompatRadioButton rbOrderTypeMarket;

  @NonNull
  public final AppCompatRadioButton rbOrderTypeStopLoss;

  @NonNull
  public final RadioGroup rgMode;

  @NonNull
  public final RadioGroup rgOrderType;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * A nested binding rather than a view: bind finds the top_view child and passes it to
   * IncludeBuySellTopViewBinding.bind, and that binding is what this field holds.
   */
  @NonNull
  public final IncludeBuySellTopViewBinding topView;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountValue;

  /**
   * tvErrorLimit, tvErrorNoOfLots and tvErrorTrigger are plain TextView, while most labels here
   * are AppCompatTextView; each declared type must match the view in the layout.
   */
  @NonNull
  public final TextView tvErrorLimit;

  @NonNull
  public final TextView tvErrorNoOfLots;

  @NonNull
  public final TextView tvErrorTrigger;

  @NonNull
  public final AppCompatTextView tvInvestorName;

  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final AppCompatTextView tvLotSize;

  @NonNull
  public final AppCompatTextView tvLotSizeText;

  @NonNull
  public final AppCompatTextView tvMode;

  @NonNull
  public final AppCompatTextView tvNoOfLots;

  @NonNull
  public final AppCompatTextView tvOrderType;

  @NonNull
  public final AppCompatTextView tvProceed;

  @NonNull
  public final AppCompatTextView tvQty;

  @NonNull
  public final AppCompatTextView tvTrigger;

  @NonNull
  public final AppCompatTextView tvValidity;

  @NonNull
  public final AppCompatTextView tvValidityDay;

  /**
   * The eleven dotted-line fields are typed as plain View, yet bind still requires each one, so
   * removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final View viewDottedLine1;

  @NonNull
  public final View viewDottedLine12;

  @NonNull
  public final View viewDottedLine2;

  @NonNull
  public final View viewDottedLine3;

  @NonNull
  public final View viewDottedLine4;

  @NonNull
  public final View viewDottedLine5;

  @NonNull
  public final View viewDottedLine6;

  @NonNull
  public final View viewDottedLine7;

  @NonNull
  public final View viewDottedLine8;

  @NonNull
  public final View viewDottedLine9;

  @NonNull
  public final View viewDottedLineUser;

  /**
   * Argument order must match the call in bind exactly: many parameters share a type, such as the
   * long AppCompatTextView and View runs, so swapping two would still compile but put the wrong
   * widget in a field.
   */
  private FragmentOrderFnoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull BrokerageView brokerageView,
      @NonNull EQCashMarginView clCash, @NonNull EditTextBackEvent etLimit,
      @NonNull EditTextBackEvent etNoOfLots, @NonNull AppCompatTextView etQty,
      @NonNull EditTextBackEvent etTrigger, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivProceed, @NonNull AppCompatTextView labelInvestor,
      @NonNull LinearLayout llInvestor, @NonNull MarketDepthView marketDepthView,
      @NonNull AppCompatRadioButton rbModeIntraday, @NonNull AppCompatRadioButton rbModeNormal,
      @NonNull AppCompatRadioButton rbOrderTypeLimit,
      @NonNull AppCompatRadioButton rbOrderTypeMarket,
      @NonNull AppCompatRadioButton rbOrderTypeStopLoss, @NonNull RadioGroup rgMode,
      @NonNull RadioGroup rgOrderType, @NonNull RelativeLayout rlBottom,
      @NonNull IncludeBuySellTopViewBinding topView, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvAmountValue, @NonNull TextView tvErrorLimit,
      @NonNull TextView tvErrorNoOfLots, @NonNull TextView tvErrorTrigger,
      @NonNull AppCompatTextView tvInvestorName, @NonNull AppCompatTextView tvLimit,
      @NonNull AppCompatTextView tvLotSize, @NonNull AppCompatTextView tvLotSizeText,
      @NonNull AppCompatTextView tvMode, @NonNull AppCompatTextView tvNoOfLots,
      @NonNull AppCompatTextView tvOrderType, @NonNull AppCompatTextView tvProceed,
      @NonNull AppCompatTextView tvQty, @NonNull AppCompatTextView tvTrigger,
      @NonNull AppCompatTextView tvValidity, @NonNull AppCompatTextView tvValidityDay,
      @NonNull View viewDottedLine1, @NonNull View viewDottedLine12, @NonNull View viewDottedLine2,
      @NonNull View viewDottedLine3, @NonNull View viewDottedLine4, @NonNull View viewDottedLine5,
      @NonNull View viewDottedLine6, @NonNull View viewDottedLine7, @NonNull View viewDottedLine8,
      @NonNull View viewDottedLine9, @NonNull View viewDottedLineUser) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.brokerageView = brokerageView;
    this.clCash = clCash;
    this.etLimit = etLimit;
    this.etNoOfLots = etNoOfLots;
    this.etQty = etQty;
    this.etTrigger = etTrigger;
    this.ivClose = ivClose;
    this.ivProceed = ivProceed;
    this.labelInvestor = labelInvestor;
    this.llInvestor = llInvestor;
    this.marketDepthView = marketDepthView;
    this.rbModeIntraday = rbModeIntraday;
    this.rbModeNormal = rbModeNormal;
    this.rbOrderTypeLimit = rbOrderTypeLimit;
    this.rbOrderTypeMarket = rbOrderTypeMarket;
    this.rbOrderTypeStopLoss = rbOrderTypeStopLoss;
    this.rgMode = rgMode;
    this.rgOrderType = rgOrderType;
    this.rlBottom = rlBottom;
    // Receives the nested binding built in bind, not the raw top_view view.
    this.topView = topView;
    this.tvAmount = tvAmount;
    this.tvAmountValue = tvAmountValue;
    this.tvErrorLimit = tvErrorLimit;
    this.tvErrorNoOfLots = tvErrorNoOfLots;
    this.tvErrorTrigger = tvErrorTrigger;
    this.tvInvestorName = tvInvestorName;
    this.tvLimit = tvLimit;
    this.tvLotSize = tvLotSize;
    this.tvLotSizeText = tvLotSizeText;
    this.tvMode = tvMode;
    this.tvNoOfLots = tvNoOfLots;
    this.tvOrderType = tvOrderType;
    this.tvProceed = tvProceed;
    this.tvQty = tvQty;
    this.tvTrigger = tvTrigger;
    this.tvValidity = tvValidity;
    this.tvValidityDay = tvValidityDay;
    this.viewDottedLine1 = viewDottedLine1;
    this.viewDottedLine12 = viewDottedLine12;
    this.viewDottedLine2 = viewDottedLine2;
    this.viewDottedLine3 = viewDottedLine3;
    this.viewDottedLine4 = viewDottedLine4;
    this.viewDottedLine5 = viewDottedLine5;
    this.viewDottedLine6 = viewDottedLine6;
    this.viewDottedLine7 = viewDottedLine7;
    this.viewDottedLine8 = viewDottedLine8;
    this.viewDottedLine9 = viewDottedLine9;
    this.viewDottedLineUser = viewDottedLineUser;
  }

  /**
   * Required by ViewBinding; returns the root that bind received, which is the same object as
   * bottomSheet.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container, and the caller must add getRoot() to one itself.
   */
  @NonNull
  public static FragmentOrderFnoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attachToRoot false, so parent can supply the
   * root's layout parameters while attaching happens here through addView. When attachToParent is
   * true, parent must be non-null, or addView throws a NullPointerException; with false, parent
   * may be null.
   */
  @NonNull
  public static FragmentOrderFnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root; with true it would return parent, and
    // bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_order_fno, parent, false);
    // Attaching happens before bind, so if bind then throws, the root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so the same id checks apply whether the caller inflates or
    // binds an existing view.
    return bind(root);
  }

  /**
   * Takes a view already inflated from fragment_order_fno. The root must be a ConstraintLayout, or
   * the first cast throws ClassCastException before any id is checked. Lookups run in a fixed
   * order, and the first null ends them, so only one missing id is reported even when several
   * views are absent.
   */
  @NonNull
  public static FragmentOrderFnoBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing
    int id;
    // The labeled block is a single exit for every failed lookup: break missingId jumps past the
    // return to the error code, with id still holding the id that failed. The block can only
    // finish by returning, so the code after it runs only on failure.
    missingId: {
      // The root itself serves as bottomSheet without a lookup, so it can never be the id named in
      // the error.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // id is set before each lookup so that after a break it names the view not found. Example:
      // if the layout lacks cl_cash, the brokerageView lookup succeeds, id becomes R.id.cl_cash,
      // that lookup returns null, and the error names cl_cash.
      id = R.id.brokerageView;
      // findChildViewById is generic, so this assignment casts its result; a view that exists
      // under the id with another type raises ClassCastException instead of the missing-id error.
      BrokerageView brokerageView = ViewBindings.findChildViewById(rootView, id);
      if (brokerageView == null) {
        break missingId;
      }

      id = R.id.cl_cash;
      EQCashMarginView clCash = ViewBindings.findChildViewById(rootView, id);
      if (clCash == null) {
        break missingId;
      }

      id = R.id.et_limit;
      EditTextBackEvent etLimit = ViewBindings.findChildViewById(rootView, id);
      if (etLimit == null) {
        break missingId;
      }

      id = R.id.et_no_of_lots;
      EditTextBackEvent etNoOfLots = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfLots == null) {
        break missingId;
      }

      id = R.id.et_qty;
      AppCompatTextView etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.et_trigger;
      EditTextBackEvent etTrigger = ViewBindings.findChildViewById(rootView, id);
      if (etTrigger == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_proceed;
      ImageView ivProceed = ViewBindings.findChildViewById(rootView, id);
      if (ivProceed == null) {
        break missingId;
      }

      id = R.id.label_investor;
      AppCompatTextView labelInvestor = ViewBindings.findChildViewById(rootView, id);
      if (labelInvestor == null) {
        break missingId;
      }

      id = R.id.ll_investor;
      LinearLayout llInvestor = ViewBindings.findChildViewById(rootView, id);
      if (llInvestor == null) {
        break missingId;
      }

      id = R.id.market_depth_view;
      MarketDepthView marketDepthView = ViewBindings.findChildViewById(rootView, id);
      if (marketDepthView == null) {
        break missingId;
      }

      id = R.id.rb_mode_intraday;
      AppCompatRadioButton rbModeIntraday = ViewBindings.findChildViewById(rootView, id);
      if (rbModeIntraday == null) {
        break missingId;
      }

      id = R.id.rb_mode_normal;
      AppCompatRadioButton rbModeNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbModeNormal == null) {
        break missingId;
      }

      id = R.id.rb_order_type_limit;
      AppCompatRadioButton rbOrderTypeLimit = ViewBindings.findChildViewById(rootView, id);
      if (rbOrderTypeLimit == null) {
        break missingId;
      }

      id = R.id.rb_order_type_market;
      AppCompatRadioButton rbOrderTypeMarket = ViewBindings.findChildViewById(rootView, id);
      if (rbOrderTypeMarket == null) {
        break missingId;
      }

      id = R.id.rb_order_type_stop_loss;
      AppCompatRadioButton rbOrderTypeStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (rbOrderTypeStopLoss == null) {
        break missingId;
      }

      id = R.id.rg_mode;
      RadioGroup rgMode = ViewBindings.findChildViewById(rootView, id);
      if (rgMode == null) {
        break missingId;
      }

      id = R.id.rg_order_type;
      RadioGroup rgOrderType = ViewBindings.findChildViewById(rootView, id);
      if (rgOrderType == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.top_view;
      // Looked up as a plain View because it is handed to a nested binding rather than stored
      // directly.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      // Called only after the null check, so it never receives null from here; any exception it
      // throws passes straight out of bind, since nothing here catches it.
      IncludeBuySellTopViewBinding binding_topView = IncludeBuySellTopViewBinding.bind(topView);

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      AppCompatTextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_error_limit;
      TextView tvErrorLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLimit == null) {
        break missingId;
      }

      id = R.id.tv_error_no_of_lots;
      TextView tvErrorNoOfLots = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNoOfLots == null) {
        break missingId;
      }

      id = R.id.tv_error_trigger;
      TextView tvErrorTrigger = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTrigger == null) {
        break missingId;
      }

      id = R.id.tv_investorName;
      AppCompatTextView tvInvestorName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestorName == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      AppCompatTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_lot_size;
      AppCompatTextView tvLotSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLotSize == null) {
        break missingId;
      }

      id = R.id.tv_lot_size_text;
      AppCompatTextView tvLotSizeText = ViewBindings.findChildViewById(rootView, id);
      if (tvLotSizeText == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_no_of_lots;
      AppCompatTextView tvNoOfLots = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfLots == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      AppCompatTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_proceed;
      AppCompatTextView tvProceed = ViewBindings.findChildViewById(rootView, id);
      if (tvProceed == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      AppCompatTextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_trigger;
      AppCompatTextView tvTrigger = ViewBindings.findChildViewById(rootView, id);
      if (tvTrigger == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      AppCompatTextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tv_validity_day;
      AppCompatTextView tvValidityDay = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityDay == null) {
        break missingId;
      }

      // The dotted lines are checked last, so bind fails on a missing one even after every widget
      // above was found.
      id = R.id.view_dotted_line_1;
      View viewDottedLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine1 == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_12;
      View viewDottedLine12 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine12 == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_2;
      View viewDottedLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine2 == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_3;
      View viewDottedLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine3 == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_4;
      View viewDottedLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine4 == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_5;
      View viewDottedLine5 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine5 == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_6;
      View viewDottedLine6 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine6 == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_7;
      View viewDottedLine7 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine7 == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_8;
      View viewDottedLine8 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine8 == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_9;
      View viewDottedLine9 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine9 == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_user;
      View viewDottedLineUser = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLineUser == null) {
        break missingId;
      }

      // Passes the root twice, as the private root and as bottomSheet, and passes binding_topView
      // where the raw top_view view was found.
      return new FragmentOrderFnoBinding((ConstraintLayout) rootView, bottomSheet, brokerageView,
          clCash, etLimit, etNoOfLots, etQty, etTrigger, ivClose, ivProceed, labelInvestor,
          llInvestor, marketDepthView, rbModeIntraday, rbModeNormal, rbOrderTypeLimit,
          rbOrderTypeMarket, rbOrderTypeStopLoss, rgMode, rgOrderType, rlBottom, binding_topView,
          tvAmount, tvAmountValue, tvErrorLimit, tvErrorNoOfLots, tvErrorTrigger, tvInvestorName,
          tvLimit, tvLotSize, tvLotSizeText, tvMode, tvNoOfLots, tvOrderType, tvProceed, tvQty,
          tvTrigger, tvValidity, tvValidityDay, viewDottedLine1, viewDottedLine12, viewDottedLine2,
          viewDottedLine3, viewDottedLine4, viewDottedLine5, viewDottedLine6, viewDottedLine7,
          viewDottedLine8, viewDottedLine9, viewDottedLineUser);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
