/*
 * Binds the views of the fragment_buy_sell_bottom_sheet layout to typed, final fields so callers
 * can reach each widget without doing their own lookups. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up every required child id in a fixed order and wraps the two
 * included layouts in their own binding classes. Only then does it call the private constructor,
 * so an instance exists only when every child was found. The first missing id stops the lookup and
 * is reported by its resource name in a NullPointerException.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.common.BrokerageView;
import com.elsavo.equity.scenes.common.EditTextBackEvent;
import com.elsavo.equity.scenes.common.MarketDepthView;

/**
 * Holds one reference per required child plus the root; every field is final, so all of them are
 * set once in the constructor and never reassigned.
 */
public final class FragmentBuySellBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind passes the same object here as it stores in
   * bottomSheet, so both fields name one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never found by id like the other fields; bind fills it from its cast of the root, so it is
   * always the same instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final BrokerageView brokerageView;

  /**
   * Holds the binding of an included layout rather than a View; bind finds the include's root by
   * the cl_cash id and wraps it with IncludeOrderScreenCashListBinding.bind before storing it
   * here.
   */
  @NonNull
  public final IncludeOrderScreenCashListBinding clCash;

  @NonNull
  public final ConstraintLayout clOrder;

  /**
   * This field and the next three are typed as EditTextBackEvent, so bind's assignment casts the
   * found view to that class. A layout that declares another widget type under the same id throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final EditTextBackEvent etDiscQuantity;

  @NonNull
  public final EditTextBackEvent etLimit;

  @NonNull
  public final EditTextBackEvent etQuantity;

  @NonNull
  public final EditTextBackEvent etTrigger;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProceed;

  /**
   * Declared as AppCompatImageView while ivClose and ivProceed are plain ImageView, so only this
   * lookup rejects a plain ImageView found under its id.
   */
  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final AppCompatTextView labelInvestor;

  @NonNull
  public final LinearLayout llInvestor;

  @NonNull
  public final MarketDepthView marketView;

  /**
   * Typed as plain View, so any widget type under mtf_view binds without a cast failure; callers
   * that need a subclass must cast it themselves.
   */
  @NonNull
  public final View mtfView;

  /**
   * The nine AppCompatRadioButton fields are looked up independently of the three RadioGroup
   * fields below; bind does not check that a button sits inside any particular group.
   */
  @NonNull
  public final AppCompatRadioButton rbModeDelivery;

  @NonNull
  public final AppCompatRadioButton rbModeIntraday;

  @NonNull
  public final AppCompatRadioButton rbModeMargin;

  @NonNull
  public final AppCompatRadioButton rbOrderTypeLimit;

  @NonNull
  public final AppCompatRadioButton rbOrderTypeMarket;

  @NonNull
  public final AppCompatRadioButton rbOrderTypeStopLoss;

  @NonNull
  public final AppCompatRadioButton rbValidityAmo;

  @NonNull
  public final AppCompatRadioButton rbValidityDay;

  @NonNull
  public final AppCompatRadioButton rbValidityGtc;

  /**
   * Each RadioGroup is found by its own id; bind neither reads nor sets any checked state, so
   * selection is left entirely to the caller.
   */
  @NonNull
  public final RadioGroup rgMode;

  @NonNull
  public final RadioGroup rgOrderType;

  @NonNull
  public final RadioGroup rgValidity;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Like clCash, this is a nested binding of type IncludeBuySellTopViewBinding, so widgets inside
   * that include are not fields of this class.
   */
  @NonNull
  public final IncludeBuySellTopViewBinding topView;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountValue;

  @NonNull
  public final AppCompatTextView tvAnnouncement;

  /**
   * Plain TextView fields such as this one and the tv_error ones accept any TextView subclass. The
   * AppCompatTextView fields require the found view to be an AppCompatTextView, or the cast in
   * bind fails.
   */
  @NonNull
  public final TextView tvBetweenErrorLimit;

  @NonNull
  public final TextView tvBetweenErrorLimitValue;

  @NonNull
  public final AppCompatTextView tvDiscQuantity;

  @NonNull
  public final TextView tvErrorDiscQuantity;

  @NonNull
  public final TextView tvErrorLimit;

  @NonNull
  public final TextView tvErrorQuantity;

  @NonNull
  public final TextView tvErrorTrigger;

  @NonNull
  public final AppCompatTextView tvInvestorName;

  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final AppCompatTextView tvMode;

  @NonNull
  public final AppCompatTextView tvOrderType;

  @NonNull
  public final AppCompatTextView tvProceed;

  @NonNull
  public final AppCompatTextView tvQuantity;

  @NonNull
  public final AppCompatTextView tvReqFundValue;

  @NonNull
  public final AppCompatTextView tvRequiredFund;

  @NonNull
  public final AppCompatTextView tvShowInfo;

  @NonNull
  public final AppCompatTextView tvSymbolCash;

  @NonNull
  public final AppCompatTextView tvSymbolCashValue;

  @NonNull
  public final AppCompatTextView tvTrigger;

  @NonNull
  public final AppCompatTextView tvValidity;

  /**
   * The ten dotted-line fields are plain Views, so any widget type under their ids binds without a
   * cast failure.
   */
  @NonNull
  public final View viewDottedLine1;

  @NonNull
  public final View viewDottedLine11;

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

  /**
   * Last id checked by bind, so a missing view_top is reported only when every earlier id was
   * present.
   */
  @NonNull
  public final View viewTop;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found; the constructor only stores references and performs no checks of its own.
   */
  private FragmentBuySellBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull BrokerageView brokerageView,
      @NonNull IncludeOrderScreenCashListBinding clCash, @NonNull ConstraintLayout clOrder,
      @NonNull EditTextBackEvent etDiscQuantity, @NonNull EditTextBackEvent etLimit,
      @NonNull EditTextBackEvent etQuantity, @NonNull EditTextBackEvent etTrigger,
      @NonNull ImageView ivClose, @NonNull ImageView ivProceed, @NonNull AppCompatImageView ivRefresh,
      @NonNull AppCompatTextView labelInvestor, @NonNull LinearLayout llInvestor,
      @NonNull MarketDepthView marketView, @NonNull View mtfView,
      @NonNull AppCompatRadioButton rbModeDelivery, @NonNull AppCompatRadioButton rbModeIntraday,
      @NonNull AppCompatRadioButton rbModeMargin, @NonNull AppCompatRadioButton rbOrderTypeLimit,
      @NonNull AppCompatRadioButton rbOrderTypeMarket,
      @NonNull AppCompatRadioButton rbOrderTypeStopLoss,
      @NonNull AppCompatRadioButton rbValidityAmo, @NonNull AppCompatRadioButton rbValidityDay,
      @NonNull AppCompatRadioButton rbValidityGtc, @NonNull RadioGroup rgMode,
      @NonNull RadioGroup rgOrderType, @NonNull RadioGroup rgValidity,
      @NonNull RelativeLayout rlBottom, @NonNull NestedScrollView scrollView,
      @NonNull IncludeBuySellTopViewBinding topView, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvAmountValue, @NonNull AppCompatTextView tvAnnouncement,
      @NonNull TextView tvBetweenErrorLimit, @NonNull TextView tvBetweenErrorLimitValue,
      @NonNull AppCompatTextView tvDiscQuantity, @NonNull TextView tvErrorDiscQuantity,
      @NonNull TextView tvErrorLimit, @NonNull TextView tvErrorQuantity,
      @NonNull TextView tvErrorTrigger, @NonNull AppCompatTextView tvInvestorName,
      @NonNull AppCompatTextView tvLimit, @NonNull AppCompatTextView tvMode,
      @NonNull AppCompatTextView tvOrderType, @NonNull AppCompatTextView tvProceed,
      @NonNull AppCompatTextView tvQuantity, @NonNull AppCompatTextView tvReqFundValue,
      @NonNull AppCompatTextView tvRequiredFund, @NonNull AppCompatTextView tvShowInfo,
      @NonNull AppCompatTextView tvSymbolCash, @NonNull AppCompatTextView tvSymbolCashValue,
      @NonNull AppCompatTextView tvTrigger, @NonNull AppCompatTextView tvValidity,
      @NonNull View viewDottedLine1, @NonNull View viewDottedLine11,
      @NonNull View viewDottedLine12, @NonNull View viewDottedLine2,
      @NonNull View viewDottedLine3, @NonNull View viewDottedLine4,
      @NonNull View viewDottedLine5, @NonNull View viewDottedLine6,
      @NonNull View viewDottedLine7, @NonNull View viewDottedLine8, @NonNull View viewTop) {
    // Assignment order follows parameter order, which bind's constructor call mirrors; adding a
    // view means extending the field list, this parameter list, this block and that call together.
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.brokerageView = brokerageView;
    this.clCash = clCash;
    this.clOrder = clOrder;
    this.etDiscQuantity = etDiscQuantity;
    this.etLimit = etLimit;
    this.etQuantity = etQuantity;
    this.etTrigger = etTrigger;
    this.ivClose = ivClose;
    this.ivProceed = ivProceed;
    this.ivRefresh = ivRefresh;
    this.labelInvestor = labelInvestor;
    this.llInvestor = llInvestor;
    this.marketView = marketView;
    this.mtfView = mtfView;
    this.rbModeDelivery = rbModeDelivery;
    this.rbModeIntraday = rbModeIntraday;
    this.rbModeMargin = rbModeMargin;
    this.rbOrderTypeLimit = rbOrderTypeLimit;
    this.rbOrderTypeMarket = rbOrderTypeMarket;
    this.rbOrderTypeStopLoss = rbOrderTypeStopLoss;
    this.rbValidityAmo = rbValidityAmo;
    this.rbValidityDay = rbValidityDay;
    this.rbValidityGtc = rbValidityGtc;
    this.rgMode = rgMode;
    this.rgOrderType = rgOrderType;
    this.rgValidity = rgValidity;
    this.rlBottom = rlBottom;
    this.scrollView = scrollView;
    this.topView = topView;
    this.tvAmount = tvAmount;
    this.tvAmountValue = tvAmountValue;
    this.tvAnnouncement = tvAnnouncement;
    this.tvBetweenErrorLimit = tvBetweenErrorLimit;
    this.tvBetweenErrorLimitValue = tvBetweenErrorLimitValue;
    this.tvDiscQuantity = tvDiscQuantity;
    this.tvErrorDiscQuantity = tvErrorDiscQuantity;
    this.tvErrorLimit = tvErrorLimit;
    this.tvErrorQuantity = tvErrorQuantity;
    this.tvErrorTrigger = tvErrorTrigger;
    this.tvInvestorName = tvInvestorName;
    this.tvLimit = tvLimit;
    this.tvMode = tvMode;
    this.tvOrderType = tvOrderType;
    this.tvProceed = tvProceed;
    this.tvQuantity = tvQuantity;
    this.tvReqFundValue = tvReqFundValue;
    this.tvRequiredFund = tvRequiredFund;
    this.tvShowInfo = tvShowInfo;
    this.tvSymbolCash = tvSymbolCash;
    this.tvSymbolCashValue = tvSymbolCashValue;
    this.tvTrigger = tvTrigger;
    this.tvValidity = tvValidity;
    this.viewDottedLine1 = viewDottedLine1;
    this.viewDottedLine11 = viewDottedLine11;
    this.viewDottedLine12 = viewDottedLine12;
    this.viewDottedLine2 = viewDottedLine2;
    this.viewDottedLine3 = viewDottedLine3;
    this.viewDottedLine4 = viewDottedLine4;
    this.viewDottedLine5 = viewDottedLine5;
    this.viewDottedLine6 = viewDottedLine6;
    this.viewDottedLine7 = viewDottedLine7;
    this.viewDottedLine8 = viewDottedLine8;
    this.viewTop = viewTop;
  }

  /**
   * Satisfies ViewBinding by returning the private root, which is the same object as bottomSheet;
   * when the binding was built without attaching, this is the view the caller adds to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout attributes are not resolved
   * against any container; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentBuySellBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards when asked. This way bind
   * receives the layout's own root rather than the parent, which LayoutInflater would return when
   * attaching.
   */
  @NonNull
  public static FragmentBuySellBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be read against the parent's type even
    // though it is not attached yet; parent may be null only when attachToParent is false, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_buy_sell_bottom_sheet, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the view is already in the parent's hierarchy if bind
      // then throws for a missing child.
      parent.addView(root);
    }
    // bind searches only beneath root, so other children of parent are never matched by these ids.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only one produced by inflate. The root must
   * be a ConstraintLayout, otherwise the first cast throws ClassCastException before any child is
   * looked up.
   */
  @NonNull
  public static FragmentBuySellBottomSheetBinding bind(@NonNull View rootView) {
    // The root view itself is the bottom sheet.
    ConstraintLayout bottomSheet = (ConstraintLayout) rootView;
    // Any required child that is missing breaks out with its id for the error below.
    int id;
    // Labeled block whose only normal exit is the return at its end, so reaching the code after it
    // means a break fired and id holds the id that failed.
    missingId: {
      // Lookups run in field order and stop at the first null; with both brokerageView and cl_cash
      // absent, only brokerageView is reported.
      id = R.id.brokerageView;
      // findChildViewById searches the root's descendants and returns null when none has the id;
      // the generic result is cast to the declared variable type at this assignment.
      BrokerageView brokerageView = ViewBindings.findChildViewById(rootView, id);
      if (brokerageView == null) {
        break missingId;
      }

      id = R.id.cl_cash;
      View clCash = ViewBindings.findChildViewById(rootView, id);
      if (clCash == null) {
        break missingId;
      }
      // The wrapper is built right after its null check and before any later id is looked up; the
      // constructor receives binding_clCash, not the raw clCash View.
      IncludeOrderScreenCashListBinding binding_clCash = IncludeOrderScreenCashListBinding.bind(clCash);

      id = R.id.cl_order;
      ConstraintLayout clOrder = ViewBindings.findChildViewById(rootView, id);
      if (clOrder == null) {
        break missingId;
      }

      id = R.id.et_disc_quantity;
      EditTextBackEvent etDiscQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etDiscQuantity == null) {
        break missingId;
      }

      id = R.id.et_limit;
      EditTextBackEvent etLimit = ViewBindings.findChildViewById(rootView, id);
      if (etLimit == null) {
        break missingId;
      }

      id = R.id.et_quantity;
      EditTextBackEvent etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.et_trigger;
      EditTextBackEvent etTrigger = ViewBindings.findChildViewById(rootView, id);
      if (etTrigger == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_proceed;
      ImageView ivProceed = ViewBindings.findChildViewById(rootView, id);
      if (ivProceed == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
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

      id = R.id.marketView;
      MarketDepthView marketView = ViewBindings.findChildViewById(rootView, id);
      if (marketView == null) {
        break missingId;
      }

      id = R.id.mtf_view;
      View mtfView = ViewBindings.findChildViewById(rootView, id);
      if (mtfView == null) {
        break missingId;
      }

      // Radio button ids are checked before the RadioGroup ids, so a layout lacking both
      // rb_mode_delivery and rg_mode reports rb_mode_delivery.
      id = R.id.rb_mode_delivery;
      AppCompatRadioButton rbModeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (rbModeDelivery == null) {
        break missingId;
      }

      id = R.id.rb_mode_intraday;
      AppCompatRadioButton rbModeIntraday = ViewBindings.findChildViewById(rootView, id);
      if (rbModeIntraday == null) {
        break missingId;
      }

      id = R.id.rb_mode_margin;
      AppCompatRadioButton rbModeMargin = ViewBindings.findChildViewById(rootView, id);
      if (rbModeMargin == null) {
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

      id = R.id.rb_validity_amo;
      AppCompatRadioButton rbValidityAmo = ViewBindings.findChildViewById(rootView, id);
      if (rbValidityAmo == null) {
        break missingId;
      }

      id = R.id.rb_validity_day;
      AppCompatRadioButton rbValidityDay = ViewBindings.findChildViewById(rootView, id);
      if (rbValidityDay == null) {
        break missingId;
      }

      id = R.id.rb_validity_gtc;
      AppCompatRadioButton rbValidityGtc = ViewBindings.findChildViewById(rootView, id);
      if (rbValidityGtc == null) {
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

      id = R.id.rg_validity;
      RadioGroup rgValidity = ViewBindings.findChildViewById(rootView, id);
      if (rgValidity == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      // Same nested-binding step as for cl_cash; the constructor receives binding_topView, not the
      // raw topView View.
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

      id = R.id.tv_announcement;
      AppCompatTextView tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_between_error_limit;
      TextView tvBetweenErrorLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBetweenErrorLimit == null) {
        break missingId;
      }

      id = R.id.tv_between_error_limit_value;
      TextView tvBetweenErrorLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBetweenErrorLimitValue == null) {
        break missingId;
      }

      id = R.id.tv_disc_quantity;
      AppCompatTextView tvDiscQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscQuantity == null) {
        break missingId;
      }

      id = R.id.tv_error_disc_quantity;
      TextView tvErrorDiscQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDiscQuantity == null) {
        break missingId;
      }

      id = R.id.tv_error_limit;
      TextView tvErrorLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLimit == null) {
        break missingId;
      }

      id = R.id.tv_error_quantity;
      TextView tvErrorQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorQuantity == null) {
        break missingId;
      }

      id = R.id.tv_error_trigger;
      TextView tvErrorTrigger = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTrigger == null) {
        break missingId;
      }

      // This id mixes snake case with a capital letter, tv_investorName, and the lookup uses it
      // exactly as written, so the layout id and this constant must match character for character.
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

      id = R.id.tv_mode;
      AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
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

      id = R.id.tv_quantity;
      AppCompatTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_req_fund_value;
      AppCompatTextView tvReqFundValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReqFundValue == null) {
        break missingId;
      }

      id = R.id.tv_required_fund;
      AppCompatTextView tvRequiredFund = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredFund == null) {
        break missingId;
      }

      id = R.id.tv_show_info;
      AppCompatTextView tvShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShowInfo == null) {
        break missingId;
      }

      id = R.id.tv_symbol_cash;
      AppCompatTextView tvSymbolCash = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolCash == null) {
        break missingId;
      }

      id = R.id.tv_symbol_cash_value;
      AppCompatTextView tvSymbolCashValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolCashValue == null) {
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

      // Dotted-line ids are checked in the order 1, 11, 12, then 2 to 8; with both
      // view_dotted_line_11 and view_dotted_line_3 missing, the error names view_dotted_line_11.
      id = R.id.view_dotted_line_1;
      View viewDottedLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine1 == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_11;
      View viewDottedLine11 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine11 == null) {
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

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Passes a second cast of the root as rootView and the earlier cast as bottomSheet, so both
      // fields refer to one object. The argument order must match the constructor's parameter list
      // exactly, and because many neighbouring parameters share a type, a swap would still
      // compile.
      return new FragmentBuySellBottomSheetBinding((ConstraintLayout) rootView, bottomSheet,
          brokerageView, binding_clCash, clOrder, etDiscQuantity, etLimit, etQuantity, etTrigger,
          ivClose, ivProceed, ivRefresh, labelInvestor, llInvestor, marketView, mtfView,
          rbModeDelivery, rbModeIntraday, rbModeMargin, rbOrderTypeLimit, rbOrderTypeMarket,
          rbOrderTypeStopLoss, rbValidityAmo, rbValidityDay, rbValidityGtc, rgMode, rgOrderType,
          rgValidity, rlBottom, scrollView, binding_topView, tvAmount, tvAmountValue, tvAnnouncement,
          tvBetweenErrorLimit, tvBetweenErrorLimitValue, tvDiscQuantity, tvErrorDiscQuantity,
          tvErrorLimit, tvErrorQuantity, tvErrorTrigger, tvInvestorName, tvLimit, tvMode,
          tvOrderType, tvProceed, tvQuantity, tvReqFundValue, tvRequiredFund, tvShowInfo,
          tvSymbolCash, tvSymbolCashValue, tvTrigger, tvValidity, viewDottedLine1,
          viewDottedLine11, viewDottedLine12, viewDottedLine2, viewDottedLine3, viewDottedLine4,
          viewDottedLine5, viewDottedLine6, viewDottedLine7, viewDottedLine8, viewTop);
    }
    // id still holds the value from the lookup that broke out; getResourceName turns it into the
    // full package:type/entry name, for example one ending in id/et_limit when et_limit was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and of both inflate methods never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
