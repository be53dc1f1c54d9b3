/*
 * Binds the item_recommended_baskets layout, a row built from one image view, six text views and a
 * plain View. The one-argument inflate delegates to the three-argument one. That method inflates
 * unattached, optionally adds the row to the parent and then calls bind. bind resolves all eight
 * children by id and builds the binding through the private constructor, or throws an exception
 * naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemRecommendedBasketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRemove;

  @NonNull
  public final AppCompatTextView tvBasketName;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvIndexValue;

  @NonNull
  public final AppCompatTextView tvMinBasket;

  @NonNull
  public final AppCompatTextView tvMinBasketValue;

  /**
   * viewLine is typed as a plain View, so a view of any class with id view_line satisfies the
   * lookup in bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * Called only from bind, once every one of the eight lookups has returned a view, so no field is
   * null.
   */
  private ItemRecommendedBasketsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivRemove, @NonNull AppCompatTextView tvBasketName, @NonNull AppCompatTextView tvBuy, @NonNull AppCompatTextView tvIndex, @NonNull AppCompatTextView tvIndexValue, @NonNull AppCompatTextView tvMinBasket, @NonNull AppCompatTextView tvMinBasketValue, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.tvBasketName = tvBasketName;
    this.tvBuy = tvBuy;
    this.tvIndex = tvIndex;
    this.tvIndexValue = tvIndexValue;
    this.tvMinBasket = tvMinBasket;
    this.tvMinBasketValue = tvMinBasketValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedBasketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns a detached row, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedBasketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the row's own root. Attaching
    // happens through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommended_baskets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedBasketsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step sets id before it searches, so a break at any step leaves id set to the view that
    // was not found. Lookups stop at the first miss.
    missingId: {
      id = R.id.iv_remove;
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_basket_name;
      AppCompatTextView tvBasketName = ViewBindings.findChildViewById(rootView, id);
      if (tvBasketName == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      AppCompatTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_index;
      AppCompatTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_index_value;
      AppCompatTextView tvIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexValue == null) {
        break missingId;
      }

      id = R.id.tv_min_basket;
      AppCompatTextView tvMinBasket = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBasket == null) {
        break missingId;
      }

      id = R.id.tv_min_basket_value;
      AppCompatTextView tvMinBasketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBasketValue == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have passed.
      return new ItemRecommendedBasketsBinding((ConstraintLayout) rootView, ivRemove, tvBasketName, tvBuy, tvIndex, tvIndexValue, tvMinBasket, tvMinBasketValue, viewLine);
    }
    // Example: if tv_min_basket_value is missing, id holds R.id.tv_min_basket_value and the
    // message carries its package:id/tv_min_basket_value resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
