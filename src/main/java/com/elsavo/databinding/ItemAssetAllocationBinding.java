/*
 * Wraps the item_asset_allocation layout, whose root is a ConstraintLayout, with final fields for
 * its six children: two guidelines, three text views and a plain view. inflate creates the tree
 * and delegates to bind, which looks each child up by id in a fixed order and either builds the
 * binding or throws naming the first missing id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemAssetAllocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper; it is bound like the other children, so removing it
   * from the layout makes bind throw even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvFundCategory;

  @NonNull
  public final TextView tvFundPercentage;

  @NonNull
  public final View vColorDot;

  private ItemAssetAllocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull TextView tvAmount,
      @NonNull TextView tvFundCategory, @NonNull TextView tvFundPercentage,
      @NonNull View vColorDot) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.tvAmount = tvAmount;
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
  public static ItemAssetAllocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; if attachToParent is true it is added afterwards, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_asset_allocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetAllocationBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the lookup that returned null, which the code
    // after the block turns into a resource name for the exception message.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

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

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemAssetAllocationBinding((ConstraintLayout) rootView, guideline1, guideline2,
          tvAmount, tvFundCategory, tvFundPercentage, vColorDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
