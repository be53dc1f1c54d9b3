/*
 * Binds an empty-basket error panel: a ConstraintLayout root holding a Lottie animation view, a
 * title, a subtitle and an explore button, all required. bind resolves them in the order subtitle,
 * animation, title, button. It reuses one id variable, so whichever lookup fails first leaves its
 * id behind for the error message. A binding is returned only when all four children are found.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fiadvisor.R;

public final class IncludeEmptyBasketErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorSubTitle;

  @NonNull
  public final LottieAnimationView ivNoInvestment;

  @NonNull
  public final AppCompatTextView mfErrorTitle;

  @NonNull
  public final AppCompatButton mfExploreBtn;

  private IncludeEmptyBasketErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView errorSubTitle, @NonNull LottieAnimationView ivNoInvestment,
      @NonNull AppCompatTextView mfErrorTitle, @NonNull AppCompatButton mfExploreBtn) {
    this.rootView = rootView;
    this.errorSubTitle = errorSubTitle;
    this.ivNoInvestment = ivNoInvestment;
    this.mfErrorTitle = mfErrorTitle;
    this.mfExploreBtn = mfExploreBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyBasketErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.error_sub_title;
      AppCompatTextView errorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubTitle == null) {
        break missingId;
      }

      id = R.id.iv_no_investment;
      // findChildViewById is generic, so the result is cast to LottieAnimationView on assignment.
      // A view of another type under this id throws ClassCastException here instead of the
      // missing-view error.
      LottieAnimationView ivNoInvestment = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInvestment == null) {
        break missingId;
      }

      id = R.id.mf_error_title;
      AppCompatTextView mfErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (mfErrorTitle == null) {
        break missingId;
      }

      id = R.id.mf_explore_btn;
      AppCompatButton mfExploreBtn = ViewBindings.findChildViewById(rootView, id);
      if (mfExploreBtn == null) {
        break missingId;
      }

      return new IncludeEmptyBasketErrorViewBinding((ConstraintLayout) rootView, errorSubTitle,
          ivNoInvestment, mfErrorTitle, mfExploreBtn);
    }
    // This line is reached only through a break, while id still holds the lookup that failed. For
    // example, if only mf_explore_btn is absent, the first three checks pass and the message names
    // mf_explore_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
