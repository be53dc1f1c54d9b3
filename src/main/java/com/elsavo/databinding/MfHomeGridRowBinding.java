/*
 * Binds a grid row layout whose root is a CardView to typed references of its image, inner
 * container, tag and name views. The only entry point, bind, takes a view that is already
 * inflated. It looks up each required child by id in a fixed order. It either returns a binding
 * that holds all of them or throws an exception naming the first id it could not find. No inflate
 * method is offered here, so callers inflate the row themselves before calling bind.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfHomeGridRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the root CardView itself, not a child: bind fills both it and rootView from the same
   * cast root, so it needs no lookup and can never be reported missing.
   */
  @NonNull
  public final CardView gridContainer;

  @NonNull
  public final AppCompatImageView ivGridItem;

  @NonNull
  public final ConstraintLayout mfHomeInvestInItem;

  @NonNull
  public final AppCompatTextView tagExclusive;

  @NonNull
  public final AppCompatTextView tvGridName;

  private MfHomeGridRowBinding(@NonNull CardView rootView, @NonNull CardView gridContainer,
      @NonNull AppCompatImageView ivGridItem, @NonNull ConstraintLayout mfHomeInvestInItem,
      @NonNull AppCompatTextView tagExclusive, @NonNull AppCompatTextView tvGridName) {
    this.rootView = rootView;
    this.gridContainer = gridContainer;
    this.ivGridItem = ivGridItem;
    this.mfHomeInvestInItem = mfHomeInvestInItem;
    this.tagExclusive = tagExclusive;
    this.tvGridName = tvGridName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MfHomeGridRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a CardView therefore fails with
      // ClassCastException straight away, rather than with the missing-id exception below.
      CardView gridContainer = (CardView) rootView;

      id = R.id.iv_grid_item;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. If a view with this id exists but is of another class, this line throws
      // ClassCastException instead of reporting a missing id.
      AppCompatImageView ivGridItem = ViewBindings.findChildViewById(rootView, id);
      if (ivGridItem == null) {
        break missingId;
      }

      id = R.id.mf_home_invest_in_item;
      ConstraintLayout mfHomeInvestInItem = ViewBindings.findChildViewById(rootView, id);
      if (mfHomeInvestInItem == null) {
        break missingId;
      }

      id = R.id.tag_exclusive;
      AppCompatTextView tagExclusive = ViewBindings.findChildViewById(rootView, id);
      if (tagExclusive == null) {
        break missingId;
      }

      id = R.id.tv_grid_name;
      AppCompatTextView tvGridName = ViewBindings.findChildViewById(rootView, id);
      if (tvGridName == null) {
        break missingId;
      }

      return new MfHomeGridRowBinding((CardView) rootView, gridContainer, ivGridItem,
          mfHomeInvestInItem, tagExclusive, tvGridName);
    }
    // getResourceName turns the numeric id left by the break into its full resource name, so the
    // message names the view rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
