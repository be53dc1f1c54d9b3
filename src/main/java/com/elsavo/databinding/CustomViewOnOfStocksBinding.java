/*
 * Binds a counter control made of a back-key-aware edit field, minus and plus icons and a text
 * label. inflate attaches the layout's views to the caller's parent and then binds that parent, so
 * getRoot returns the parent itself, not a fresh view. bind checks the four children in turn
 * before building the instance.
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
import com.elsavo.equity.scenes.common.EditTextBackEvent;

public final class CustomViewOnOfStocksBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditTextBackEvent etNoOfStocks;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final AppCompatTextView tvNoOfBaskets;

  private CustomViewOnOfStocksBinding(@NonNull View rootView,
      @NonNull EditTextBackEvent etNoOfStocks, @NonNull ImageView ivMinus,
      @NonNull ImageView ivPlus, @NonNull AppCompatTextView tvNoOfBaskets) {
    this.rootView = rootView;
    this.etNoOfStocks = etNoOfStocks;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvNoOfBaskets = tvNoOfBaskets;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewOnOfStocksBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to attach the views to or search, so null is rejected at
    // once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.custom_view_on_of_stocks, parent);
    return CustomViewOnOfStocksBinding.bind(parent);
  }

  @NonNull
  public static CustomViewOnOfStocksBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the first absent view of the four decides the
    // exception message, and later ids are not checked once one is missing.
    missingId: {
      id = R.id.et_no_of_stocks;
      EditTextBackEvent etNoOfStocks = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfStocks == null) {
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

      id = R.id.tv_no_of_baskets;
      AppCompatTextView tvNoOfBaskets = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfBaskets == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root as long as all
      // four children are found beneath it.
      return new CustomViewOnOfStocksBinding(rootView, etNoOfStocks, ivMinus, ivPlus, tvNoOfBaskets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
