/*
 * Binds a calculator card whose CardView root contains the symbol, product, exchange, lot-size and
 * quantity-or-price views plus three nested included layouts. bind walks the required ids in a
 * fixed order. For each include it finds the include's root view and hands it to that layout's own
 * binding class, so the result exposes nested bindings rather than raw views. The first missing id
 * ends the walk with a NullPointerException naming it, and a completed walk gives a binding whose
 * fields are all non-null. cvSpanCalculator comes from no lookup; it is the root itself.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeFeaturesCalculatorViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object that getRoot() returns, set from the root cast in bind.
   */
  @NonNull
  public final CardView cvSpanCalculator;

  @NonNull
  public final AppCompatEditText etQuantityOrPriceField;

  /**
   * This nested binding is built by IncludeSpanBottomViewBinding.bind on the included root. The
   * children of that include are reached through it, not through this class.
   */
  @NonNull
  public final IncludeSpanBottomViewBinding includeViewSpanFields;

  @NonNull
  public final IncludeValuationBottomViewBinding includeViewValuationFields;

  @NonNull
  public final IncludeBuySellButtonBinding llButtons;

  @NonNull
  public final AppCompatTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvExchangeField;

  @NonNull
  public final AppCompatTextView tvLotSize;

  @NonNull
  public final AppCompatTextView tvProduct;

  @NonNull
  public final AppCompatAutoCompleteTextView tvProductField;

  @NonNull
  public final AppCompatTextView tvQuantityOrPrice;

  @NonNull
  public final AppCompatTextView tvSymbol;

  @NonNull
  public final AppCompatAutoCompleteTextView tvSymbolField;

  private IncludeFeaturesCalculatorViewBinding(@NonNull CardView rootView,
      @NonNull CardView cvSpanCalculator, @NonNull AppCompatEditText etQuantityOrPriceField,
      @NonNull IncludeSpanBottomViewBinding includeViewSpanFields,
      @NonNull IncludeValuationBottomViewBinding includeViewValuationFields,
      @NonNull IncludeBuySellButtonBinding llButtons, @NonNull AppCompatTextView tvExchange,
      @NonNull AppCompatTextView tvExchangeField, @NonNull AppCompatTextView tvLotSize,
      @NonNull AppCompatTextView tvProduct,
      @NonNull AppCompatAutoCompleteTextView tvProductField,
      @NonNull AppCompatTextView tvQuantityOrPrice, @NonNull AppCompatTextView tvSymbol,
      @NonNull AppCompatAutoCompleteTextView tvSymbolField) {
    this.rootView = rootView;
    this.cvSpanCalculator = cvSpanCalculator;
    this.etQuantityOrPriceField = etQuantityOrPriceField;
    this.includeViewSpanFields = includeViewSpanFields;
    this.includeViewValuationFields = includeViewValuationFields;
    this.llButtons = llButtons;
    this.tvExchange = tvExchange;
    this.tvExchangeField = tvExchangeField;
    this.tvLotSize = tvLotSize;
    this.tvProduct = tvProduct;
    this.tvProductField = tvProductField;
    this.tvQuantityOrPrice = tvQuantityOrPrice;
    this.tvSymbol = tvSymbol;
    this.tvSymbolField = tvSymbolField;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFeaturesCalculatorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup and leaves id unchanged, so a root that is not a
      // CardView fails with ClassCastException before any missing-view check.
      CardView cvSpanCalculator = (CardView) rootView;

      id = R.id.et_quantity_or_price_field;
      AppCompatEditText etQuantityOrPriceField = ViewBindings.findChildViewById(rootView, id);
      if (etQuantityOrPriceField == null) {
        break missingId;
      }

      id = R.id.include_view_span_fields;
      // Include roots are fetched as plain View, and typed access comes from the nested bind call
      // that follows the null check.
      View includeViewSpanFields = ViewBindings.findChildViewById(rootView, id);
      if (includeViewSpanFields == null) {
        break missingId;
      }
      // If the nested bind throws for a child missing inside the include, the exception leaves
      // this method directly and no later lookups run.
      IncludeSpanBottomViewBinding binding_includeViewSpanFields = IncludeSpanBottomViewBinding.bind(includeViewSpanFields);

      id = R.id.include_view_valuation_fields;
      View includeViewValuationFields = ViewBindings.findChildViewById(rootView, id);
      if (includeViewValuationFields == null) {
        break missingId;
      }
      IncludeValuationBottomViewBinding binding_includeViewValuationFields = IncludeValuationBottomViewBinding.bind(includeViewValuationFields);

      id = R.id.ll_buttons;
      // This follows the same pattern as the two includes above: a null check on the raw view
      // first, then the nested bind.
      View llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }
      IncludeBuySellButtonBinding binding_llButtons = IncludeBuySellButtonBinding.bind(llButtons);

      id = R.id.tv_exchange;
      AppCompatTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_exchange_field;
      AppCompatTextView tvExchangeField = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeField == null) {
        break missingId;
      }

      id = R.id.tv_lot_size;
      AppCompatTextView tvLotSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLotSize == null) {
        break missingId;
      }

      id = R.id.tv_product;
      AppCompatTextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_product_field;
      // tvProductField and tvSymbolField are the only auto-complete text views. The generic lookup
      // casts to that type on assignment, so a plain text view with this id would throw
      // ClassCastException.
      AppCompatAutoCompleteTextView tvProductField = ViewBindings.findChildViewById(rootView, id);
      if (tvProductField == null) {
        break missingId;
      }

      id = R.id.tv_quantity_or_price;
      AppCompatTextView tvQuantityOrPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityOrPrice == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      AppCompatTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all twelve child lookups and
      // the three nested binds succeeded.
      id = R.id.tv_symbol_field;
      AppCompatAutoCompleteTextView tvSymbolField = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolField == null) {
        break missingId;
      }

      return new IncludeFeaturesCalculatorViewBinding((CardView) rootView, cvSpanCalculator,
          etQuantityOrPriceField, binding_includeViewSpanFields, binding_includeViewValuationFields,
          binding_llButtons, tvExchange, tvExchangeField, tvLotSize, tvProduct, tvProductField,
          tvQuantityOrPrice, tvSymbol, tvSymbolField);
    }
    // For example, if tv_exchange and tv_symbol are both absent, the walk stops at tv_exchange, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
