/*
 * Gives typed access to the six child views of a scheme header: one image view, four text views
 * and a FIRoundCornerProgressBar. bind takes the root of a header that is already inflated, looks
 * up each child by id and throws if any one is absent. The private constructor only stores what
 * bind found, and getRoot returns the ConstraintLayout that bind was given.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavo.mutualfund.utils.FIRoundCornerProgressBar;
import com.fiadvisor.R;

/**
 * Binds an included item_portfolio_scheme_header; the including layout inflates it and passes its
 * root to bind.
 */
public final class ItemPortfolioSchemeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAmcLogo;

  @NonNull
  public final AppCompatTextView mfTvSchemeName;

  /**
   * The lookup is generic, so a view found under pb_category that is not a
   * FIRoundCornerProgressBar fails with ClassCastException at this assignment in bind.
   */
  @NonNull
  public final FIRoundCornerProgressBar pbCategory;

  @NonNull
  public final AppCompatTextView tvPF;

  @NonNull
  public final AppCompatTextView tvSchemeCategory;

  @NonNull
  public final AppCompatTextView tvTagOffline;

  /**
   * bind is the only caller, and it calls only after all six lookups return a view.
   */
  private ItemPortfolioSchemeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAmcLogo, @NonNull AppCompatTextView mfTvSchemeName,
      @NonNull FIRoundCornerProgressBar pbCategory, @NonNull AppCompatTextView tvPF,
      @NonNull AppCompatTextView tvSchemeCategory, @NonNull AppCompatTextView tvTagOffline) {
    this.rootView = rootView;
    this.ivAmcLogo = ivAmcLogo;
    this.mfTvSchemeName = mfTvSchemeName;
    this.pbCategory = pbCategory;
    this.tvPF = tvPF;
    this.tvSchemeCategory = tvSchemeCategory;
    this.tvTagOffline = tvTagOffline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortfolioSchemeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id naming that view, and the
    // views after it are never searched.
    missingId: {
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

      id = R.id.pb_category;
      FIRoundCornerProgressBar pbCategory = ViewBindings.findChildViewById(rootView, id);
      if (pbCategory == null) {
        break missingId;
      }

      id = R.id.tv_p_f;
      AppCompatTextView tvPF = ViewBindings.findChildViewById(rootView, id);
      if (tvPF == null) {
        break missingId;
      }

      id = R.id.tv_scheme_category;
      AppCompatTextView tvSchemeCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeCategory == null) {
        break missingId;
      }

      id = R.id.tv_tag_offline;
      AppCompatTextView tvTagOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvTagOffline == null) {
        break missingId;
      }

      // The header root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPortfolioSchemeHeaderBinding((ConstraintLayout) rootView, ivAmcLogo,
          mfTvSchemeName, pbCategory, tvPF, tvSchemeCategory, tvTagOffline);
    }
    // Example: if tv_tag_offline is missing, id holds R.id.tv_tag_offline and the
    // NullPointerException message ends with its package:id/tv_tag_offline resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
