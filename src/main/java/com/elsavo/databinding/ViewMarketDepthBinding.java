/*
 * Binds the view_market_depth layout: a ConstraintLayout root with a nested ConstraintLayout, an
 * image, a text view, a RecyclerView and an included header that gets its own binding. inflate
 * builds the tree from the layout resource and hands it to bind. bind resolves the children in
 * order and calls the private constructor, and getRoot returns the root. Nothing here sets the
 * RecyclerView's adapter or layout manager; callers do that through rvMarketDepth.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ViewMarketDepthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMarketDepthInfo;

  /**
   * Not a view but the nested binding for the included header, so the header's children are
   * reached through this object rather than through fields of this class.
   */
  @NonNull
  public final IncludeViewMarketDepthHeaderBinding includeMarketDepthTitles;

  @NonNull
  public final AppCompatImageView ivMarketDepth;

  @NonNull
  public final RecyclerView rvMarketDepth;

  @NonNull
  public final AppCompatTextView tvMarketDepth;

  private ViewMarketDepthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMarketDepthInfo,
      @NonNull IncludeViewMarketDepthHeaderBinding includeMarketDepthTitles,
      @NonNull AppCompatImageView ivMarketDepth, @NonNull RecyclerView rvMarketDepth,
      @NonNull AppCompatTextView tvMarketDepth) {
    this.rootView = rootView;
    this.clMarketDepthInfo = clMarketDepthInfo;
    this.includeMarketDepthTitles = includeMarketDepthTitles;
    this.ivMarketDepth = ivMarketDepth;
    this.rvMarketDepth = rvMarketDepth;
    this.tvMarketDepth = tvMarketDepth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent but with attachment off, so the root's layout attributes are read against
   * the parent's LayoutParams, then adds the root by hand when asked. Passing attachToParent true
   * needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ViewMarketDepthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_market_depth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketDepthBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      id = R.id.cl_market_depth_info;
      ConstraintLayout clMarketDepthInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMarketDepthInfo == null) {
        break missingId;
      }

      id = R.id.include_market_depth_titles;
      View includeMarketDepthTitles = ViewBindings.findChildViewById(rootView, id);
      if (includeMarketDepthTitles == null) {
        break missingId;
      }
      // The include's root is found like any other child, then handed to the header binding's own
      // bind. That call runs before the remaining lookups, so any exception it throws surfaces
      // before ivMarketDepth is checked.
      IncludeViewMarketDepthHeaderBinding binding_includeMarketDepthTitles = IncludeViewMarketDepthHeaderBinding.bind(includeMarketDepthTitles);

      id = R.id.iv_market_depth;
      AppCompatImageView ivMarketDepth = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketDepth == null) {
        break missingId;
      }

      id = R.id.rv_market_depth;
      RecyclerView rvMarketDepth = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketDepth == null) {
        break missingId;
      }

      id = R.id.tv_market_depth;
      AppCompatTextView tvMarketDepth = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketDepth == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, goes to the constructor, so callers never
      // need to bind the header a second time.
      return new ViewMarketDepthBinding((ConstraintLayout) rootView, clMarketDepthInfo,
          binding_includeMarketDepthTitles, ivMarketDepth, rvMarketDepth, tvMarketDepth);
    }
    // For example, if rv_market_depth is absent, id still holds that value here, and the message
    // names it even though the header was already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
