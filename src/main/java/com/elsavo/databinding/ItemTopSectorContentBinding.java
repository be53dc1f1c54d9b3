/*
 * Maps layout item_top_sector_content to typed fields. inflate builds the tree and calls bind,
 * which finds six required children in a fixed order and passes them, with the root, to the
 * private constructor. A missing child stops binding with an exception naming its id, so every
 * public field on a returned instance is non-null.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.mutualfund.utils.FICustomCircularProgressBar;

public final class ItemTopSectorContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSectorContentParent;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final FICustomCircularProgressBar pbSector;

  @NonNull
  public final RecyclerView rvSectorContent;

  @NonNull
  public final TextView tvSectorPercentage;

  @NonNull
  public final TextView tvSectorTitle;

  private ItemTopSectorContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSectorContentParent, @NonNull ImageView ivChevron,
      @NonNull FICustomCircularProgressBar pbSector, @NonNull RecyclerView rvSectorContent,
      @NonNull TextView tvSectorPercentage, @NonNull TextView tvSectorTitle) {
    this.rootView = rootView;
    this.clSectorContentParent = clSectorContentParent;
    this.ivChevron = ivChevron;
    this.pbSector = pbSector;
    this.rvSectorContent = rvSectorContent;
    this.tvSectorPercentage = tvSectorPercentage;
    this.tvSectorTitle = tvSectorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflate step runs unattached, and attachToParent is then applied by addView, so parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemTopSectorContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_sector_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopSectorContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clSectorContentParent is searched for among the root's descendants, so it is a different
      // view from the root even though both are ConstraintLayouts.
      id = R.id.cl_sector_content_parent;
      ConstraintLayout clSectorContentParent = ViewBindings.findChildViewById(rootView, id);
      if (clSectorContentParent == null) {
        break missingId;
      }

      id = R.id.iv_chevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.pb_sector;
      // The generic lookup casts to the declared type when the result is assigned, so a view with
      // this id but of another class throws ClassCastException here rather than producing the
      // missing-id error.
      FICustomCircularProgressBar pbSector = ViewBindings.findChildViewById(rootView, id);
      if (pbSector == null) {
        break missingId;
      }

      id = R.id.rv_sector_content;
      RecyclerView rvSectorContent = ViewBindings.findChildViewById(rootView, id);
      if (rvSectorContent == null) {
        break missingId;
      }

      id = R.id.tv_sector_percentage;
      TextView tvSectorPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvSectorPercentage == null) {
        break missingId;
      }

      id = R.id.tv_sector_title;
      TextView tvSectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectorTitle == null) {
        break missingId;
      }

      return new ItemTopSectorContentBinding((ConstraintLayout) rootView, clSectorContentParent,
          ivChevron, pbSector, rvSectorContent, tvSectorPercentage, tvSectorTitle);
    }
    // Reached only after a break, with id still holding the failed lookup; for example,
    // R.id.tv_sector_title if only the title is missing, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
