/*
 * Holds typed references to the views of the item_portfolio_parent layout: a ConstraintLayout
 * section, two Group widgets, three included footer rows, two image views and two text views.
 * inflate builds the view tree from the layout and passes its root to bind. bind looks up every
 * required child by id, wraps each included footer in its own binding class and hands everything
 * to the private constructor. Callers then read the public final fields instead of calling
 * findViewById, and getRoot returns the ConstraintLayout that must be the layout's root.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemPortfolioParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCurrentSip;

  @NonNull
  public final Group grpActions;

  @NonNull
  public final Group grpPortfolio;

  @NonNull
  public final FragmentCurrentSipRowFooterBinding includeSipFooter;

  @NonNull
  public final FragmentCurrentSwpRowFooterBinding includeSwpFooter;

  /**
   * includeSwpFooter1 uses the same binding class as includeSwpFooter, but the two wrap separate
   * included roots found under different ids.
   */
  @NonNull
  public final FragmentCurrentSwpRowFooterBinding includeSwpFooter1;

  @NonNull
  public final AppCompatImageView ivEditActions;

  @NonNull
  public final AppCompatImageView ivOverflowMenu;

  @NonNull
  public final AppCompatTextView tvEmptyPortfolioText;

  @NonNull
  public final AppCompatTextView tvPortfolioName;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned a view, so
   * none of these fields is ever null.
   */
  private ItemPortfolioParentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCurrentSip, @NonNull Group grpActions, @NonNull Group grpPortfolio, @NonNull FragmentCurrentSipRowFooterBinding includeSipFooter, @NonNull FragmentCurrentSwpRowFooterBinding includeSwpFooter, @NonNull FragmentCurrentSwpRowFooterBinding includeSwpFooter1, @NonNull AppCompatImageView ivEditActions, @NonNull AppCompatImageView ivOverflowMenu, @NonNull AppCompatTextView tvEmptyPortfolioText, @NonNull AppCompatTextView tvPortfolioName) {
    this.rootView = rootView;
    this.clCurrentSip = clCurrentSip;
    this.grpActions = grpActions;
    this.grpPortfolio = grpPortfolio;
    this.includeSipFooter = includeSipFooter;
    this.includeSwpFooter = includeSwpFooter;
    this.includeSwpFooter1 = includeSwpFooter1;
    this.ivEditActions = ivEditActions;
    this.ivOverflowMenu = ivOverflowMenu;
    this.tvEmptyPortfolioText = tvEmptyPortfolioText;
    this.tvPortfolioName = tvPortfolioName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortfolioParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortfolioParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind works on that root. Attaching is done by the addView below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_portfolio_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortfolioParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching, so on a miss, break leaves the block with id
    // naming the view that failed. Lookups run in field order and stop at the first miss, so only
    // one missing id is ever reported. findChildViewById searches below rootView, never rootView
    // itself.
    missingId: {
      id = R.id.cl_current_sip;
      ConstraintLayout clCurrentSip = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentSip == null) {
        break missingId;
      }

      id = R.id.grp_actions;
      Group grpActions = ViewBindings.findChildViewById(rootView, id);
      if (grpActions == null) {
        break missingId;
      }

      id = R.id.grp_portfolio;
      Group grpPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (grpPortfolio == null) {
        break missingId;
      }

      id = R.id.include_sip_footer;
      // The included footer is found as a plain View and then wrapped by its own binding class,
      // whose fields this binding exposes as includeSipFooter.
      View includeSipFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeSipFooter == null) {
        break missingId;
      }
      FragmentCurrentSipRowFooterBinding binding_includeSipFooter = FragmentCurrentSipRowFooterBinding.bind(includeSipFooter);

      id = R.id.include_swp_footer;
      View includeSwpFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeSwpFooter == null) {
        break missingId;
      }
      FragmentCurrentSwpRowFooterBinding binding_includeSwpFooter = FragmentCurrentSwpRowFooterBinding.bind(includeSwpFooter);

      id = R.id.include_swp_footer1;
      View includeSwpFooter1 = ViewBindings.findChildViewById(rootView, id);
      if (includeSwpFooter1 == null) {
        break missingId;
      }
      FragmentCurrentSwpRowFooterBinding binding_includeSwpFooter1 = FragmentCurrentSwpRowFooterBinding.bind(includeSwpFooter1);

      id = R.id.iv_edit_actions;
      AppCompatImageView ivEditActions = ViewBindings.findChildViewById(rootView, id);
      if (ivEditActions == null) {
        break missingId;
      }

      id = R.id.iv_overflow_menu;
      AppCompatImageView ivOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivOverflowMenu == null) {
        break missingId;
      }

      id = R.id.tv_empty_portfolio_text;
      AppCompatTextView tvEmptyPortfolioText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyPortfolioText == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_name;
      AppCompatTextView tvPortfolioName = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ItemPortfolioParentBinding((ConstraintLayout) rootView, clCurrentSip, grpActions, grpPortfolio, binding_includeSipFooter, binding_includeSwpFooter, binding_includeSwpFooter1, ivEditActions, ivOverflowMenu, tvEmptyPortfolioText, tvPortfolioName);
    }
    // Example: if grp_portfolio is absent, id still holds R.id.grp_portfolio, so the message ends
    // with that id's full resource name in package:id/grp_portfolio form. getResourceName itself
    // throws if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
