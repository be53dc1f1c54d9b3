/*
 * Holds typed view references for the category-allocation row: a category text, a percentage text
 * and a color dot inside a ConstraintLayout root. inflate inflates without attaching, optionally
 * adds the view to the parent, then calls bind. bind looks up each view in turn and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemCategoryAllocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFundCategory;

  @NonNull
  public final TextView tvFundPercentage;

  @NonNull
  public final View vColorDot;

  private ItemCategoryAllocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFundCategory, @NonNull TextView tvFundPercentage,
      @NonNull View vColorDot) {
    this.rootView = rootView;
    this.tvFundCategory = tvFundCategory;
    this.tvFundPercentage = tvFundPercentage;
    this.vColorDot = vColorDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryAllocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the row itself as the returned view, so bind receives
    // the ConstraintLayout root.
    View root = inflater.inflate(R.layout.item_category_allocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryAllocationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a failure reports the first missing view in the
    // order category, percentage, dot.
    missingId: {
      id = R.id.tv_fund_category;
      TextView tvFundCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvFundCategory == null) {
        break missingId;
      }

      id = R.id.tv_fund_percentage;
      TextView tvFundPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvFundPercentage == null) {
        break missingId;
      }

      id = R.id.v_color_dot;
      View vColorDot = ViewBindings.findChildViewById(rootView, id);
      if (vColorDot == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // type would throw ClassCastException.
      return new ItemCategoryAllocationBinding((ConstraintLayout) rootView, tvFundCategory,
          tvFundPercentage, vColorDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
