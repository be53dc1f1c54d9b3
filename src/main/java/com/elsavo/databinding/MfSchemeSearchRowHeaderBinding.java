/*
 * Wraps an already inflated scheme search row header, whose root must be a ConstraintLayout, and
 * exposes its eleven child views as final fields. The static bind method is the only way to build
 * an instance. It looks up the child ids in a fixed order, wraps two of the found views in their
 * own binding types, and passes everything to the private constructor. There is no inflate method
 * here, so callers supply a view that already contains these ids.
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

public final class MfSchemeSearchRowHeaderBinding implements ViewBinding {
  /**
   * The same object bind received, typed as ConstraintLayout by the cast in bind; reachable from
   * outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * A nested binding rather than a view: its root is the child found under il_ratings, and that
   * layout's own children are reached through its fields.
   */
  @NonNull
  public final IncludeSchemeRatingLayoutBinding ilRatings;

  @NonNull
  public final AppCompatImageView ivAddSchemeIndicator;

  @NonNull
  public final AppCompatImageView ivAmcLogo;

  @NonNull
  public final AppCompatImageView ivRecommendedSchemeIndicator;

  @NonNull
  public final RadioButton mfSelectFund;

  @NonNull
  public final AppCompatTextView mfTvSchemeName;

  /**
   * Also a nested binding, built from the view found under skipped_extended_tag.
   */
  @NonNull
  public final MfExtendSkippedTagBinding skippedExtendedTag;

  @NonNull
  public final AppCompatTextView tvCloseEnded;

  @NonNull
  public final AppCompatTextView tvSchemeCategory;

  @NonNull
  public final AppCompatTextView tvSipTypeIndicator;

  /**
   * Private, so every instance comes from bind and every field holds a view that bind confirmed to
   * be non-null.
   */
  private MfSchemeSearchRowHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull IncludeSchemeRatingLayoutBinding ilRatings,
      @NonNull AppCompatImageView ivAddSchemeIndicator, @NonNull AppCompatImageView ivAmcLogo,
      @NonNull AppCompatImageView ivRecommendedSchemeIndicator, @NonNull RadioButton mfSelectFund,
      @NonNull AppCompatTextView mfTvSchemeName,
      @NonNull MfExtendSkippedTagBinding skippedExtendedTag,
      @NonNull AppCompatTextView tvCloseEnded, @NonNull AppCompatTextView tvSchemeCategory,
      @NonNull AppCompatTextView tvSipTypeIndicator) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ilRatings = ilRatings;
    this.ivAddSchemeIndicator = ivAddSchemeIndicator;
    this.ivAmcLogo = ivAmcLogo;
    this.ivRecommendedSchemeIndicator = ivRecommendedSchemeIndicator;
    this.mfSelectFund = mfSelectFund;
    this.mfTvSchemeName = mfTvSchemeName;
    this.skippedExtendedTag = skippedExtendedTag;
    this.tvCloseEnded = tvCloseEnded;
    this.tvSchemeCategory = tvSchemeCategory;
    this.tvSipTypeIndicator = tvSipTypeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfSchemeSearchRowHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // The labeled block has two exits. When every lookup succeeds it returns at its end. Otherwise
    // a break at the first null skips the remaining lookups and falls through to the throw below,
    // with id still set to the id that failed.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.il_ratings;
      View ilRatings = ViewBindings.findChildViewById(rootView, id);
      if (ilRatings == null) {
        break missingId;
      }
      // The child binding is built at once, so any exception from its own lookups propagates
      // before the later siblings below are checked.
      IncludeSchemeRatingLayoutBinding binding_ilRatings = IncludeSchemeRatingLayoutBinding.bind(ilRatings);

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

      id = R.id.iv_recommended_scheme_indicator;
      AppCompatImageView ivRecommendedSchemeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendedSchemeIndicator == null) {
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

      id = R.id.skipped_extended_tag;
      View skippedExtendedTag = ViewBindings.findChildViewById(rootView, id);
      if (skippedExtendedTag == null) {
        break missingId;
      }
      MfExtendSkippedTagBinding binding_skippedExtendedTag = MfExtendSkippedTagBinding.bind(skippedExtendedTag);

      id = R.id.tv_close_ended;
      AppCompatTextView tvCloseEnded = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseEnded == null) {
        break missingId;
      }

      id = R.id.tv_scheme_category;
      AppCompatTextView tvSchemeCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeCategory == null) {
        break missingId;
      }

      id = R.id.tv_sip_type_indicator;
      AppCompatTextView tvSipTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvSipTypeIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // eleven children were found.
      return new MfSchemeSearchRowHeaderBinding((ConstraintLayout) rootView, barrier, binding_ilRatings,
          ivAddSchemeIndicator, ivAmcLogo, ivRecommendedSchemeIndicator, mfSelectFund, mfTvSchemeName,
          binding_skippedExtendedTag, tvCloseEnded, tvSchemeCategory, tvSipTypeIndicator);
    }
    // getResourceName yields the full package:type/entry name. For example, if the first two
    // lookups succeed and iv_add_scheme_indicator is absent, the message ends with
    // id/iv_add_scheme_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
