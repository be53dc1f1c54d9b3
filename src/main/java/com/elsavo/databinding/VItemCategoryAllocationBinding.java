/*
 * Holds direct references to the views of the category allocation item layout, so callers do not
 * have to look them up again. inflate builds the view tree from the layout and passes its root to
 * bind. bind finds each required child by id and throws at the first one that is absent; otherwise
 * it hands every reference to the private constructor. After that, the instance only exposes those
 * fixed references and the root.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.mutualfund.utils.fiCustomPieChart.FICustomPieChart;

public final class VItemCategoryAllocationBinding implements ViewBinding {
  /**
   * Reached through getRoot. bind casts its argument to ConstraintLayout, so a root of any other
   * type fails with a ClassCastException before an instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSectorContentParent;

  @NonNull
  public final CardView cvParent;

  @NonNull
  public final ImageView ivArrowCircle;

  @NonNull
  public final FICustomPieChart multipleProgressBar;

  @NonNull
  public final TextView noInvestment;

  @NonNull
  public final RecyclerView rvCategoryAllocation;

  @NonNull
  public final TextView tvCategoryAllocationHeader;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private VItemCategoryAllocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSectorContentParent, @NonNull CardView cvParent,
      @NonNull ImageView ivArrowCircle, @NonNull FICustomPieChart multipleProgressBar,
      @NonNull TextView noInvestment, @NonNull RecyclerView rvCategoryAllocation,
      @NonNull TextView tvCategoryAllocationHeader) {
    this.rootView = rootView;
    this.clSectorContentParent = clSectorContentParent;
    this.cvParent = cvParent;
    this.ivArrowCircle = ivArrowCircle;
    this.multipleProgressBar = multipleProgressBar;
    this.noInvestment = noInvestment;
    this.rvCategoryAllocation = rvCategoryAllocation;
    this.tvCategoryAllocationHeader = tvCategoryAllocationHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VItemCategoryAllocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // parameters from the parent without adding the root to it. Attaching happens below and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v_item_category_allocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VItemCategoryAllocationBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup and read only after a break, when it names the view that was
    // not found.
    int id;
    // Lookups run in a fixed order, and the first absent view ends the block. If cv_parent and
    // no_investment were both absent, the break after cv_parent leaves id at that value, and no
    // later lookup runs.
    missingId: {
      id = R.id.cl_sector_content_parent;
      ConstraintLayout clSectorContentParent = ViewBindings.findChildViewById(rootView, id);
      if (clSectorContentParent == null) {
        break missingId;
      }

      id = R.id.cv_parent;
      CardView cvParent = ViewBindings.findChildViewById(rootView, id);
      if (cvParent == null) {
        break missingId;
      }

      id = R.id.iv_arrow_circle;
      ImageView ivArrowCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowCircle == null) {
        break missingId;
      }

      id = R.id.multipleProgressBar;
      FICustomPieChart multipleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (multipleProgressBar == null) {
        break missingId;
      }

      id = R.id.no_investment;
      TextView noInvestment = ViewBindings.findChildViewById(rootView, id);
      if (noInvestment == null) {
        break missingId;
      }

      id = R.id.rv_category_allocation;
      RecyclerView rvCategoryAllocation = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryAllocation == null) {
        break missingId;
      }

      id = R.id.tv_category_Allocation_header;
      TextView tvCategoryAllocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryAllocationHeader == null) {
        break missingId;
      }

      return new VItemCategoryAllocationBinding((ConstraintLayout) rootView,
          clSectorContentParent, cvParent, ivArrowCircle, multipleProgressBar, noInvestment,
          rvCategoryAllocation, tvCategoryAllocationHeader);
    }
    // Reached only through a break. Instead of returning a partly filled binding, it puts the
    // resource name of the failed id into the message of a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
