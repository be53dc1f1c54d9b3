/*
 * Binds a ConstraintLayout header with one image view and three text views, found by iv_amc_logo,
 * mf_tv_scheme_name, tv_scheme_category and tv_sort. Only bind is provided, so callers supply an
 * already-inflated root. It either returns a holder with all four views non-null or throws, naming
 * the first missing id.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludePortfolioTransactionHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAmcLogo;

  @NonNull
  public final AppCompatTextView mfTvSchemeName;

  @NonNull
  public final AppCompatTextView tvSchemeCategory;

  @NonNull
  public final AppCompatTextView tvSort;

  /**
   * Private; bind passes only views it has checked for null.
   */
  private IncludePortfolioTransactionHistoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAmcLogo, @NonNull AppCompatTextView mfTvSchemeName,
      @NonNull AppCompatTextView tvSchemeCategory, @NonNull AppCompatTextView tvSort) {
    this.rootView = rootView;
    this.ivAmcLogo = ivAmcLogo;
    this.mfTvSchemeName = mfTvSchemeName;
    this.tvSchemeCategory = tvSchemeCategory;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePortfolioTransactionHistoryHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Order matters only for error reporting: if both iv_amc_logo and tv_sort are absent, the
      // message names iv_amc_logo.
      id = R.id.iv_amc_logo;
      AppCompatImageView ivAmcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAmcLogo == null) {
        break missingId;
      }

      id = R.id.mf_tv_scheme_name;
      AppCompatTextView mfTvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (mfTvSchemeName == null) {
        break missingId;
      }

      id = R.id.tv_scheme_category;
      AppCompatTextView tvSchemeCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeCategory == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      AppCompatTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root of the wrong type
      // would raise ClassCastException.
      return new IncludePortfolioTransactionHistoryHeaderBinding((ConstraintLayout) rootView,
          ivAmcLogo, mfTvSchemeName, tvSchemeCategory, tvSort);
    }
    // id holds the last id tried, which is the one whose lookup returned null; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
