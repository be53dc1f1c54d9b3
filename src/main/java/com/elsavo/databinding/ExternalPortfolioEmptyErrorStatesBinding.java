/*
 * Wraps an already inflated error/empty-state screen whose root is a NestedScrollView, finding
 * each required child by id and holding them as typed fields. The static bind method is the only
 * path that builds an instance: it looks the children up in a fixed order, binds the included date
 * view through its own binding class, and throws as soon as one child is absent. Both the root
 * field and scrollView end up as the same root view object.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fiadvisor.R;

public final class ExternalPortfolioEmptyErrorStatesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btRefresh;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * Holds a nested binding built from the included child view, not the child view itself.
   */
  @NonNull
  public final GeneratedOnDateViewBinding ilGeneratedView;

  @NonNull
  public final AppCompatImageView ivEmptyState;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Refers to the same object as rootView, since bind casts the passed root for both.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvErrorSubheaderText;

  @NonNull
  public final AppCompatTextView tvErrorText;

  @NonNull
  public final View tvView;

  @NonNull
  public final View tvView1;

  private ExternalPortfolioEmptyErrorStatesBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btRefresh, @NonNull ConstraintLayout cl,
      @NonNull GeneratedOnDateViewBinding ilGeneratedView, @NonNull AppCompatImageView ivEmptyState,
      @NonNull LottieAnimationView lottieView, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvErrorSubheaderText, @NonNull AppCompatTextView tvErrorText,
      @NonNull View tvView, @NonNull View tvView1) {
    this.rootView = rootView;
    this.btRefresh = btRefresh;
    this.cl = cl;
    this.ilGeneratedView = ilGeneratedView;
    this.ivEmptyState = ivEmptyState;
    this.lottieView = lottieView;
    this.scrollView = scrollView;
    this.tvErrorSubheaderText = tvErrorSubheaderText;
    this.tvErrorText = tvErrorText;
    this.tvView = tvView;
    this.tvView1 = tvView1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Checks the children in source order and stops at the first null, so if both tv_error_text and
   * tv_view are absent the error names tv_error_text; a root that is not a NestedScrollView fails
   * with ClassCastException at the cast, after all lookups succeed.
   */
  @NonNull
  public static ExternalPortfolioEmptyErrorStatesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bt_refresh;
      AppCompatButton btRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btRefresh == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.il_generated_view;
      View ilGeneratedView = ViewBindings.findChildViewById(rootView, id);
      if (ilGeneratedView == null) {
        break missingId;
      }
      // The included view is wrapped here, before the remaining lookups, so its own binding exists
      // by the time the outer object is built.
      GeneratedOnDateViewBinding binding_ilGeneratedView = GeneratedOnDateViewBinding.bind(ilGeneratedView);

      id = R.id.iv_empty_state;
      AppCompatImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // No lookup is needed because the scroll view is the root itself.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_error_subheader_text;
      AppCompatTextView tvErrorSubheaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSubheaderText == null) {
        break missingId;
      }

      id = R.id.tv_error_text;
      AppCompatTextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tv_view;
      View tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.tv_view_1;
      View tvView1 = ViewBindings.findChildViewById(rootView, id);
      if (tvView1 == null) {
        break missingId;
      }

      return new ExternalPortfolioEmptyErrorStatesBinding((NestedScrollView) rootView, btRefresh,
          cl, binding_ilGeneratedView, ivEmptyState, lottieView, scrollView, tvErrorSubheaderText,
          tvErrorText, tvView, tvView1);
    }
    // At this point id still holds the value assigned just before the failed lookup, so the
    // message names the missing child by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
