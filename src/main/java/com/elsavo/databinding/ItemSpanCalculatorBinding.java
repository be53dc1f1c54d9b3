/*
 * Maps the views of layout item_span_calculator to typed fields so callers need no lookups of
 * their own. inflate builds the view tree and passes it to bind. bind looks up each required child
 * by id in a fixed order, and only when every one is found does it hand them all to the private
 * constructor, which stores them in final fields. A caller gets either a fully populated instance
 * or an exception naming the first id that was not found. getRoot returns the same
 * ConstraintLayout that was given to bind.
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

public final class ItemSpanCalculatorBinding implements ViewBinding {
  /**
   * Root view given to bind and cast to ConstraintLayout there; kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the constructor to a view that bind found under
   * the root, so setting text or visibility through a field acts directly on the displayed layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvItemEmpty;

  @NonNull
  public final AppCompatTextView tvItemEmptyValue;

  @NonNull
  public final AppCompatTextView tvItemExchange;

  @NonNull
  public final AppCompatTextView tvItemExchangeValue;

  @NonNull
  public final AppCompatTextView tvItemExpiry;

  @NonNull
  public final AppCompatTextView tvItemExpiryValue;

  @NonNull
  public final AppCompatTextView tvItemOptionType;

  @NonNull
  public final AppCompatTextView tvItemOptionTypeValue;

  @NonNull
  public final AppCompatTextView tvItemPrice;

  @NonNull
  public final AppCompatTextView tvItemPriceValue;

  @NonNull
  public final AppCompatTextView tvItemProduct;

  @NonNull
  public final AppCompatTextView tvItemProductValue;

  @NonNull
  public final AppCompatTextView tvItemQuantity;

  @NonNull
  public final AppCompatTextView tvItemQuantityValue;

  @NonNull
  public final AppCompatTextView tvItemStrike;

  @NonNull
  public final AppCompatTextView tvItemStrikeValue;

  @NonNull
  public final AppCompatTextView tvItemSymbol;

  @NonNull
  public final AppCompatTextView tvItemSymbolValue;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  /**
   * Private so that instances come only from bind, which has already checked every argument; this
   * constructor only stores references and checks nothing itself.
   */
  private ItemSpanCalculatorBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvItemEmpty,
      @NonNull AppCompatTextView tvItemEmptyValue, @NonNull AppCompatTextView tvItemExchange,
      @NonNull AppCompatTextView tvItemExchangeValue, @NonNull AppCompatTextView tvItemExpiry,
      @NonNull AppCompatTextView tvItemExpiryValue, @NonNull AppCompatTextView tvItemOptionType,
      @NonNull AppCompatTextView tvItemOptionTypeValue, @NonNull AppCompatTextView tvItemPrice,
      @NonNull AppCompatTextView tvItemPriceValue, @NonNull AppCompatTextView tvItemProduct,
      @NonNull AppCompatTextView tvItemProductValue, @NonNull AppCompatTextView tvItemQuantity,
      @NonNull AppCompatTextView tvItemQuantityValue, @NonNull AppCompatTextView tvItemStrike,
      @NonNull AppCompatTextView tvItemStrikeValue, @NonNull AppCompatTextView tvItemSymbol,
      @NonNull AppCompatTextView tvItemSymbolValue, @NonNull View viewDivider1,
      @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivClose = ivClose;
    this.tvItemEmpty = tvItemEmpty;
    this.tvItemEmptyValue = tvItemEmptyValue;
    this.tvItemExchange = tvItemExchange;
    this.tvItemExchangeValue = tvItemExchangeValue;
    this.tvItemExpiry = tvItemExpiry;
    this.tvItemExpiryValue = tvItemExpiryValue;
    this.tvItemOptionType = tvItemOptionType;
    this.tvItemOptionTypeValue = tvItemOptionTypeValue;
    this.tvItemPrice = tvItemPrice;
    this.tvItemPriceValue = tvItemPriceValue;
    this.tvItemProduct = tvItemProduct;
    this.tvItemProductValue = tvItemProductValue;
    this.tvItemQuantity = tvItemQuantity;
    this.tvItemQuantityValue = tvItemQuantityValue;
    this.tvItemStrike = tvItemStrike;
    this.tvItemStrikeValue = tvItemStrikeValue;
    this.tvItemSymbol = tvItemSymbol;
    this.tvItemSymbolValue = tvItemSymbolValue;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  /**
   * Returns the root stored at construction, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent supplied but attach forced to false, so the root gets layout parameters
   * from the parent while the attach itself is done by addView. When attachToParent is true,
   * parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ItemSpanCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_span_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * The labeled block missingId lets any failed lookup jump straight to the error code below it,
   * while full success returns from inside the block. Reaching the lines after the block therefore
   * always means a lookup failed.
   */
  @NonNull
  public static ItemSpanCalculatorBinding bind(@NonNull View rootView) {
    // Each step sets id before searching, so after a break id names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        // Lookups run in this order, so if several ids are missing only the first one is reported;
        // for example, divider is reported before any later missing view.
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_item_empty;
      AppCompatTextView tvItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEmpty == null) {
        break missingId;
      }

      id = R.id.tv_item_empty_value;
      AppCompatTextView tvItemEmptyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEmptyValue == null) {
        break missingId;
      }

      id = R.id.tv_item_exchange;
      AppCompatTextView tvItemExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExchange == null) {
        break missingId;
      }

      id = R.id.tv_item_exchange_value;
      AppCompatTextView tvItemExchangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExchangeValue == null) {
        break missingId;
      }

      id = R.id.tv_item_expiry;
      AppCompatTextView tvItemExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExpiry == null) {
        break missingId;
      }

      id = R.id.tv_item_expiry_value;
      AppCompatTextView tvItemExpiryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExpiryValue == null) {
        break missingId;
      }

      id = R.id.tv_item_option_type;
      AppCompatTextView tvItemOptionType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOptionType == null) {
        break missingId;
      }

      id = R.id.tv_item_option_type_value;
      AppCompatTextView tvItemOptionTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOptionTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      AppCompatTextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_price_value;
      AppCompatTextView tvItemPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_item_product;
      AppCompatTextView tvItemProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProduct == null) {
        break missingId;
      }

      id = R.id.tv_item_product_value;
      AppCompatTextView tvItemProductValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProductValue == null) {
        break missingId;
      }

      id = R.id.tv_item_quantity;
      AppCompatTextView tvItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQuantity == null) {
        break missingId;
      }

      id = R.id.tv_item_quantity_value;
      AppCompatTextView tvItemQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQuantityValue == null) {
        break missingId;
      }

      id = R.id.tv_item_strike;
      AppCompatTextView tvItemStrike = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStrike == null) {
        break missingId;
      }

      id = R.id.tv_item_strike_value;
      AppCompatTextView tvItemStrikeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStrikeValue == null) {
        break missingId;
      }

      id = R.id.tv_item_symbol;
      AppCompatTextView tvItemSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSymbol == null) {
        break missingId;
      }

      id = R.id.tv_item_symbol_value;
      AppCompatTextView tvItemSymbolValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSymbolValue == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      // Last of the 22 lookups; passing it means every required child is present.
      id = R.id.view_divider_2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, but it runs only
      // after all lookups succeed, so a root that is also missing children fails with the
      // missing-id error instead.
      return new ItemSpanCalculatorBinding((ConstraintLayout) rootView, divider, ivClose,
          tvItemEmpty, tvItemEmptyValue, tvItemExchange, tvItemExchangeValue, tvItemExpiry,
          tvItemExpiryValue, tvItemOptionType, tvItemOptionTypeValue, tvItemPrice, tvItemPriceValue,
          tvItemProduct, tvItemProductValue, tvItemQuantity, tvItemQuantityValue, tvItemStrike,
          tvItemStrikeValue, tvItemSymbol, tvItemSymbolValue, viewDivider1, viewDivider2);
    }
    // Converts the numeric id into its resource name in the form package:id/entry; for example, a
    // missing tv_item_price gives a message ending in id/tv_item_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return type true; no partial
    // binding can be returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
