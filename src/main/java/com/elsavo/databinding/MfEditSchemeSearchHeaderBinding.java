/*
 * Wraps a header view that has already been inflated and whose root is a ConstraintLayout, giving
 * typed references to its barrier, two image views, a radio button and a text view. bind looks up
 * each child by resource id in a fixed order. Only when all five are found does it call the
 * private constructor, which just stores them. The first absent child stops the search and is
 * named in a NullPointerException, so a caller gets either a complete binding or an exception,
 * never a partial one.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * There is no inflate method, so an instance comes only from bind on a view inflated elsewhere.
 */
public final class MfEditSchemeSearchHeaderBinding implements ViewBinding {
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

  private MfEditSchemeSearchHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatImageView ivAddSchemeIndicator,
      @NonNull AppCompatImageView ivAmcLogo, @NonNull RadioButton mfSelectFund,
      @NonNull AppCompatTextView mfTvSchemeName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivAddSchemeIndicator = ivAddSchemeIndicator;
    this.ivAmcLogo = ivAmcLogo;
    this.mfSelectFund = mfSelectFund;
    this.mfTvSchemeName = mfTvSchemeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The cast at the return means rootView must be a ConstraintLayout, or a ClassCastException
   * follows once every child has been found.
   */
  @NonNull
  public static MfEditSchemeSearchHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    // id is set before each lookup, so after a break it holds the failed id. For example, if
    // barrier and iv_add_scheme_indicator are found but iv_amc_logo is not, the message names
    // iv_amc_logo and the last two lookups never run.
    missingId: {
      id = R.id.barrier;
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

      return new MfEditSchemeSearchHeaderBinding((ConstraintLayout) rootView, barrier,
          ivAddSchemeIndicator, ivAmcLogo, mfSelectFund, mfTvSchemeName);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
