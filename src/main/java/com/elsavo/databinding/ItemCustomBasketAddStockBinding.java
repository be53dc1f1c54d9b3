/*
 * Inflates the item_custom_basket_add_stock layout and wraps its root, finding four text views and
 * one BasketsQuantityView by id and keeping them as fields. inflate builds the tree and hands its
 * root to bind, so both paths end in the same lookups. Callers that already have the root can call
 * bind directly.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsavo.customviews.BasketsQuantityView;
import com.fiadvisor.R;

public final class ItemCustomBasketAddStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvRemove;

  @NonNull
  public final AppCompatTextView tvStockLtpValue;

  @NonNull
  public final AppCompatTextView tvStockName;

  @NonNull
  public final BasketsQuantityView viewNoOfBaskets;

  private ItemCustomBasketAddStockBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvExchange, @NonNull AppCompatTextView tvRemove, @NonNull AppCompatTextView tvStockLtpValue, @NonNull AppCompatTextView tvStockName, @NonNull BasketsQuantityView viewNoOfBaskets) {
    this.rootView = rootView;
    this.tvExchange = tvExchange;
    this.tvRemove = tvRemove;
    this.tvStockLtpValue = tvStockLtpValue;
    this.tvStockName = tvStockName;
    this.viewNoOfBaskets = viewNoOfBaskets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomBasketAddStockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomBasketAddStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the new root rather than parent; the parent
    // is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.item_custom_basket_add_stock, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomBasketAddStockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_exchange;
      AppCompatTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      AppCompatTextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_stock_ltp_value;
      AppCompatTextView tvStockLtpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStockLtpValue == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      AppCompatTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.view_no_of_baskets;
      // The fifth lookup is assigned to the custom view type; a child with this id of any other
      // class fails with a ClassCastException at this assignment instead of reaching the
      // missing-view message.
      BasketsQuantityView viewNoOfBaskets = ViewBindings.findChildViewById(rootView, id);
      if (viewNoOfBaskets == null) {
        break missingId;
      }

      return new ItemCustomBasketAddStockBinding((ConstraintLayout) rootView, tvExchange, tvRemove, tvStockLtpValue, tvStockName, viewNoOfBaskets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
