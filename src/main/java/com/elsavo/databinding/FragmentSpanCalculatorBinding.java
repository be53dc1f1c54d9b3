/*
 * Binds the fragment_span_calculator layout's views to typed final fields: text views, edit
 * fields, an auto-complete field, an image, a RecyclerView, a CardView, a nested ConstraintLayout
 * and two included sub-layouts. inflate creates the tree unattached and passes it to bind. bind
 * looks up each id beneath the root in a fixed order and wraps the two included layouts in their
 * own bindings. It then either constructs the binding, which does not change afterward, or throws
 * for the first missing id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentSpanCalculatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSymbol;

  @NonNull
  public final CardView cvSpanCalculator;

  @NonNull
  public final AppCompatEditText etQuantity;

  /**
   * Nested binding for the included bottom layout; its inner views are reached through that
   * binding's fields, not through this class.
   */
  @NonNull
  public final IncludeSpanBottomViewBinding includeViewSpanFields;

  @NonNull
  public final AppCompatImageView ivSymbolSpinner;

  /**
   * Holds an IncludeBuySellButtonBinding rather than a view; the view found under ll_buttons
   * becomes that binding's root.
   */
  @NonNull
  public final IncludeBuySellButtonBinding llButtons;

  @NonNull
  public final RecyclerView rvSpanCalculator;

  @NonNull
  public final AppCompatTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvExchangeField;

  @NonNull
  public final AppCompatTextView tvLotSize;

  @NonNull
  public final AppCompatTextView tvProduct;

  @NonNull
  public final AppCompatTextView tvProductField;

  @NonNull
  public final AppCompatTextView tvQuantity;

  @NonNull
  public final AppCompatTextView tvSymbol;

  /**
   * Typed as AppCompatEditText, unlike the AppCompatTextView fields around it, so its text can be
   * edited and read back as an Editable.
   */
  @NonNull
  public final AppCompatEditText tvSymbolField;

  /**
   * An auto-complete field, so it can take an adapter of suggestions in addition to plain text.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView tvSymbolSearch;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the call in bind exactly, because many neighbouring parameters
   * share a type and a swap would still compile.
   */
  private FragmentSpanCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSymbol, @NonNull CardView cvSpanCalculator,
      @NonNull AppCompatEditText etQuantity,
      @NonNull IncludeSpanBottomViewBinding includeViewSpanFields,
      @NonNull AppCompatImageView ivSymbolSpinner, @NonNull IncludeBuySellButtonBinding llButtons,
      @NonNull RecyclerView rvSpanCalculator, @NonNull AppCompatTextView tvExchange,
      @NonNull AppCompatTextView tvExchangeField, @NonNull AppCompatTextView tvLotSize,
      @NonNull AppCompatTextView tvProduct, @NonNull AppCompatTextView tvProductField,
      @NonNull AppCompatTextView tvQuantity, @NonNull AppCompatTextView tvSymbol,
      @NonNull AppCompatEditText tvSymbolField,
      @NonNull AppCompatAutoCompleteTextView tvSymbolSearch) {
    this.rootView = rootView;
    this.clSymbol = clSymbol;
    this.cvSpanCalculator = cvSpanCalculator;
    this.etQuantity = etQuantity;
    this.includeViewSpanFields = includeViewSpanFields;
    this.ivSymbolSpinner = ivSymbolSpinner;
    this.llButtons = llButtons;
    this.rvSpanCalculator = rvSpanCalculator;
    this.tvExchange = tvExchange;
    this.tvExchangeField = tvExchangeField;
    this.tvLotSize = tvLotSize;
    this.tvProduct = tvProduct;
    this.tvProductField = tvProductField;
    this.tvQuantity = tvQuantity;
    this.tvSymbol = tvSymbol;
    this.tvSymbolField = tvSymbolField;
    this.tvSymbolSearch = tvSymbolSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpanCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_span_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpanCalculatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup so that, when a lookup breaks out, it names the view
    // that failed.
    missingId: {
      id = R.id.cl_symbol;
      // findChildViewById casts the found view to the variable's type, so a view with this id but
      // an incompatible class fails with ClassCastException rather than returning null.
      ConstraintLayout clSymbol = ViewBindings.findChildViewById(rootView, id);
      if (clSymbol == null) {
        break missingId;
      }

      id = R.id.cv_span_calculator;
      CardView cvSpanCalculator = ViewBindings.findChildViewById(rootView, id);
      if (cvSpanCalculator == null) {
        break missingId;
      }

      id = R.id.et_quantity;
      AppCompatEditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.include_view_span_fields;
      View includeViewSpanFields = ViewBindings.findChildViewById(rootView, id);
      if (includeViewSpanFields == null) {
        break missingId;
      }
      // If a view required inside the included layout is missing, that bind throws here, and later
      // ids such as iv_symbol_spinner are never checked.
      IncludeSpanBottomViewBinding binding_includeViewSpanFields = IncludeSpanBottomViewBinding.bind(includeViewSpanFields);

      id = R.id.iv_symbol_spinner;
      AppCompatImageView ivSymbolSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolSpinner == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      View llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }
      // Same as the included bottom layout: a failure inside the button layout's bind ends this
      // method with that binding's exception.
      IncludeBuySellButtonBinding binding_llButtons = IncludeBuySellButtonBinding.bind(llButtons);

      id = R.id.rv_span_calculator;
      RecyclerView rvSpanCalculator = ViewBindings.findChildViewById(rootView, id);
      if (rvSpanCalculator == null) {
        break missingId;
      }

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
      AppCompatTextView tvProductField = ViewBindings.findChildViewById(rootView, id);
      if (tvProductField == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      AppCompatTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      AppCompatTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_symbol_field;
      AppCompatEditText tvSymbolField = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolField == null) {
        break missingId;
      }

      // Order decides what is reported. If tv_lot_size and tv_symbol_search are both absent, the
      // block breaks at tv_lot_size, so the message names only that id, and restoring it exposes
      // the next.
      id = R.id.tv_symbol_search;
      AppCompatAutoCompleteTextView tvSymbolSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolSearch == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a missing view is reported
      // before a root of the wrong type is.
      return new FragmentSpanCalculatorBinding((ConstraintLayout) rootView, clSymbol, cvSpanCalculator,
          etQuantity, binding_includeViewSpanFields, ivSymbolSpinner, binding_llButtons,
          rvSpanCalculator, tvExchange, tvExchangeField, tvLotSize, tvProduct, tvProductField,
          tvQuantity, tvSymbol, tvSymbolField, tvSymbolSearch);
    }
    // Reached only through break. getResourceName turns the int id into the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
