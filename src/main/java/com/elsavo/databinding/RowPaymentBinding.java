/*
 * Holds typed references to six children of a ConstraintLayout row: a barrier, two image views, a
 * radio button, a text view and a RecyclerView. It is built only through bind, from a view the
 * caller has already inflated. bind checks each id in order and throws on the first one it cannot
 * find, so a returned instance has every field non-null. The root and fields never change after
 * construction.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class RowPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView ivAddSchemeIndicator;

  @NonNull
  public final AppCompatImageView ivAmcLogo;

  @NonNull
  public final RadioButton mfSelectFund;

  @NonNull
  public final AppCompatTextView mfTvSchemeName;

  @NonNull
  public final RecyclerView rvPortfolioRecyclerView;

  /**
   * Only bind calls this, after each lookup has returned a view.
   */
  private RowPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView ivAddSchemeIndicator, @NonNull AppCompatImageView ivAmcLogo,
      @NonNull RadioButton mfSelectFund, @NonNull AppCompatTextView mfTvSchemeName,
      @NonNull RecyclerView rvPortfolioRecyclerView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivAddSchemeIndicator = ivAddSchemeIndicator;
    this.ivAmcLogo = ivAmcLogo;
    this.mfSelectFund = mfSelectFund;
    this.mfTvSchemeName = mfTvSchemeName;
    this.rvPortfolioRecyclerView = rvPortfolioRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentBinding bind(@NonNull View rootView) {
    // Records the current id so the code after the block can report which lookup failed. The ids
    // are tried from barrier to rv_portfolio_recycler_view, so if both iv_amc_logo and
    // mf_select_fund are absent, only iv_amc_logo is named.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the views under rootView and yields null when the id is not
      // found, which sends control past the block.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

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

      // Casting here means a root that is not a ConstraintLayout fails with ClassCastException
      // rather than with the absent-view message.
      return new RowPaymentBinding((ConstraintLayout) rootView, barrier, ivAddSchemeIndicator,
          ivAmcLogo, mfSelectFund, mfTvSchemeName, rvPortfolioRecyclerView);
    }
    // Reached only by a break; the exception is a NullPointerException built to carry the resource
    // name, not the result of dereferencing null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
