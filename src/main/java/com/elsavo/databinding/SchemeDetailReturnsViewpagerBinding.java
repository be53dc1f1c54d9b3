/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout: a tab
 * indicator, a ViewPager2, a title text view, and several included sub-layouts, each wrapped in
 * its own binding object. Instances come only from the static bind, which searches the given root
 * for each child in a fixed order, binds each included layout through that layout's own bind
 * method, and passes everything to the private constructor. The first lookup that finds nothing
 * stops the sequence, and a NullPointerException names the absent id.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fiadvisor.R;
import com.google.android.material.tabs.TabLayout;

public final class SchemeDetailReturnsViewpagerBinding implements ViewBinding {
  /**
   * The view passed to bind, kept under its concrete ConstraintLayout type so getRoot can hand it
   * back without a cast by the caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout circlePagerIndicator;

  /**
   * Binding over the included chart view found at il_chart, not the raw view; the chart layout's
   * children are reached through this object.
   */
  @NonNull
  public final IncludeSchemeDetailChartBinding ilChart;

  /**
   * The three row fields share one binding type but each wraps a different included view, so the
   * same child field name on each refers to a different view.
   */
  @NonNull
  public final IncludeSchemeDetailTextviewRowBinding llIncludeInvestmentAmount;

  @NonNull
  public final IncludeSchemeDetailTextviewRowBinding llIncludeInvestmentType;

  @NonNull
  public final IncludeSchemeDetailTextviewRowBinding llIncludeInvestmentYears;

  @NonNull
  public final AppCompatTextView mfTvGrowthPerformanceTitle;

  /**
   * vDivider and vDivider1 are separate bindings of the same divider layout, found at v_divider
   * and v_divider_1.
   */
  @NonNull
  public final IncludeBlueDividerLineBinding vDivider;

  @NonNull
  public final IncludeBlueDividerLineBinding vDivider1;

  @NonNull
  public final ViewPager2 viewPagerSchemeReturns;

  private SchemeDetailReturnsViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout circlePagerIndicator, @NonNull IncludeSchemeDetailChartBinding ilChart,
      @NonNull IncludeSchemeDetailTextviewRowBinding llIncludeInvestmentAmount,
      @NonNull IncludeSchemeDetailTextviewRowBinding llIncludeInvestmentType,
      @NonNull IncludeSchemeDetailTextviewRowBinding llIncludeInvestmentYears,
      @NonNull AppCompatTextView mfTvGrowthPerformanceTitle,
      @NonNull IncludeBlueDividerLineBinding vDivider,
      @NonNull IncludeBlueDividerLineBinding vDivider1, @NonNull ViewPager2 viewPagerSchemeReturns) {
    this.rootView = rootView;
    this.circlePagerIndicator = circlePagerIndicator;
    this.ilChart = ilChart;
    this.llIncludeInvestmentAmount = llIncludeInvestmentAmount;
    this.llIncludeInvestmentType = llIncludeInvestmentType;
    this.llIncludeInvestmentYears = llIncludeInvestmentYears;
    this.mfTvGrowthPerformanceTitle = mfTvGrowthPerformanceTitle;
    this.vDivider = vDivider;
    this.vDivider1 = vDivider1;
    this.viewPagerSchemeReturns = viewPagerSchemeReturns;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout; the value is the same root
   * that was given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run in the order below, and each assigns id before searching. After a break, id
   * therefore holds the first absent view: with circle_pager_indicator present but il_chart
   * absent, id is R.id.il_chart when the block is left, and that name goes into the message.
   */
  @NonNull
  public static SchemeDetailReturnsViewpagerBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to report its id.
    int id;
    missingId: {
      id = R.id.circle_pager_indicator;
      TabLayout circlePagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circlePagerIndicator == null) {
        break missingId;
      }

      id = R.id.il_chart;
      View ilChart = ViewBindings.findChildViewById(rootView, id);
      if (ilChart == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, so anything it throws leaves this
      // method before the remaining siblings, down to view_pager_scheme_returns, are searched.
      IncludeSchemeDetailChartBinding binding_ilChart = IncludeSchemeDetailChartBinding.bind(ilChart);

      id = R.id.ll_include_investment_amount;
      View llIncludeInvestmentAmount = ViewBindings.findChildViewById(rootView, id);
      if (llIncludeInvestmentAmount == null) {
        break missingId;
      }
      IncludeSchemeDetailTextviewRowBinding binding_llIncludeInvestmentAmount = IncludeSchemeDetailTextviewRowBinding.bind(llIncludeInvestmentAmount);

      id = R.id.ll_include_investment_type;
      View llIncludeInvestmentType = ViewBindings.findChildViewById(rootView, id);
      if (llIncludeInvestmentType == null) {
        break missingId;
      }
      IncludeSchemeDetailTextviewRowBinding binding_llIncludeInvestmentType = IncludeSchemeDetailTextviewRowBinding.bind(llIncludeInvestmentType);

      id = R.id.ll_include_investment_years;
      View llIncludeInvestmentYears = ViewBindings.findChildViewById(rootView, id);
      if (llIncludeInvestmentYears == null) {
        break missingId;
      }
      IncludeSchemeDetailTextviewRowBinding binding_llIncludeInvestmentYears = IncludeSchemeDetailTextviewRowBinding.bind(llIncludeInvestmentYears);

      id = R.id.mf_tv_growth_performance_title;
      AppCompatTextView mfTvGrowthPerformanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (mfTvGrowthPerformanceTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }
      IncludeBlueDividerLineBinding binding_vDivider = IncludeBlueDividerLineBinding.bind(vDivider);

      id = R.id.v_divider_1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }
      IncludeBlueDividerLineBinding binding_vDivider1 = IncludeBlueDividerLineBinding.bind(vDivider1);

      id = R.id.view_pager_scheme_returns;
      ViewPager2 viewPagerSchemeReturns = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSchemeReturns == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast needs a ConstraintLayout root; a
      // root of any other type throws ClassCastException here, after all children were found.
      return new SchemeDetailReturnsViewpagerBinding((ConstraintLayout) rootView,
          circlePagerIndicator, binding_ilChart, binding_llIncludeInvestmentAmount,
          binding_llIncludeInvestmentType, binding_llIncludeInvestmentYears,
          mfTvGrowthPerformanceTitle, binding_vDivider, binding_vDivider1, viewPagerSchemeReturns);
    }
    // Runs only after a break. getResourceName turns the numeric id left in id into its full
    // resource name, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
