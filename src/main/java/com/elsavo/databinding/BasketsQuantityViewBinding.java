/*
 * Binds four required children (two image views and two text views) inside a view that serves as
 * the binding's root. inflate attaches the layout's content to a required caller-supplied parent
 * and binds that parent. bind finds the children by id in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class BasketsQuantityViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final AppCompatTextView tvBasketsQuantity;

  @NonNull
  public final AppCompatTextView tvNoOfBaskets;

  private BasketsQuantityViewBinding(@NonNull View rootView, @NonNull ImageView ivMinus,
      @NonNull ImageView ivPlus, @NonNull AppCompatTextView tvBasketsQuantity,
      @NonNull AppCompatTextView tvNoOfBaskets) {
    this.rootView = rootView;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvBasketsQuantity = tvBasketsQuantity;
    this.tvNoOfBaskets = tvNoOfBaskets;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketsQuantityViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the inflated content is attached to it and the parent itself
    // becomes this binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and its return value is ignored. Because parent
    // is bound instead, the lookups search all of parent's children, including any it held before.
    inflater.inflate(R.layout.baskets_quantity_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BasketsQuantityViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with that view's id.
    int id;
    missingId: {
      // Setting id before each lookup lets a failure name the missing view. For example, with
      // iv_plus absent, iv_minus was found and the message names iv_plus.
      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.tv_baskets_quantity;
      AppCompatTextView tvBasketsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvBasketsQuantity == null) {
        break missingId;
      }

      id = R.id.tv_no_of_baskets;
      AppCompatTextView tvNoOfBaskets = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfBaskets == null) {
        break missingId;
      }

      // rootView is passed without a cast because this binding's root type is plain View, so any
      // container is accepted.
      return new BasketsQuantityViewBinding(rootView, ivMinus, ivPlus, tvBasketsQuantity,
          tvNoOfBaskets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
