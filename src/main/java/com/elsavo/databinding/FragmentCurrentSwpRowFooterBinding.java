/*
 * Wraps an already-inflated footer row in typed references to its seven ID'd children; with no
 * inflate method, the tree is created elsewhere and passed to bind, which throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentCurrentSwpRowFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivOverflowMenu;

  /**
   * Both Guidelines only position neighbouring views in the ConstraintLayout and draw nothing.
   */
  @NonNull
  public final Guideline swpGuideline;

  @NonNull
  public final Guideline swpGuideline2;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvFolioValue;

  @NonNull
  public final AppCompatTextView tvSwpDate;

  @NonNull
  public final AppCompatTextView tvSwpDateValue;

  /**
   * Private; bind is the only caller and supplies every argument after its null checks.
   */
  private FragmentCurrentSwpRowFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivOverflowMenu, @NonNull Guideline swpGuideline,
      @NonNull Guideline swpGuideline2, @NonNull AppCompatTextView tvFolio,
      @NonNull AppCompatTextView tvFolioValue, @NonNull AppCompatTextView tvSwpDate,
      @NonNull AppCompatTextView tvSwpDateValue) {
    this.rootView = rootView;
    this.ivOverflowMenu = ivOverflowMenu;
    this.swpGuideline = swpGuideline;
    this.swpGuideline2 = swpGuideline2;
    this.tvFolio = tvFolio;
    this.tvFolioValue = tvFolioValue;
    this.tvSwpDate = tvSwpDate;
    this.tvSwpDateValue = tvSwpDateValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each child in declaration order; the first null sends control past the block to the
   * exception, so later IDs are never checked.
   */
  @NonNull
  public static FragmentCurrentSwpRowFooterBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the ID that was not
      // found.
      id = R.id.iv_overflow_menu;
      AppCompatImageView ivOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivOverflowMenu == null) {
        break missingId;
      }

      id = R.id.swp_guideline;
      Guideline swpGuideline = ViewBindings.findChildViewById(rootView, id);
      if (swpGuideline == null) {
        break missingId;
      }

      id = R.id.swp_guideline2;
      Guideline swpGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (swpGuideline2 == null) {
        break missingId;
      }

      id = R.id.tv_folio;
      AppCompatTextView tvFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvFolio == null) {
        break missingId;
      }

      id = R.id.tv_folio_value;
      AppCompatTextView tvFolioValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioValue == null) {
        break missingId;
      }

      // The same R.id.tv_swp_date constant is also looked up by FragmentCurrentSwpEditBinding;
      // here the search starts from this rootView, so only this row's subtree is examined.
      id = R.id.tv_swp_date;
      AppCompatTextView tvSwpDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSwpDate == null) {
        break missingId;
      }

      id = R.id.tv_swp_date_value;
      AppCompatTextView tvSwpDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSwpDateValue == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all seven children were found.
      return new FragmentCurrentSwpRowFooterBinding((ConstraintLayout) rootView, ivOverflowMenu,
          swpGuideline, swpGuideline2, tvFolio, tvFolioValue, tvSwpDate, tvSwpDateValue);
    }
    // Converts the failing numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
