/*
 * Wraps a quantity control made of a container, a back-key-aware edit field, minus and plus icons
 * and an error label. inflate adds the layout's views straight into the given parent and then
 * binds that parent, so the binding's root is the caller's ViewGroup rather than a new view. bind
 * can also be called directly on any view whose subtree holds all five ids.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.common.EditTextBackEvent;

public final class CustomQuantityViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout amountViewContainer;

  @NonNull
  public final EditTextBackEvent etQuantity;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final AppCompatTextView tvQuantityError;

  private CustomQuantityViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout amountViewContainer, @NonNull EditTextBackEvent etQuantity,
      @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull AppCompatTextView tvQuantityError) {
    this.rootView = rootView;
    this.amountViewContainer = amountViewContainer;
    this.etQuantity = etQuantity;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvQuantityError = tvQuantityError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomQuantityViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are attached to it and then looked up inside it, so a
    // null parent fails at once with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so there is no separate
    // inflated root to keep.
    inflater.inflate(R.layout.custom_quantity_view, parent);
    return CustomQuantityViewBinding.bind(parent);
  }

  @NonNull
  public static CustomQuantityViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and stop at the first missing id. For example, if iv_minus
    // is absent, id still holds R.id.iv_minus at the break, and the message names that resource
    // even if iv_plus is missing too.
    missingId: {
      id = R.id.amount_view_container;
      ConstraintLayout amountViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountViewContainer == null) {
        break missingId;
      }

      id = R.id.et_quantity;
      EditTextBackEvent etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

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

      id = R.id.tv_quantity_error;
      AppCompatTextView tvQuantityError = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityError == null) {
        break missingId;
      }

      return new CustomQuantityViewBinding(rootView, amountViewContainer, etQuantity, ivMinus,
          ivPlus, tvQuantityError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
