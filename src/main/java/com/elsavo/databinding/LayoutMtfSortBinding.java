/*
 * Binds a sort panel laid out in a ConstraintLayout: a divider, an A-to-Z icon and label, a sort
 * label, a RecyclerView, a top view, and an included buy/sell section. The included section is
 * exposed through its own binding type rather than as a plain view. inflate builds the panel from
 * its layout, and the one-argument form inflates with no parent. bind resolves the children in a
 * fixed order, hands the included root to the nested binding's bind, and throws naming the first
 * id it cannot find.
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

public final class LayoutMtfSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatImageView ivAz;

  @NonNull
  public final RecyclerView mtfSortRecyclerview;

  /**
   * Not a child: it is set from the root itself, so it and rootView always refer to the same view.
   */
  @NonNull
  public final ConstraintLayout mtfSortRow;

  @NonNull
  public final AppCompatTextView tvAz;

  @NonNull
  public final AppCompatTextView tvSort;

  /**
   * Typed access to the included section's own children, produced by passing the found view to
   * IncludeBuySellButtonBinding.bind.
   */
  @NonNull
  public final IncludeBuySellButtonBinding viewBuySell;

  @NonNull
  public final View viewTop;

  private LayoutMtfSortBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull AppCompatImageView ivAz, @NonNull RecyclerView mtfSortRecyclerview,
      @NonNull ConstraintLayout mtfSortRow, @NonNull AppCompatTextView tvAz,
      @NonNull AppCompatTextView tvSort, @NonNull IncludeBuySellButtonBinding viewBuySell,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ivAz = ivAz;
    this.mtfSortRecyclerview = mtfSortRecyclerview;
    this.mtfSortRow = mtfSortRow;
    this.tvAz = tvAz;
    this.tvSort = tvSort;
    this.viewBuySell = viewBuySell;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container, and nothing is
   * attached.
   */
  @NonNull
  public static LayoutMtfSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMtfSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. The add happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mtf_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMtfSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_az;
      AppCompatImageView ivAz = ViewBindings.findChildViewById(rootView, id);
      if (ivAz == null) {
        break missingId;
      }

      id = R.id.mtf_sort_recyclerview;
      RecyclerView mtfSortRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mtfSortRecyclerview == null) {
        break missingId;
      }

      // The row is the root, so it is cast rather than searched for. This step changes no id, and
      // the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mtfSortRow = (ConstraintLayout) rootView;

      id = R.id.tv_az;
      AppCompatTextView tvAz = ViewBindings.findChildViewById(rootView, id);
      if (tvAz == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      AppCompatTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.view_buy_sell;
      // Only the include's root view is checked here; the lookups inside that section are left to
      // the nested bind on the next line.
      View viewBuySell = ViewBindings.findChildViewById(rootView, id);
      if (viewBuySell == null) {
        break missingId;
      }
      // Runs before view_top is checked, so a fault inside the included section surfaces from the
      // nested bind even if view_top is also missing.
      IncludeBuySellButtonBinding binding_viewBuySell = IncludeBuySellButtonBinding.bind(viewBuySell);

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // mtfSortRow and the cast rootView are the same object, passed twice into separate
      // constructor parameters.
      return new LayoutMtfSortBinding((ConstraintLayout) rootView, dividerLine, ivAz,
          mtfSortRecyclerview, mtfSortRow, tvAz, tvSort, binding_viewBuySell, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
