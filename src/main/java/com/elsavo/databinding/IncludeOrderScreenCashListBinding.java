/*
 * Binds a cash and margin summary layout: a ConstraintLayout root holding a nested info layout, a
 * Group, two images and thirteen text views, most of them in label and value pairs such as
 * available cash, collateral margin and the used margins. Callers either pass an inflater to
 * inflate, which inflates the layout and hands the result to bind, or pass an already inflated
 * view straight to bind. bind resolves all seventeen child views in declaration order and throws
 * as soon as one is missing, so a returned binding has every field set.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeOrderScreenCashListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCashInfo;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id, commonly so their
   * visibility can be changed together; the views it lists come from the layout resource.
   */
  @NonNull
  public final Group grpViews;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivCashMargin;

  /**
   * Each field ending in Value is the counterpart of the same name without the suffix, for example
   * tvAvailableCash and tvAvailableCashValue; tvCashMargin is the one text view with no such
   * partner.
   */
  @NonNull
  public final AppCompatTextView tvAvailableCash;

  @NonNull
  public final AppCompatTextView tvAvailableCashValue;

  @NonNull
  public final AppCompatTextView tvCashMargin;

  @NonNull
  public final AppCompatTextView tvCollateralMargin;

  @NonNull
  public final AppCompatTextView tvCollateralMarginValue;

  @NonNull
  public final AppCompatTextView tvUsedAdditionalMargin;

  @NonNull
  public final AppCompatTextView tvUsedAdditionalMarginValue;

  @NonNull
  public final AppCompatTextView tvUsedExposureMargin;

  @NonNull
  public final AppCompatTextView tvUsedExposureMarginValue;

  @NonNull
  public final AppCompatTextView tvUsedSpanMargin;

  @NonNull
  public final AppCompatTextView tvUsedSpanMarginValue;

  @NonNull
  public final AppCompatTextView tvUsedTotalMargin;

  @NonNull
  public final AppCompatTextView tvUsedTotalMarginValue;

  /**
   * Performs no checks of its own and relies on bind having resolved every view, which is why it
   * is private.
   */
  private IncludeOrderScreenCashListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCashInfo, @NonNull Group grpViews,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivCashMargin,
      @NonNull AppCompatTextView tvAvailableCash,
      @NonNull AppCompatTextView tvAvailableCashValue, @NonNull AppCompatTextView tvCashMargin,
      @NonNull AppCompatTextView tvCollateralMargin,
      @NonNull AppCompatTextView tvCollateralMarginValue,
      @NonNull AppCompatTextView tvUsedAdditionalMargin,
      @NonNull AppCompatTextView tvUsedAdditionalMarginValue,
      @NonNull AppCompatTextView tvUsedExposureMargin,
      @NonNull AppCompatTextView tvUsedExposureMarginValue,
      @NonNull AppCompatTextView tvUsedSpanMargin,
      @NonNull AppCompatTextView tvUsedSpanMarginValue,
      @NonNull AppCompatTextView tvUsedTotalMargin,
      @NonNull AppCompatTextView tvUsedTotalMarginValue) {
    this.rootView = rootView;
    this.clCashInfo = clCashInfo;
    this.grpViews = grpViews;
    this.ivArrow = ivArrow;
    this.ivCashMargin = ivCashMargin;
    this.tvAvailableCash = tvAvailableCash;
    this.tvAvailableCashValue = tvAvailableCashValue;
    this.tvCashMargin = tvCashMargin;
    this.tvCollateralMargin = tvCollateralMargin;
    this.tvCollateralMarginValue = tvCollateralMarginValue;
    this.tvUsedAdditionalMargin = tvUsedAdditionalMargin;
    this.tvUsedAdditionalMarginValue = tvUsedAdditionalMarginValue;
    this.tvUsedExposureMargin = tvUsedExposureMargin;
    this.tvUsedExposureMarginValue = tvUsedExposureMarginValue;
    this.tvUsedSpanMargin = tvUsedSpanMargin;
    this.tvUsedSpanMarginValue = tvUsedSpanMarginValue;
    this.tvUsedTotalMargin = tvUsedTotalMargin;
    this.tvUsedTotalMarginValue = tvUsedTotalMarginValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and then adds the root by hand, so a given parent still
   * supplies layout parameters for the root even when it is not attached.
   */
  @NonNull
  public static IncludeOrderScreenCashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_order_screen_cash_list, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated view goes through the same checks as a view passed in by a caller, so a layout
    // lacking any required id fails here too.
    return bind(root);
  }

  @NonNull
  public static IncludeOrderScreenCashListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Seventeen lookups follow in a fixed order, and the first null breaks out with id naming it;
    // a missing iv_arrow, for example, stops the search before iv_cash_margin or any text view is
    // tried.
    missingId: {
      id = R.id.cl_cash_info;
      // ViewBindings.findChildViewById searches all descendants of rootView, not only its direct
      // children, so views nested inside clCashInfo can still be found by the later lookups.
      ConstraintLayout clCashInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCashInfo == null) {
        break missingId;
      }

      id = R.id.grp_views;
      Group grpViews = ViewBindings.findChildViewById(rootView, id);
      if (grpViews == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_cash_margin;
      AppCompatImageView ivCashMargin = ViewBindings.findChildViewById(rootView, id);
      if (ivCashMargin == null) {
        break missingId;
      }

      id = R.id.tv_available_cash;
      AppCompatTextView tvAvailableCash = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCash == null) {
        break missingId;
      }

      id = R.id.tv_available_cash_value;
      AppCompatTextView tvAvailableCashValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCashValue == null) {
        break missingId;
      }

      id = R.id.tv_cash_margin;
      AppCompatTextView tvCashMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvCashMargin == null) {
        break missingId;
      }

      id = R.id.tv_collateral_margin;
      AppCompatTextView tvCollateralMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralMargin == null) {
        break missingId;
      }

      id = R.id.tv_collateral_margin_value;
      AppCompatTextView tvCollateralMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralMarginValue == null) {
        break missingId;
      }

      id = R.id.tv_used_additional_margin;
      AppCompatTextView tvUsedAdditionalMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedAdditionalMargin == null) {
        break missingId;
      }

      id = R.id.tv_used_additional_margin_value;
      AppCompatTextView tvUsedAdditionalMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedAdditionalMarginValue == null) {
        break missingId;
      }

      id = R.id.tv_used_exposure_margin;
      AppCompatTextView tvUsedExposureMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedExposureMargin == null) {
        break missingId;
      }

      id = R.id.tv_used_exposure_margin_value;
      AppCompatTextView tvUsedExposureMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedExposureMarginValue == null) {
        break missingId;
      }

      id = R.id.tv_used_span_margin;
      AppCompatTextView tvUsedSpanMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedSpanMargin == null) {
        break missingId;
      }

      id = R.id.tv_used_span_margin_value;
      AppCompatTextView tvUsedSpanMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedSpanMarginValue == null) {
        break missingId;
      }

      id = R.id.tv_used_total_margin;
      AppCompatTextView tvUsedTotalMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTotalMargin == null) {
        break missingId;
      }

      id = R.id.tv_used_total_margin_value;
      AppCompatTextView tvUsedTotalMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTotalMarginValue == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many neighbours share the
      // AppCompatTextView type, so a swapped pair would still compile and put a label view in a
      // value field.
      return new IncludeOrderScreenCashListBinding((ConstraintLayout) rootView, clCashInfo,
          grpViews, ivArrow, ivCashMargin, tvAvailableCash, tvAvailableCashValue, tvCashMargin,
          tvCollateralMargin, tvCollateralMarginValue, tvUsedAdditionalMargin,
          tvUsedAdditionalMarginValue, tvUsedExposureMargin, tvUsedExposureMarginValue,
          tvUsedSpanMargin, tvUsedSpanMarginValue, tvUsedTotalMargin, tvUsedTotalMarginValue);
    }
    // Only the first missing id is reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
