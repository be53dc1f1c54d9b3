/*
 * Binds one comparison row: a ConstraintLayout root with a guideline, an image, a nested rating
 * layout, two text views and a divider. inflate builds the row from
 * include_scheme_detail_comparsion_row and then calls bind. bind finds each child by id in a fixed
 * order and throws at the first one missing. The rating layout is not kept as a plain view; it is
 * wrapped right away by IncludeSchemeRatingLayoutBinding.bind, so callers reach its children
 * through the llStarLayout field.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeSchemeDetailComparsionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivAmcLogo;

  @NonNull
  public final IncludeSchemeRatingLayoutBinding llStarLayout;

  @NonNull
  public final AppCompatTextView mfTvSchemeName;

  @NonNull
  public final AppCompatTextView tvSchemePercent;

  @NonNull
  public final View viewDivider;

  private IncludeSchemeDetailComparsionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivAmcLogo,
      @NonNull IncludeSchemeRatingLayoutBinding llStarLayout,
      @NonNull AppCompatTextView mfTvSchemeName, @NonNull AppCompatTextView tvSchemePercent,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivAmcLogo = ivAmcLogo;
    this.llStarLayout = llStarLayout;
    this.mfTvSchemeName = mfTvSchemeName;
    this.tvSchemePercent = tvSchemePercent;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSchemeDetailComparsionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed while attachToRoot is false, so the inflater can use parent to build layout
    // params for the row without adding it. Adding is then done explicitly only when
    // attachToParent is true, which requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.include_scheme_detail_comparsion_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the row may already
    // sit inside parent.
    return bind(root);
  }

  @NonNull
  public static IncludeSchemeDetailComparsionRowBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the child that was not found.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_amc_logo;
      AppCompatImageView ivAmcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAmcLogo == null) {
        break missingId;
      }

      id = R.id.ll_star_layout;
      // The included layout is fetched as a plain View by the id given where it is included.
      View llStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (llStarLayout == null) {
        break missingId;
      }
      // The nested bind runs before mf_tv_scheme_name, tv_scheme_percent and view_divider are
      // looked up, so any exception it raises comes before those three are checked.
      IncludeSchemeRatingLayoutBinding binding_llStarLayout = IncludeSchemeRatingLayoutBinding.bind(llStarLayout);

      id = R.id.mf_tv_scheme_name;
      AppCompatTextView mfTvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (mfTvSchemeName == null) {
        break missingId;
      }

      id = R.id.tv_scheme_percent;
      AppCompatTextView tvSchemePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemePercent == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new IncludeSchemeDetailComparsionRowBinding((ConstraintLayout) rootView, guideline,
          ivAmcLogo, binding_llStarLayout, mfTvSchemeName, tvSchemePercent, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
