/*
 * Gives typed access to the eq_stocksip_list_confrimation_footer layout: a ConstraintLayout root
 * and two text views found beneath it. inflate builds the layout and defers to bind, and bind
 * checks both children before calling the private constructor. Any missing child makes bind throw
 * NullPointerException naming that child's id.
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

import com.fiadvisor.R;

public final class EqStocksipListConfrimationFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, taken by casting in bind, so it never needs an id lookup.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  @NonNull
  public final AppCompatTextView tvTotalAmountValue;

  private EqStocksipListConfrimationFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatTextView tvTotalAmount,
      @NonNull AppCompatTextView tvTotalAmountValue) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountValue = tvTotalAmountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqStocksipListConfrimationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get LayoutParams that fit the
    // parent. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.eq_stocksip_list_confrimation_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqStocksipListConfrimationFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before either
      // text view is checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.tv_total_amount;
      AppCompatTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only if tv_total_amount was found. When this lookup fails, id holds
      // R.id.tv_total_amount_value for the message below.
      id = R.id.tv_total_amount_value;
      AppCompatTextView tvTotalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountValue == null) {
        break missingId;
      }

      return new EqStocksipListConfrimationFooterBinding((ConstraintLayout) rootView, clContainer,
          tvTotalAmount, tvTotalAmountValue);
    }
    // Converts the last id tried into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
