/*
 * Binds an already inflated authorisation row, exposing its views, a ConstraintLayout barrier and
 * group, and two nested bindings for included layouts. There is no inflate here, so callers
 * inflate the layout themselves and pass its root to bind. bind looks up each id in turn and wraps
 * the two included layouts through their own binding classes. It throws naming the first id it
 * cannot find, and the root view doubles as clHeaderRow.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class RowAuthorisationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Same object as rootView, assigned in bind from the cast root.
   */
  @NonNull
  public final ConstraintLayout clHeaderRow;

  @NonNull
  public final View currentSipDivider;

  /**
   * Holds a binding rather than a plain view, built by passing the view found under
   * current_stp_layout_container to FragmentCurrentStpContainerBinding.bind.
   */
  @NonNull
  public final FragmentCurrentStpContainerBinding currentStpLayoutContainer;

  @NonNull
  public final Group grpTransferTo;

  /**
   * Likewise a binding, built by passing the view with id include_authcurve to
   * MfAuthCurveRowBinding.bind.
   */
  @NonNull
  public final MfAuthCurveRowBinding includeAuthcurve;

  @NonNull
  public final AppCompatImageView ivAddSchemeIndicator;

  @NonNull
  public final AppCompatImageView ivAmcLogo;

  @NonNull
  public final AppCompatImageView ivExtend;

  @NonNull
  public final RadioButton mfSelectFund;

  @NonNull
  public final AppCompatTextView mfTvSchemeName;

  @NonNull
  public final RecyclerView rvPortfolioRecyclerView;

  @NonNull
  public final TextView tvMfTransferTo;

  private RowAuthorisationBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clHeaderRow, @NonNull View currentSipDivider,
      @NonNull FragmentCurrentStpContainerBinding currentStpLayoutContainer,
      @NonNull Group grpTransferTo, @NonNull MfAuthCurveRowBinding includeAuthcurve,
      @NonNull AppCompatImageView ivAddSchemeIndicator, @NonNull AppCompatImageView ivAmcLogo,
      @NonNull AppCompatImageView ivExtend, @NonNull RadioButton mfSelectFund,
      @NonNull AppCompatTextView mfTvSchemeName, @NonNull RecyclerView rvPortfolioRecyclerView,
      @NonNull TextView tvMfTransferTo) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clHeaderRow = clHeaderRow;
    this.currentSipDivider = currentSipDivider;
    this.currentStpLayoutContainer = currentStpLayoutContainer;
    this.grpTransferTo = grpTransferTo;
    this.includeAuthcurve = includeAuthcurve;
    this.ivAddSchemeIndicator = ivAddSchemeIndicator;
    this.ivAmcLogo = ivAmcLogo;
    this.ivExtend = ivExtend;
    this.mfSelectFund = mfSelectFund;
    this.mfTvSchemeName = mfTvSchemeName;
    this.rvPortfolioRecyclerView = rvPortfolioRecyclerView;
    this.tvMfTransferTo = tvMfTransferTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each id is stored before its lookup, so the labeled break leaves id naming the absent view. If
   * barrier were missing, id would equal R.id.barrier and nothing after it would be searched.
   */
  @NonNull
  public static RowAuthorisationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The root is used as clHeaderRow without a lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, after the barrier lookup has already passed.
      ConstraintLayout clHeaderRow = (ConstraintLayout) rootView;

      id = R.id.current_sip_divider;
      View currentSipDivider = ViewBindings.findChildViewById(rootView, id);
      if (currentSipDivider == null) {
        break missingId;
      }

      id = R.id.current_stp_layout_container;
      View currentStpLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentStpLayoutContainer == null) {
        break missingId;
      }
      // The found view is handed to the included layout's bind, and the field keeps the resulting
      // binding, not the view. Anything that bind throws passes straight out of this method
      // without reaching the missing-id message below.
      FragmentCurrentStpContainerBinding binding_currentStpLayoutContainer = FragmentCurrentStpContainerBinding.bind(currentStpLayoutContainer);

      id = R.id.grp_transfer_to;
      Group grpTransferTo = ViewBindings.findChildViewById(rootView, id);
      if (grpTransferTo == null) {
        break missingId;
      }

      id = R.id.include_authcurve;
      View includeAuthcurve = ViewBindings.findChildViewById(rootView, id);
      if (includeAuthcurve == null) {
        break missingId;
      }
      // Same pattern as the STP container: the include_authcurve view must exist before
      // MfAuthCurveRowBinding.bind is called on it.
      MfAuthCurveRowBinding binding_includeAuthcurve = MfAuthCurveRowBinding.bind(includeAuthcurve);

      id = R.id.iv_add_scheme_indicator;
      AppCompatImageView ivAddSchemeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSchemeIndicator == null) {
        break missingId;
      }

      id = R.id.iv_amc_logo;
      AppCompatImageView ivAmcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAmcLogo == null) {
        break missingId;
      }

      id = R.id.iv_extend;
      AppCompatImageView ivExtend = ViewBindings.findChildViewById(rootView, id);
      if (ivExtend == null) {
        break missingId;
      }

      id = R.id.mf_select_fund;
      RadioButton mfSelectFund = ViewBindings.findChildViewById(rootView, id);
      if (mfSelectFund == null) {
        break missingId;
      }

      id = R.id.mf_tv_scheme_name;
      AppCompatTextView mfTvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (mfTvSchemeName == null) {
        break missingId;
      }

      id = R.id.rv_portfolio_recycler_view;
      RecyclerView rvPortfolioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvPortfolioRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_mf_transfer_to;
      TextView tvMfTransferTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMfTransferTo == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several neighbouring
      // parameters share a type, such as the three AppCompatImageView values in a row, so a swap
      // would still compile but bind the wrong views.
      return new RowAuthorisationBinding((ConstraintLayout) rootView, barrier, clHeaderRow,
          currentSipDivider, binding_currentStpLayoutContainer, grpTransferTo,
          binding_includeAuthcurve, ivAddSchemeIndicator, ivAmcLogo, ivExtend, mfSelectFund,
          mfTvSchemeName, rvPortfolioRecyclerView, tvMfTransferTo);
    }
    // Builds the exception message from the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
