/*
 * Holds typed references to the views of the cash_margin_sheet layout, so callers reach each
 * label, value, icon, guideline and container through a final field instead of repeated lookups.
 * Control enters through inflate, which builds the view tree and can attach it to a parent, and
 * then hands the root to bind. bind finds each required child below the root and stops at the
 * first one that is absent. Otherwise it passes all of them to the private constructor, which only
 * stores them. The fields never change after construction, and getRoot gives the host the top
 * ConstraintLayout to display.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.utils.DottedLineView;

/**
 * Implementing ViewBinding lets code written against that interface get the root through getRoot
 * without knowing this layout. The constructor is private, so instances come only from the static
 * factories below.
 */
public final class CashMarginSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object passed to bind, cast to
   * ConstraintLayout, so the layout's outermost element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is non-null once a binding exists, because bind refuses to
   * build one if any lookup returns null. Callers therefore never need null checks on these
   * references.
   */
  @NonNull
  public final AppCompatTextView bulletAdditionalMargin;

  @NonNull
  public final AppCompatTextView bulletCreditHoldingSell;

  @NonNull
  public final AppCompatTextView bulletOpeningBalance;

  @NonNull
  public final AppCompatTextView bulletPayInAmount;

  /**
   * Declared as a plain TextView while its neighbours are AppCompatTextView. The lookup in bind is
   * generic and casts without checking, so a field's declared type must fit the view the layout
   * actually creates, or a ClassCastException occurs there. A plain TextView field accepts either
   * kind.
   */
  @NonNull
  public final TextView bulletPayoutAmount;

  /**
   * Each field is looked up under an ID whose snake_case name maps to this camelCase field name.
   * For example, cash_info becomes cashInfo, so renaming the ID in the layout renames the field.
   */
  @NonNull
  public final AppCompatImageView cashInfo;

  /**
   * The binding keeps only the container reference. Views added to or removed from this
   * LinearLayout later must be reached through the container, not through new fields.
   */
  @NonNull
  public final LinearLayout cashMarginLayout;

  /**
   * Typed with the app's own DottedLineView, so the layout must use that class at the dottedLine
   * ID for the assignment in bind to succeed.
   */
  @NonNull
  public final DottedLineView dottedLine;

  /**
   * Guideline fields are bound exactly like visible views. Deleting any guideline from the layout
   * makes bind throw, even if no code reads the field.
   */
  @NonNull
  public final Guideline guidelineDrawableEnd;

  @NonNull
  public final Guideline guidelineDrawableStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LinearLayout marginLayout;

  @NonNull
  public final AppCompatImageView optionInfo;

  @NonNull
  public final AppCompatImageView realisedInfo;

  @NonNull
  public final AppCompatTextView textAdditionalMargin;

  @NonNull
  public final AppCompatTextView textAdditionalMarginAmount;

  @NonNull
  public final AppCompatTextView textCreditHoldingSell;

  @NonNull
  public final AppCompatTextView textCreditHoldingSellAmount;

  @NonNull
  public final AppCompatTextView textOpeningBalance;

  @NonNull
  public final AppCompatTextView textOpeningBalanceAmount;

  @NonNull
  public final AppCompatTextView textPayInAmount;

  @NonNull
  public final TextView textPayInAmountValue;

  @NonNull
  public final TextView textPayoutAmount;

  @NonNull
  public final AppCompatTextView textPayoutAmountValue;

  @NonNull
  public final AppCompatTextView tvCash;

  @NonNull
  public final AppCompatTextView tvCashMargin;

  /**
   * This field and tvCashmarginValue below differ only in letter case and are bound to two
   * distinct IDs, tv_cash_margin_value and tv_cashmargin_value. Renaming either ID in the layout
   * must be matched here.
   */
  @NonNull
  public final AppCompatTextView tvCashMarginValue;

  @NonNull
  public final AppCompatTextView tvCashValue;

  @NonNull
  public final AppCompatTextView tvCashmarginValue;

  @NonNull
  public final AppCompatTextView tvCollateralMargin;

  @NonNull
  public final AppCompatTextView tvFutureOptionSelling;

  @NonNull
  public final AppCompatTextView tvFutureOptionSellingValue;

  @NonNull
  public final AppCompatTextView tvIntraday;

  @NonNull
  public final AppCompatTextView tvIntradayValue;

  /**
   * A plain TextView, unlike most of the surrounding fields, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView tvManageCash;

  @NonNull
  public final AppCompatTextView tvMargin;

  @NonNull
  public final AppCompatTextView tvMarginValue;

  @NonNull
  public final AppCompatTextView tvOptionBuying;

  @NonNull
  public final AppCompatTextView tvOptionBuyingValue;

  @NonNull
  public final AppCompatTextView tvOptionPremium;

  @NonNull
  public final AppCompatTextView tvOptionPremiumValue;

  @NonNull
  public final AppCompatTextView tvPayLater;

  @NonNull
  public final AppCompatTextView tvPayLaterValue;

  @NonNull
  public final AppCompatTextView tvRealisedProfit;

  @NonNull
  public final AppCompatTextView tvRealisedProfitValue;

  /**
   * Last in declaration order, constructor parameter order and lookup order. The three orders are
   * kept aligned so the positional constructor call in bind hands each view to the matching field.
   */
  @NonNull
  public final AppCompatTextView tvTotalMargin;

  /**
   * Private, so only bind creates instances, and every argument has already been checked non-null
   * there. The constructor does no lookup or validation of its own and trusts its caller for both.
   */
  private CashMarginSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bulletAdditionalMargin,
      @NonNull AppCompatTextView bulletCreditHoldingSell,
      @NonNull AppCompatTextView bulletOpeningBalance,
      @NonNull AppCompatTextView bulletPayInAmount, @NonNull TextView bulletPayoutAmount,
      @NonNull AppCompatImageView cashInfo, @NonNull LinearLayout cashMarginLayout,
      @NonNull DottedLineView dottedLine, @NonNull Guideline guidelineDrawableEnd,
      @NonNull Guideline guidelineDrawableStart, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineMiddle, @NonNull Guideline guidelineStart,
      @NonNull LinearLayout marginLayout, @NonNull AppCompatImageView optionInfo,
      @NonNull AppCompatImageView realisedInfo, @NonNull AppCompatTextView textAdditionalMargin,
      @NonNull AppCompatTextView textAdditionalMarginAmount,
      @NonNull AppCompatTextView textCreditHoldingSell,
      @NonNull AppCompatTextView textCreditHoldingSellAmount,
      @NonNull AppCompatTextView textOpeningBalance,
      @NonNull AppCompatTextView textOpeningBalanceAmount,
      @NonNull AppCompatTextView textPayInAmount, @NonNull TextView textPayInAmountValue,
      @NonNull TextView textPayoutAmount, @NonNull AppCompatTextView textPayoutAmountValue,
      @NonNull AppCompatTextView tvCash, @NonNull AppCompatTextView tvCashMargin,
      @NonNull AppCompatTextView tvCashMarginValue, @NonNull AppCompatTextView tvCashValue,
      @NonNull AppCompatTextView tvCashmarginValue, @NonNull AppCompatTextView tvCollateralMargin,
      @NonNull AppCompatTextView tvFutureOptionSelling,
      @NonNull AppCompatTextView tvFutureOptionSellingValue, @NonNull AppCompatTextView tvIntraday,
      @NonNull AppCompatTextView tvIntradayValue, @NonNull TextView tvManageCash,
      @NonNull AppCompatTextView tvMargin, @NonNull AppCompatTextView tvMarginValue,
      @NonNull AppCompatTextView tvOptionBuying, @NonNull AppCompatTextView tvOptionBuyingValue,
      @NonNull AppCompatTextView tvOptionPremium, @NonNull AppCompatTextView tvOptionPremiumValue,
      @NonNull AppCompatTextView tvPayLater, @NonNull AppCompatTextView tvPayLaterValue,
      @NonNull AppCompatTextView tvRealisedProfit, @NonNull AppCompatTextView tvRealisedProfitValue,
      @NonNull AppCompatTextView tvTotalMargin) {
    // Plain assignments in declaration order. Many parameters share a type, so swapping two
    // same-typed arguments in bind would still compile and silently bind the wrong views.
    this.rootView = rootView;
    this.bulletAdditionalMargin = bulletAdditionalMargin;
    this.bulletCreditHoldingSell = bulletCreditHoldingSell;
    this.bulletOpeningBalance = bulletOpeningBalance;
    this.bulletPayInAmount = bulletPayInAmount;
    this.bulletPayoutAmount = bulletPayoutAmount;
    this.cashInfo = cashInfo;
    this.cashMarginLayout = cashMarginLayout;
    this.dottedLine = dottedLine;
    this.guidelineDrawableEnd = guidelineDrawableEnd;
    this.guidelineDrawableStart = guidelineDrawableStart;
    this.guidelineEnd = guidelineEnd;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineStart = guidelineStart;
    this.marginLayout = marginLayout;
    this.optionInfo = optionInfo;
    this.realisedInfo = realisedInfo;
    this.textAdditionalMargin = textAdditionalMargin;
    this.textAdditionalMarginAmount = textAdditionalMarginAmount;
    this.textCreditHoldingSell = textCreditHoldingSell;
    this.textCreditHoldingSellAmount = textCreditHoldingSellAmount;
    this.textOpeningBalance = textOpeningBalance;
    this.textOpeningBalanceAmount = textOpeningBalanceAmount;
    this.textPayInAmount = textPayInAmount;
    this.textPayInAmountValue = textPayInAmountValue;
    this.textPayoutAmount = textPayoutAmount;
    this.textPayoutAmountValue = textPayoutAmountValue;
    this.tvCash = tvCash;
    this.tvCashMargin = tvCashMargin;
    this.tvCashMarginValue = tvCashMarginValue;
    this.tvCashValue = tvCashValue;
    this.tvCashmarginValue = tvCashmarginValue;
    this.tvCollateralMargin = tvCollateralMargin;
    this.tvFutureOptionSelling = tvFutureOptionSelling;
    this.tvFutureOptionSellingValue = tvFutureOptionSellingValue;
    this.tvIntraday = tvIntraday;
    this.tvIntradayValue = tvIntradayValue;
    this.tvManageCash = tvManageCash;
    this.tvMargin = tvMargin;
    this.tvMarginValue = tvMarginValue;
    this.tvOptionBuying = tvOptionBuying;
    this.tvOptionBuyingValue = tvOptionBuyingValue;
    this.tvOptionPremium = tvOptionPremium;
    this.tvOptionPremiumValue = tvOptionPremiumValue;
    this.tvPayLater = tvPayLater;
    this.tvPayLaterValue = tvPayLaterValue;
    this.tvRealisedProfit = tvRealisedProfit;
    this.tvRealisedProfitValue = tvRealisedProfitValue;
    this.tvTotalMargin = tvTotalMargin;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers can use
   * constraint-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the sheet with a deferred attach, then attaches manually only when asked. Attachment
   * happens before bind runs, so if bind throws, the new tree has already been added to the
   * parent.
   */
  @NonNull
  public static CashMarginSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value as the inflated root itself while still letting a
    // non-null parent supply layout parameters. With true, LayoutInflater would return the parent
    // instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.cash_margin_sheet, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both factories share this one path, so validation of the inflated tree lives only in bind.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere and validates it the same way as inflate does. Callers get
   * either a fully populated binding or an exception, never a partial one.
   */
  @NonNull
  public static CashMarginSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block works as a single exit for failures. Any failed lookup breaks out of it,
    // skipping the return and reaching the error path with the failing ID still set.
    missingId: {
      // If the root is not a ViewGroup, the helper finds nothing, so this first lookup fails and
      // the error names bulletAdditionalMargin even though the cause is the root.
      id = R.id.bulletAdditionalMargin;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is assigned without an explicit cast, so a type mismatch throws ClassCastException on this
      // line instead of yielding null.
      AppCompatTextView bulletAdditionalMargin = ViewBindings.findChildViewById(rootView, id);
      if (bulletAdditionalMargin == null) {
        break missingId;
      }

      id = R.id.bulletCreditHoldingSell;
      AppCompatTextView bulletCreditHoldingSell = ViewBindings.findChildViewById(rootView, id);
      if (bulletCreditHoldingSell == null) {
        break missingId;
      }

      id = R.id.bulletOpeningBalance;
      AppCompatTextView bulletOpeningBalance = ViewBindings.findChildViewById(rootView, id);
      if (bulletOpeningBalance == null) {
        break missingId;
      }

      id = R.id.bulletPayInAmount;
      AppCompatTextView bulletPayInAmount = ViewBindings.findChildViewById(rootView, id);
      if (bulletPayInAmount == null) {
        break missingId;
      }

      id = R.id.bulletPayoutAmount;
      // The local's type mirrors its field's type, here TextView. That correspondence is what lets
      // the final constructor call type-check.
      TextView bulletPayoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (bulletPayoutAmount == null) {
        break missingId;
      }

      id = R.id.cash_info;
      AppCompatImageView cashInfo = ViewBindings.findChildViewById(rootView, id);
      if (cashInfo == null) {
        break missingId;
      }

      id = R.id.cash_margin_layout;
      LinearLayout cashMarginLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashMarginLayout == null) {
        break missingId;
      }

      id = R.id.dottedLine;
      DottedLineView dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.guideline_drawable_end;
      // Guidelines are found through the same descendant search, so a guideline must sit below the
      // root like any other required view.
      Guideline guidelineDrawableEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDrawableEnd == null) {
        break missingId;
      }

      id = R.id.guideline_drawable_start;
      Guideline guidelineDrawableStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDrawableStart == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.margin_layout;
      LinearLayout marginLayout = ViewBindings.findChildViewById(rootView, id);
      if (marginLayout == null) {
        break missingId;
      }

      id = R.id.option_info;
      AppCompatImageView optionInfo = ViewBindings.findChildViewById(rootView, id);
      if (optionInfo == null) {
        break missingId;
      }

      id = R.id.realised_info;
      AppCompatImageView realisedInfo = ViewBindings.findChildViewById(rootView, id);
      if (realisedInfo == null) {
        break missingId;
      }

      id = R.id.textAdditionalMargin;
      AppCompatTextView textAdditionalMargin = ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalMargin == null) {
        break missingId;
      }

      id = R.id.textAdditionalMarginAmount;
      AppCompatTextView textAdditionalMarginAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalMarginAmount == null) {
        break missingId;
      }

      id = R.id.textCreditHoldingSell;
      AppCompatTextView textCreditHoldingSell = ViewBindings.findChildViewById(rootView, id);
      if (textCreditHoldingSell == null) {
        break missingId;
      }

      id = R.id.textCreditHoldingSellAmount;
      AppCompatTextView textCreditHoldingSellAmount = ViewBindings.findChildViewById(rootView, id);
      if (textCreditHoldingSellAmount == null) {
        break missingId;
      }

      id = R.id.textOpeningBalance;
      AppCompatTextView textOpeningBalance = ViewBindings.findChildViewById(rootView, id);
      if (textOpeningBalance == null) {
        break missingId;
      }

      id = R.id.textOpeningBalanceAmount;
      AppCompatTextView textOpeningBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (textOpeningBalanceAmount == null) {
        break missingId;
      }

      id = R.id.textPayInAmount;
      AppCompatTextView textPayInAmount = ViewBindings.findChildViewById(rootView, id);
      if (textPayInAmount == null) {
        break missingId;
      }

      id = R.id.textPayInAmountValue;
      TextView textPayInAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (textPayInAmountValue == null) {
        break missingId;
      }

      id = R.id.textPayoutAmount;
      TextView textPayoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (textPayoutAmount == null) {
        break missingId;
      }

      id = R.id.textPayoutAmountValue;
      AppCompatTextView textPayoutAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (textPayoutAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      AppCompatTextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_cash_margin;
      AppCompatTextView tvCashMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvCashMargin == null) {
        break missingId;
      }

      id = R.id.tv_cash_margin_value;
      AppCompatTextView tvCashMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCashMarginValue == null) {
        break missingId;
      }

      id = R.id.tv_cash_value;
      AppCompatTextView tvCashValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCashValue == null) {
        break missingId;
      }

      // Looked up independently of tv_cash_margin_value above, so the layout must contain a
      // separate view under this ID as well.
      id = R.id.tv_cashmargin_value;
      AppCompatTextView tvCashmarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCashmarginValue == null) {
        break missingId;
      }

      id = R.id.tv_collateral_margin;
      AppCompatTextView tvCollateralMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralMargin == null) {
        break missingId;
      }

      id = R.id.tv_future_option_selling;
      AppCompatTextView tvFutureOptionSelling = ViewBindings.findChildViewById(rootView, id);
      if (tvFutureOptionSelling == null) {
        break missingId;
      }

      id = R.id.tv_future_option_selling_value;
      AppCompatTextView tvFutureOptionSellingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFutureOptionSellingValue == null) {
        break missingId;
      }

      id = R.id.tv_intraday;
      AppCompatTextView tvIntraday = ViewBindings.findChildViewById(rootView, id);
      if (tvIntraday == null) {
        break missingId;
      }

      id = R.id.tv_intraday_value;
      AppCompatTextView tvIntradayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntradayValue == null) {
        break missingId;
      }

      id = R.id.tv_manage_cash;
      // A TextView local accepts either a framework or an AppCompat text view from the layout, so
      // this lookup tolerates both.
      TextView tvManageCash = ViewBindings.findChildViewById(rootView, id);
      if (tvManageCash == null) {
        break missingId;
      }

      id = R.id.tv_margin;
      AppCompatTextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tv_margin_value;
      AppCompatTextView tvMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginValue == null) {
        break missingId;
      }

      id = R.id.tv_option_buying;
      AppCompatTextView tvOptionBuying = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionBuying == null) {
        break missingId;
      }

      id = R.id.tv_option_buying_value;
      AppCompatTextView tvOptionBuyingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionBuyingValue == null) {
        break missingId;
      }

      id = R.id.tv_option_premium;
      AppCompatTextView tvOptionPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionPremium == null) {
        break missingId;
      }

      id = R.id.tv_option_premium_value;
      AppCompatTextView tvOptionPremiumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionPremiumValue == null) {
        break missingId;
      }

      id = R.id.tv_pay_later;
      AppCompatTextView tvPayLater = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLater == null) {
        break missingId;
      }

      id = R.id.tv_pay_later_value;
      AppCompatTextView tvPayLaterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLaterValue == null) {
        break missingId;
      }

      id = R.id.tv_realised_profit;
      AppCompatTextView tvRealisedProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvRealisedProfit == null) {
        break missingId;
      }

      id = R.id.tv_realised_profit_value;
      AppCompatTextView tvRealisedProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRealisedProfitValue == null) {
        break missingId;
      }

      id = R.id.tv_total_margin;
      // Last lookup. Getting past its check means every required view was found and the return
      // below will run.
      AppCompatTextView tvTotalMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMargin == null) {
        break missingId;
      }

      // The cast is the only type check on the root. A root of another type throws
      // ClassCastException here, after every child lookup has already succeeded. Arguments are
      // positional and must follow the constructor's parameter order exactly.
      return new CashMarginSheetBinding((ConstraintLayout) rootView, bulletAdditionalMargin,
          bulletCreditHoldingSell, bulletOpeningBalance, bulletPayInAmount, bulletPayoutAmount,
          cashInfo, cashMarginLayout, dottedLine, guidelineDrawableEnd, guidelineDrawableStart,
          guidelineEnd, guidelineMiddle, guidelineStart, marginLayout, optionInfo, realisedInfo,
          textAdditionalMargin, textAdditionalMarginAmount, textCreditHoldingSell,
          textCreditHoldingSellAmount, textOpeningBalance, textOpeningBalanceAmount, textPayInAmount,
          textPayInAmountValue, textPayoutAmount, textPayoutAmountValue, tvCash, tvCashMargin,
          tvCashMarginValue, tvCashValue, tvCashmarginValue, tvCollateralMargin,
          tvFutureOptionSelling, tvFutureOptionSellingValue, tvIntraday, tvIntradayValue,
          tvManageCash, tvMargin, tvMarginValue, tvOptionBuying, tvOptionBuyingValue,
          tvOptionPremium, tvOptionPremiumValue, tvPayLater, tvPayLaterValue, tvRealisedProfit,
          tvRealisedProfitValue, tvTotalMargin);
    }
    // Reached only through a break. The looked-up name is the full resource name of the failing ID
    // in package:type/entry form, for example ending in id/tv_total_margin when the last lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of both factories. Any
    // caller that gets a binding can rely on every field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
