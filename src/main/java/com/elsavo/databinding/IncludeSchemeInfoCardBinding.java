/*
 * Wraps an inflated scheme-detail card so callers reach its views through typed fields instead of
 * repeated id lookups. The static bind method walks a fixed list of ids under the given root and
 * stops at the first one it cannot find. Twelve of those ids point at included rows, and each row
 * view is handed to IncludeSchemeInfoRowBinding.bind so that the row's own children are resolved
 * inside that row. Only when every lookup succeeds does bind call the private constructor, which
 * stores each reference once in a final field. getRoot returns the card that bind received.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeSchemeInfoCardBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which is the same object stored in cvSchemeDetails, so the two
   * fields always refer to one card.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Found by id under the card. bind fails if it is absent, so this field is never null on a
   * returned binding.
   */
  @NonNull
  public final ConstraintLayout clSchemeDetail;

  @NonNull
  public final CardView cvSchemeDetails;

  /**
   * Both guidelines are required like every other child. A layout without either one makes bind
   * throw rather than leave the field empty.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  /**
   * Each row binding wraps one included row, and its children are searched for inside that row
   * only. Identical child ids in different rows therefore resolve to each row's own views.
   */
  @NonNull
  public final IncludeSchemeInfoRowBinding ilSchemeDetailAum;

  @NonNull
  public final IncludeSchemeInfoRowBinding ilSchemeDetailAverageMaturity;

  @NonNull
  public final IncludeSchemeInfoRowBinding ilSchemeDetailBenchMark;

  @NonNull
  public final IncludeSchemeInfoRowBinding ilSchemeDetailDayChange;

  @NonNull
  public final IncludeSchemeInfoRowBinding ilSchemeDetailLastDoubled;

  @NonNull
  public final IncludeSchemeInfoRowBinding ilSchemeDetailMinLumpsum;

  @NonNull
  public final IncludeSchemeInfoRowBinding ilSchemeDetailModifiedDuration;

  @NonNull
  public final IncludeSchemeInfoRowBinding ilSchemeDetailNav;

  @NonNull
  public final IncludeSchemeInfoRowBinding ilSchemeDetailPortfolioTurnover;

  @NonNull
  public final IncludeSchemeInfoRowBinding ilSchemeDetailRiskMeter;

  @NonNull
  public final IncludeSchemeInfoRowBinding ilSchemeDetailSipChange;

  @NonNull
  public final IncludeSchemeInfoRowBinding ilSchemeDetailYtm;

  /**
   * Held as a plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so every instance comes from bind after all eighteen references have been found
   * non-null. The fields are final and are never reassigned.
   */
  private IncludeSchemeInfoCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clSchemeDetail, @NonNull CardView cvSchemeDetails,
      @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull IncludeSchemeInfoRowBinding ilSchemeDetailAum,
      @NonNull IncludeSchemeInfoRowBinding ilSchemeDetailAverageMaturity,
      @NonNull IncludeSchemeInfoRowBinding ilSchemeDetailBenchMark,
      @NonNull IncludeSchemeInfoRowBinding ilSchemeDetailDayChange,
      @NonNull IncludeSchemeInfoRowBinding ilSchemeDetailLastDoubled,
      @NonNull IncludeSchemeInfoRowBinding ilSchemeDetailMinLumpsum,
      @NonNull IncludeSchemeInfoRowBinding ilSchemeDetailModifiedDuration,
      @NonNull IncludeSchemeInfoRowBinding ilSchemeDetailNav,
      @NonNull IncludeSchemeInfoRowBinding ilSchemeDetailPortfolioTurnover,
      @NonNull IncludeSchemeInfoRowBinding ilSchemeDetailRiskMeter,
      @NonNull IncludeSchemeInfoRowBinding ilSchemeDetailSipChange,
      @NonNull IncludeSchemeInfoRowBinding ilSchemeDetailYtm, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clSchemeDetail = clSchemeDetail;
    this.cvSchemeDetails = cvSchemeDetails;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.ilSchemeDetailAum = ilSchemeDetailAum;
    this.ilSchemeDetailAverageMaturity = ilSchemeDetailAverageMaturity;
    this.ilSchemeDetailBenchMark = ilSchemeDetailBenchMark;
    this.ilSchemeDetailDayChange = ilSchemeDetailDayChange;
    this.ilSchemeDetailLastDoubled = ilSchemeDetailLastDoubled;
    this.ilSchemeDetailMinLumpsum = ilSchemeDetailMinLumpsum;
    this.ilSchemeDetailModifiedDuration = ilSchemeDetailModifiedDuration;
    this.ilSchemeDetailNav = ilSchemeDetailNav;
    this.ilSchemeDetailPortfolioTurnover = ilSchemeDetailPortfolioTurnover;
    this.ilSchemeDetailRiskMeter = ilSchemeDetailRiskMeter;
    this.ilSchemeDetailSipChange = ilSchemeDetailSipChange;
    this.ilSchemeDetailYtm = ilSchemeDetailYtm;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the view bind received, cast to CardView, not a separate child.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Resolves each required view under rootView in a fixed order. The first missing one ends the
   * labeled block, so later ids are not checked and the message names only that first id. For
   * example, if guideline is present but guideline1 is absent, id still holds R.id.guideline1 when
   * the block is left, and that name goes into the message. rootView must be a CardView, since it
   * is cast twice.
   */
  @NonNull
  public static IncludeSchemeInfoCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block is the only way to reach the throw below. A full pass returns
    // from inside it.
    missingId: {
      id = R.id.cl_scheme_detail;
      // findChildViewById returns the match typed as the receiving variable. A view with this id
      // but of another class fails here with ClassCastException instead of being treated as
      // missing.
      ConstraintLayout clSchemeDetail = ViewBindings.findChildViewById(rootView, id);
      if (clSchemeDetail == null) {
        break missingId;
      }

      // The card has no lookup of its own; the root passed in serves as cvSchemeDetails. This cast
      // runs after cl_scheme_detail is found, so a non-CardView root that has that child fails
      // here with ClassCastException, not with the missing-view message.
      CardView cvSchemeDetails = (CardView) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.il_scheme_detail_aum;
      View ilSchemeDetailAum = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailAum == null) {
        break missingId;
      }
      // Binding the row right away means a row lacking one of its own children throws from the
      // nested bind, naming that child's id, before any later card id is tried.
      IncludeSchemeInfoRowBinding binding_ilSchemeDetailAum = IncludeSchemeInfoRowBinding.bind(ilSchemeDetailAum);

      id = R.id.il_scheme_detail_average_maturity;
      View ilSchemeDetailAverageMaturity = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailAverageMaturity == null) {
        break missingId;
      }
      IncludeSchemeInfoRowBinding binding_ilSchemeDetailAverageMaturity = IncludeSchemeInfoRowBinding.bind(ilSchemeDetailAverageMaturity);

      id = R.id.il_scheme_detail_bench_mark;
      View ilSchemeDetailBenchMark = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailBenchMark == null) {
        break missingId;
      }
      IncludeSchemeInfoRowBinding binding_ilSchemeDetailBenchMark = IncludeSchemeInfoRowBinding.bind(ilSchemeDetailBenchMark);

      id = R.id.il_scheme_detail_day_change;
      View ilSchemeDetailDayChange = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailDayChange == null) {
        break missingId;
      }
      IncludeSchemeInfoRowBinding binding_ilSchemeDetailDayChange = IncludeSchemeInfoRowBinding.bind(ilSchemeDetailDayChange);

      id = R.id.il_scheme_detail_last_doubled;
      View ilSchemeDetailLastDoubled = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailLastDoubled == null) {
        break missingId;
      }
      IncludeSchemeInfoRowBinding binding_ilSchemeDetailLastDoubled = IncludeSchemeInfoRowBinding.bind(ilSchemeDetailLastDoubled);

      id = R.id.il_scheme_detail_min_lumpsum;
      View ilSchemeDetailMinLumpsum = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailMinLumpsum == null) {
        break missingId;
      }
      IncludeSchemeInfoRowBinding binding_ilSchemeDetailMinLumpsum = IncludeSchemeInfoRowBinding.bind(ilSchemeDetailMinLumpsum);

      id = R.id.il_scheme_detail_modified_duration;
      View ilSchemeDetailModifiedDuration = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailModifiedDuration == null) {
        break missingId;
      }
      IncludeSchemeInfoRowBinding binding_ilSchemeDetailModifiedDuration = IncludeSchemeInfoRowBinding.bind(ilSchemeDetailModifiedDuration);

      id = R.id.il_scheme_detail_nav;
      View ilSchemeDetailNav = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailNav == null) {
        break missingId;
      }
      IncludeSchemeInfoRowBinding binding_ilSchemeDetailNav = IncludeSchemeInfoRowBinding.bind(ilSchemeDetailNav);

      id = R.id.il_scheme_detail_portfolio_turnover;
      View ilSchemeDetailPortfolioTurnover = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailPortfolioTurnover == null) {
        break missingId;
      }
      IncludeSchemeInfoRowBinding binding_ilSchemeDetailPortfolioTurnover = IncludeSchemeInfoRowBinding.bind(ilSchemeDetailPortfolioTurnover);

      id = R.id.il_scheme_detail_risk_meter;
      View ilSchemeDetailRiskMeter = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailRiskMeter == null) {
        break missingId;
      }
      IncludeSchemeInfoRowBinding binding_ilSchemeDetailRiskMeter = IncludeSchemeInfoRowBinding.bind(ilSchemeDetailRiskMeter);

      id = R.id.il_scheme_detail_sip_change;
      View ilSchemeDetailSipChange = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailSipChange == null) {
        break missingId;
      }
      IncludeSchemeInfoRowBinding binding_ilSchemeDetailSipChange = IncludeSchemeInfoRowBinding.bind(ilSchemeDetailSipChange);

      id = R.id.il_scheme_detail_ytm;
      View ilSchemeDetailYtm = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailYtm == null) {
        break missingId;
      }
      // This is the last of the twelve rows. Any failure inside it still stops bind before the
      // divider is checked.
      IncludeSchemeInfoRowBinding binding_ilSchemeDetailYtm = IncludeSchemeInfoRowBinding.bind(ilSchemeDetailYtm);

      // The divider is the final lookup, so it is reported missing only when everything before it
      // was found.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object already passed as
      // cvSchemeDetails.
      return new IncludeSchemeInfoCardBinding((CardView) rootView, clSchemeDetail, cvSchemeDetails,
          guideline, guideline1, binding_ilSchemeDetailAum, binding_ilSchemeDetailAverageMaturity,
          binding_ilSchemeDetailBenchMark, binding_ilSchemeDetailDayChange,
          binding_ilSchemeDetailLastDoubled, binding_ilSchemeDetailMinLumpsum,
          binding_ilSchemeDetailModifiedDuration, binding_ilSchemeDetailNav,
          binding_ilSchemeDetailPortfolioTurnover, binding_ilSchemeDetailRiskMeter,
          binding_ilSchemeDetailSipChange, binding_ilSchemeDetailYtm, viewDivider);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // that id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound card with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
