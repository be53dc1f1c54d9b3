/*
 * Turns an inflated screen view tree into an object with typed, non-null fields for each required
 * child, two of which hold nested bindings for included sub-layouts rather than raw views. inflate
 * builds the tree and hands it to bind; bind can also be used alone on a tree inflated by other
 * means. bind searches for the children one by one in a fixed order and either returns a fully
 * filled object or throws, so a caller never holds a binding with a field left unset. All fields
 * are final and set once by the private constructor.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * A view binding for the {@code layout/mf_move_fragment.xml}
 */
public final class MfMoveFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbMfTc;

  @NonNull
  public final ConstraintLayout clMove;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds the binding built from the included view, not the included view itself.
   */
  @NonNull
  public final IncludeMoveFolioUnitsLayoutBinding ilFolioContainer;

  /**
   * Like ilFolioContainer, this holds a nested binding made from the view found under il_loader.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final AppCompatImageView ivSchemeLogo;

  @NonNull
  public final AppCompatTextView tvGoalName;

  @NonNull
  public final AppCompatTextView tvInvestor;

  @NonNull
  public final TextView tvMfMoveTo;

  @NonNull
  public final AppCompatTextView tvProceed;

  @NonNull
  public final AppCompatTextView tvSchemeName;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final AppCompatTextView tvTargetPortfolio;

  @NonNull
  public final AppCompatTextView tvTermsConditions;

  @NonNull
  public final View vDivider;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private MfMoveFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbMfTc, @NonNull ConstraintLayout clMove,
      @NonNull Guideline guideline,
      @NonNull IncludeMoveFolioUnitsLayoutBinding ilFolioContainer,
      @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull AppCompatImageView ivSchemeLogo, @NonNull AppCompatTextView tvGoalName,
      @NonNull AppCompatTextView tvInvestor, @NonNull TextView tvMfMoveTo,
      @NonNull AppCompatTextView tvProceed, @NonNull AppCompatTextView tvSchemeName,
      @NonNull AppCompatTextView tvSelect, @NonNull AppCompatTextView tvTargetPortfolio,
      @NonNull AppCompatTextView tvTermsConditions, @NonNull View vDivider) {
    this.rootView = rootView;
    this.cbMfTc = cbMfTc;
    this.clMove = clMove;
    this.guideline = guideline;
    this.ilFolioContainer = ilFolioContainer;
    this.ilLoader = ilLoader;
    this.ivSchemeLogo = ivSchemeLogo;
    this.tvGoalName = tvGoalName;
    this.tvInvestor = tvInvestor;
    this.tvMfMoveTo = tvMfMoveTo;
    this.tvProceed = tvProceed;
    this.tvSchemeName = tvSchemeName;
    this.tvSelect = tvSelect;
    this.tvTargetPortfolio = tvTargetPortfolio;
    this.tvTermsConditions = tvTermsConditions;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfMoveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout params; the view is added below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mf_move_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfMoveFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the failure exit: every lookup sets id first, and a null result breaks here
    // with id still naming the view that was not found. Because the order is fixed, if both
    // cb_mf_tc and tv_select are absent the message names cb_mf_tc.
    missingId: {
      id = R.id.cb_mf_tc;
      // findChildViewById is generic and the result is cast to the declared type, so a child with
      // this id but another view class fails with ClassCastException here instead of the
      // NullPointerException below.
      AppCompatCheckBox cbMfTc = ViewBindings.findChildViewById(rootView, id);
      if (cbMfTc == null) {
        break missingId;
      }

      id = R.id.cl_move;
      ConstraintLayout clMove = ViewBindings.findChildViewById(rootView, id);
      if (clMove == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.il_folio_container;
      // An included sub-layout is found as a plain View under the include's id, then wrapped by
      // its own binding on the next line.
      View ilFolioContainer = ViewBindings.findChildViewById(rootView, id);
      if (ilFolioContainer == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so anything it throws comes before the
      // checks for il_loader and the ids after it.
      IncludeMoveFolioUnitsLayoutBinding binding_ilFolioContainer = IncludeMoveFolioUnitsLayoutBinding.bind(ilFolioContainer);

      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.iv_scheme_logo;
      AppCompatImageView ivSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSchemeLogo == null) {
        break missingId;
      }

      id = R.id.tv_goal_name;
      AppCompatTextView tvGoalName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalName == null) {
        break missingId;
      }

      id = R.id.tv_investor;
      AppCompatTextView tvInvestor = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestor == null) {
        break missingId;
      }

      id = R.id.tv_mf_move_to;
      TextView tvMfMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMfMoveTo == null) {
        break missingId;
      }

      id = R.id.tv_proceed;
      AppCompatTextView tvProceed = ViewBindings.findChildViewById(rootView, id);
      if (tvProceed == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      AppCompatTextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_target_portfolio;
      AppCompatTextView tvTargetPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetPortfolio == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      AppCompatTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a
      // ConstraintLayout shows up as ClassCastException at this point.
      return new MfMoveFragmentBinding((ConstraintLayout) rootView, cbMfTc, clMove, guideline,
          binding_ilFolioContainer, binding_ilLoader, ivSchemeLogo, tvGoalName, tvInvestor,
          tvMfMoveTo, tvProceed, tvSchemeName, tvSelect, tvTargetPortfolio, tvTermsConditions,
          vDivider);
    }
    // getResourceName maps the failing id back to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
