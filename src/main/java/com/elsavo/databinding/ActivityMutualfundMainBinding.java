/*
 * Binds the activity_mutualfund_main layout: a toolbar area, image and text views, a Lottie
 * animation, a bottom navigation bar and a fragment container. Inflation passes the root to bind,
 * which looks up nineteen required children in a fixed order and throws, naming the first one
 * missing. The holder is built only when every lookup succeeds, and unlike the nominee and IPO
 * bindings, no field here aliases the root.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fiadvisor.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMutualfundMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is looked up as a descendant rather than taken from the root, so it is a different
   * view from getRoot().
   */
  @NonNull
  public final ConstraintLayout clCustomToolbar;

  @NonNull
  public final ConstraintLayout clMfToolbar;

  @NonNull
  public final FrameLayout flBottomView;

  /**
   * This field is bound from fl_mf_toolbar as a CardView. Because findChildViewById returns a
   * generic type, a view of another class under that id fails with a ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final CardView flMfToolbar;

  /**
   * The two Guidelines are ConstraintLayout positioning helpers, but they are bound like any other
   * child and are just as required: without either one, bind throws.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * Unlike il_loader in the payment gateway binding, this is held as a plain LinearLayout rather
   * than wrapped in a nested binding.
   */
  @NonNull
  public final LinearLayout ilCartCount;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBriefCase;

  @NonNull
  public final AppCompatImageView ivFiLogo;

  @NonNull
  public final LottieAnimationView letsTalkLottieAnimation;

  @NonNull
  public final LinearLayout llInvestor;

  @NonNull
  public final Toolbar mfToolbar;

  @NonNull
  public final BottomNavigationView mutualfundBottomNav;

  @NonNull
  public final FragmentContainerView mutualfundNavHostFragment;

  /**
   * Typed as a bare View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final AppCompatTextView tvCartCount;

  @NonNull
  public final AppCompatTextView tvInvestorSelection;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityMutualfundMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCustomToolbar, @NonNull ConstraintLayout clMfToolbar,
      @NonNull FrameLayout flBottomView, @NonNull CardView flMfToolbar, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull LinearLayout ilCartCount,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBriefCase,
      @NonNull AppCompatImageView ivFiLogo, @NonNull LottieAnimationView letsTalkLottieAnimation,
      @NonNull LinearLayout llInvestor, @NonNull Toolbar mfToolbar,
      @NonNull BottomNavigationView mutualfundBottomNav,
      @NonNull FragmentContainerView mutualfundNavHostFragment, @NonNull View toolbarDivider,
      @NonNull AppCompatTextView tvCartCount, @NonNull AppCompatTextView tvInvestorSelection,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clCustomToolbar = clCustomToolbar;
    this.clMfToolbar = clMfToolbar;
    this.flBottomView = flBottomView;
    this.flMfToolbar = flMfToolbar;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ilCartCount = ilCartCount;
    this.ivBack = ivBack;
    this.ivBriefCase = ivBriefCase;
    this.ivFiLogo = ivFiLogo;
    this.letsTalkLottieAnimation = letsTalkLottieAnimation;
    this.llInvestor = llInvestor;
    this.mfToolbar = mfToolbar;
    this.mutualfundBottomNav = mutualfundBottomNav;
    this.mutualfundNavHostFragment = mutualfundNavHostFragment;
    this.toolbarDivider = toolbarDivider;
    this.tvCartCount = tvCartCount;
    this.tvInvestorSelection = tvInvestorSelection;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMutualfundMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMutualfundMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only provides layout params. The addView below attaches the root, so a null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.activity_mutualfund_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMutualfundMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // The lookups run in the same order as the constructor's arguments, and each assigns id before
    // searching.
    missingId: {
      id = R.id.clCustomToolbar;
      ConstraintLayout clCustomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clCustomToolbar == null) {
        break missingId;
      }

      id = R.id.cl_mf_toolbar;
      ConstraintLayout clMfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clMfToolbar == null) {
        break missingId;
      }

      id = R.id.fl_bottom_view;
      FrameLayout flBottomView = ViewBindings.findChildViewById(rootView, id);
      if (flBottomView == null) {
        break missingId;
      }

      id = R.id.fl_mf_toolbar;
      CardView flMfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flMfToolbar == null) {
        break missingId;
      }

      // Worked case: if the first four children are present and gl_end is absent, the check breaks
      // with id equal to R.id.gl_end. The remaining fourteen lookups are then skipped.
      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.il_cart_count;
      LinearLayout ilCartCount = ViewBindings.findChildViewById(rootView, id);
      if (ilCartCount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_brief_case;
      AppCompatImageView ivBriefCase = ViewBindings.findChildViewById(rootView, id);
      if (ivBriefCase == null) {
        break missingId;
      }

      id = R.id.iv_fi_logo;
      AppCompatImageView ivFiLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFiLogo == null) {
        break missingId;
      }

      id = R.id.lets_talk_lottie_animation;
      // The animation view is only fetched here; this class never starts or configures it.
      LottieAnimationView letsTalkLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (letsTalkLottieAnimation == null) {
        break missingId;
      }

      id = R.id.ll_investor;
      LinearLayout llInvestor = ViewBindings.findChildViewById(rootView, id);
      if (llInvestor == null) {
        break missingId;
      }

      id = R.id.mf_toolbar;
      Toolbar mfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mfToolbar == null) {
        break missingId;
      }

      id = R.id.mutualfund_bottom_nav;
      BottomNavigationView mutualfundBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (mutualfundBottomNav == null) {
        break missingId;
      }

      id = R.id.mutualfund_nav_host_fragment;
      // This class only exposes the container; it does not add or attach any fragment to it.
      FragmentContainerView mutualfundNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (mutualfundNavHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.tv_cart_count;
      AppCompatTextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tv_investor_selection;
      AppCompatTextView tvInvestorSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestorSelection == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups. A root of another type
      // therefore passes every child check and then fails with a ClassCastException.
      return new ActivityMutualfundMainBinding((ConstraintLayout) rootView, clCustomToolbar,
          clMfToolbar, flBottomView, flMfToolbar, glEnd, glStart, ilCartCount, ivBack, ivBriefCase,
          ivFiLogo, letsTalkLottieAnimation, llInvestor, mfToolbar, mutualfundBottomNav,
          mutualfundNavHostFragment, toolbarDivider, tvCartCount, tvInvestorSelection, tvTitle);
    }
    // getResourceName returns the full name in the form package:type/entry. For example, the name
    // ends in id/tv_title when tv_title is the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
