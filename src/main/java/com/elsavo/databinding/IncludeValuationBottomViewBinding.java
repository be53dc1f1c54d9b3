/*
 * Binds the valuation bottom layout, a ConstraintLayout holding two editable fields and two text
 * views, into typed references. bind looks up each id in turn and keeps the id being sought in a
 * local, so the thrown NullPointerException can name the first missing view. The root is cast and
 * the binding built only when all four are found. Callers pass a view tree that already exists, so
 * bind is the only way to obtain an instance.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeValuationBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These AppCompatEditText fields give callers direct access to the user's text; this class does
   * no reading or parsing of what is typed.
   */
  @NonNull
  public final AppCompatEditText etImpliedVolatilityField;

  @NonNull
  public final AppCompatEditText etInterestRateField;

  @NonNull
  public final AppCompatTextView tvImpliedVolatility;

  @NonNull
  public final AppCompatTextView tvInterestRate;

  private IncludeValuationBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etImpliedVolatilityField,
      @NonNull AppCompatEditText etInterestRateField,
      @NonNull AppCompatTextView tvImpliedVolatility, @NonNull AppCompatTextView tvInterestRate) {
    this.rootView = rootView;
    this.etImpliedVolatilityField = etImpliedVolatilityField;
    this.etInterestRateField = etInterestRateField;
    this.tvImpliedVolatility = tvImpliedVolatility;
    this.tvInterestRate = tvInterestRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeValuationBottomViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Both edit fields are looked up before both labels, so a layout lacking
      // et_interest_rate_field and tv_interest_rate reports et_interest_rate_field.
      id = R.id.et_implied_volatility_field;
      AppCompatEditText etImpliedVolatilityField = ViewBindings.findChildViewById(rootView, id);
      if (etImpliedVolatilityField == null) {
        break missingId;
      }

      id = R.id.et_interest_rate_field;
      AppCompatEditText etInterestRateField = ViewBindings.findChildViewById(rootView, id);
      if (etInterestRateField == null) {
        break missingId;
      }

      id = R.id.tv_implied_volatility;
      AppCompatTextView tvImpliedVolatility = ViewBindings.findChildViewById(rootView, id);
      if (tvImpliedVolatility == null) {
        break missingId;
      }

      id = R.id.tv_interest_rate;
      AppCompatTextView tvInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestRate == null) {
        break missingId;
      }

      return new IncludeValuationBottomViewBinding((ConstraintLayout) rootView,
          etImpliedVolatilityField, etInterestRateField, tvImpliedVolatility, tvInterestRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
