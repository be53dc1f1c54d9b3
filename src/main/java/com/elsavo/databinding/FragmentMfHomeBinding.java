/*
 * Inflates or wraps the fragment_mf_home layout and exposes twenty of its views as final fields,
 * so callers reach them without repeated lookups. inflate builds the hierarchy and hands its root
 * to bind. bind walks a fixed list of ids under that root and wraps four included sub-layouts in
 * their own binding objects. Only then does it call the private constructor. Once built, an
 * instance only holds references: every field points into the single tree returned by getRoot, and
 * nothing is looked up again.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentMfHomeBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and reachable only through getRoot. bind casts the
   * view it receives to ConstraintLayout, so any other root type fails there with a
   * ClassCastException, and only after all twenty child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fiLayout;

  /**
   * Not the included view itself but the object IncludeViewLoadingIndicatorBinding.bind made from
   * the view found under il_loader. Its children are reached through that object's fields, not
   * through this class.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final AppCompatImageView ivLoanBanner;

  @NonNull
  public final IncludeKycRejectionLayoutBinding llLayout;

  @NonNull
  public final MfBgActionNeedBinding mfActionNeeded;

  @NonNull
  public final ConstraintLayout mfConstraintGainLayout;

  @NonNull
  public final RecyclerView mfFiSelectFunds;

  @NonNull
  public final ScrollView mfHomeScroll;

  @NonNull
  public final TextView mfInvestText;

  @NonNull
  public final IncludeMfLoanBannerBinding mfPreApprovalLoanBanner;

  @NonNull
  public final RecyclerView rvCurrentSystematicEntry;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final RecyclerView rvTopCategories;

  @NonNull
  public final ConstraintLayout slideAnimLay;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ConstraintLayout topCategoryLayout;

  @NonNull
  public final TextView tvCurrentSystematicPlans;

  @NonNull
  public final TextView tvFiSelectFunds;

  @NonNull
  public final TextView tvRecommendedViewAll;

  @NonNull
  public final TextView tvTopCategories;

  /**
   * Only bind calls this, after every reference has been found non-null. The argument order must
   * match the field list exactly: several parameters share a type, such as the five TextViews and
   * four RecyclerViews, so a swapped pair would still compile and bind the wrong views.
   */
  private FragmentMfHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fiLayout, @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull AppCompatImageView ivLoanBanner, @NonNull IncludeKycRejectionLayoutBinding llLayout,
      @NonNull MfBgActionNeedBinding mfActionNeeded,
      @NonNull ConstraintLayout mfConstraintGainLayout, @NonNull RecyclerView mfFiSelectFunds,
      @NonNull ScrollView mfHomeScroll, @NonNull TextView mfInvestText,
      @NonNull IncludeMfLoanBannerBinding mfPreApprovalLoanBanner,
      @NonNull RecyclerView rvCurrentSystematicEntry, @NonNull RecyclerView rvGrid,
      @NonNull RecyclerView rvTopCategories, @NonNull ConstraintLayout slideAnimLay,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull ConstraintLayout topCategoryLayout,
      @NonNull TextView tvCurrentSystematicPlans, @NonNull TextView tvFiSelectFunds,
      @NonNull TextView tvRecommendedViewAll, @NonNull TextView tvTopCategories) {
    this.rootView = rootView;
    this.fiLayout = fiLayout;
    this.ilLoader = ilLoader;
    this.ivLoanBanner = ivLoanBanner;
    this.llLayout = llLayout;
    this.mfActionNeeded = mfActionNeeded;
    this.mfConstraintGainLayout = mfConstraintGainLayout;
    this.mfFiSelectFunds = mfFiSelectFunds;
    this.mfHomeScroll = mfHomeScroll;
    this.mfInvestText = mfInvestText;
    this.mfPreApprovalLoanBanner = mfPreApprovalLoanBanner;
    this.rvCurrentSystematicEntry = rvCurrentSystematicEntry;
    this.rvGrid = rvGrid;
    this.rvTopCategories = rvTopCategories;
    this.slideAnimLay = slideAnimLay;
    this.swipeContainer = swipeContainer;
    this.topCategoryLayout = topCategoryLayout;
    this.tvCurrentSystematicPlans = tvCurrentSystematicPlans;
    this.tvFiSelectFunds = tvFiSelectFunds;
    this.tvRecommendedViewAll = tvRecommendedViewAll;
    this.tvTopCategories = tvTopCategories;
  }

  /**
   * Returns the same instance on every call, the view bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. With attachToRoot true the inflater would return parent
    // instead of the layout's root, and bind would then search the wrong tree. Attaching is
    // therefore done by hand below.
    View root = inflater.inflate(R.layout.fragment_mf_home, parent, false);
    // When attachToParent is true, parent must be non-null. The root is appended as parent's last
    // child before any id is checked, so a missing view throws with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMfHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first absent id, so only that one is reported
    // even if later views are missing too. findChildViewById searches the descendants of rootView
    // but never rootView itself. It returns null when rootView is not a ViewGroup, which makes
    // fi_layout the reported id in that case.
    missingId: {
      id = R.id.fi_layout;
      ConstraintLayout fiLayout = ViewBindings.findChildViewById(rootView, id);
      if (fiLayout == null) {
        break missingId;
      }

      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found. Anything the nested bind throws
      // propagates from here, before the ids after il_loader are checked.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.iv_loan_banner;
      AppCompatImageView ivLoanBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivLoanBanner == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      View llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }
      IncludeKycRejectionLayoutBinding binding_llLayout = IncludeKycRejectionLayoutBinding.bind(llLayout);

      id = R.id.mf_action_needed;
      View mfActionNeeded = ViewBindings.findChildViewById(rootView, id);
      if (mfActionNeeded == null) {
        break missingId;
      }
      MfBgActionNeedBinding binding_mfActionNeeded = MfBgActionNeedBinding.bind(mfActionNeeded);

      id = R.id.mf_constraint_gain_layout;
      ConstraintLayout mfConstraintGainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mfConstraintGainLayout == null) {
        break missingId;
      }

      id = R.id.mf_fi_select_funds;
      RecyclerView mfFiSelectFunds = ViewBindings.findChildViewById(rootView, id);
      if (mfFiSelectFunds == null) {
        break missingId;
      }

      id = R.id.mf_home_scroll;
      ScrollView mfHomeScroll = ViewBindings.findChildViewById(rootView, id);
      if (mfHomeScroll == null) {
        break missingId;
      }

      id = R.id.mf_invest_text;
      TextView mfInvestText = ViewBindings.findChildViewById(rootView, id);
      if (mfInvestText == null) {
        break missingId;
      }

      id = R.id.mf_pre_approval_loan_banner;
      View mfPreApprovalLoanBanner = ViewBindings.findChildViewById(rootView, id);
      if (mfPreApprovalLoanBanner == null) {
        break missingId;
      }
      IncludeMfLoanBannerBinding binding_mfPreApprovalLoanBanner = IncludeMfLoanBannerBinding.bind(mfPreApprovalLoanBanner);

      id = R.id.rv_current_systematic_entry;
      RecyclerView rvCurrentSystematicEntry = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrentSystematicEntry == null) {
        break missingId;
      }

      id = R.id.rv_grid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.rv_top_categories;
      RecyclerView rvTopCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvTopCategories == null) {
        break missingId;
      }

      id = R.id.slide_anim_lay;
      ConstraintLayout slideAnimLay = ViewBindings.findChildViewById(rootView, id);
      if (slideAnimLay == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.top_category_layout;
      ConstraintLayout topCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (topCategoryLayout == null) {
        break missingId;
      }

      id = R.id.tv_current_systematic_plans;
      TextView tvCurrentSystematicPlans = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSystematicPlans == null) {
        break missingId;
      }

      id = R.id.tv_fi_select_funds;
      TextView tvFiSelectFunds = ViewBindings.findChildViewById(rootView, id);
      if (tvFiSelectFunds == null) {
        break missingId;
      }

      id = R.id.tv_recommended_view_all;
      TextView tvRecommendedViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedViewAll == null) {
        break missingId;
      }

      id = R.id.tv_top_categories;
      TextView tvTopCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvTopCategories == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The root cast happens here rather
      // than at the start, so a wrong root type surfaces as a ClassCastException only once every
      // child was found.
      return new FragmentMfHomeBinding((ConstraintLayout) rootView, fiLayout, binding_ilLoader,
          ivLoanBanner, binding_llLayout, binding_mfActionNeeded, mfConstraintGainLayout,
          mfFiSelectFunds, mfHomeScroll, mfInvestText, binding_mfPreApprovalLoanBanner,
          rvCurrentSystematicEntry, rvGrid, rvTopCategories, slideAnimLay, swipeContainer,
          topCategoryLayout, tvCurrentSystematicPlans, tvFiSelectFunds, tvRecommendedViewAll,
          tvTopCategories);
    }
    // id still holds the value set just before the failed lookup, because each break directly
    // follows its own assignment. getResourceName turns it into package:type/entry form. For
    // example, a missing rv_grid leaves id equal to R.id.rv_grid, and the message ends in
    // id/rv_grid. An id unknown to the resources would throw Resources.NotFoundException instead
    // of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
