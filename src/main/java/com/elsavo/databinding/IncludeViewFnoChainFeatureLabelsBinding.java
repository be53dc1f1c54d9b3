/*
 * Binds a ConstraintLayout with seven text views and two plain divider views into typed fields.
 * bind resolves the nine ids in a fixed order inside a labelled block. Each failed lookup breaks
 * out with id left on the missing view, and the code after the block converts that id to a
 * resource name and throws a NullPointerException. On success, the root is cast to
 * ConstraintLayout and passed with the nine views to the private constructor.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeViewFnoChainFeatureLabelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCallLabel;

  @NonNull
  public final AppCompatTextView tvLabel1;

  @NonNull
  public final AppCompatTextView tvLabel2;

  @NonNull
  public final AppCompatTextView tvLabel3;

  @NonNull
  public final AppCompatTextView tvPutLabel;

  @NonNull
  public final AppCompatTextView tvUnderlyingPrice;

  @NonNull
  public final AppCompatTextView tvUnderlyingPriceValue;

  /**
   * Typed as plain View, so bind accepts any widget type that carries view_call_divider.
   */
  @NonNull
  public final View viewCallDivider;

  @NonNull
  public final View viewPutDivider;

  private IncludeViewFnoChainFeatureLabelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCallLabel, @NonNull AppCompatTextView tvLabel1,
      @NonNull AppCompatTextView tvLabel2, @NonNull AppCompatTextView tvLabel3,
      @NonNull AppCompatTextView tvPutLabel, @NonNull AppCompatTextView tvUnderlyingPrice,
      @NonNull AppCompatTextView tvUnderlyingPriceValue, @NonNull View viewCallDivider,
      @NonNull View viewPutDivider) {
    this.rootView = rootView;
    this.tvCallLabel = tvCallLabel;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvPutLabel = tvPutLabel;
    this.tvUnderlyingPrice = tvUnderlyingPrice;
    this.tvUnderlyingPriceValue = tvUnderlyingPriceValue;
    this.viewCallDivider = viewCallDivider;
    this.viewPutDivider = viewPutDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeViewFnoChainFeatureLabelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_call_label;
      AppCompatTextView tvCallLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCallLabel == null) {
        break missingId;
      }

      // tv_label_1 through tv_label_3 are checked in numeric order after tv_call_label; if
      // tv_label_2 and tv_put_label were both absent, the message would name tv_label_2.
      id = R.id.tv_label_1;
      AppCompatTextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      AppCompatTextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      AppCompatTextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_put_label;
      AppCompatTextView tvPutLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPutLabel == null) {
        break missingId;
      }

      id = R.id.tv_underlying_price;
      AppCompatTextView tvUnderlyingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderlyingPrice == null) {
        break missingId;
      }

      id = R.id.tv_underlying_price_value;
      AppCompatTextView tvUnderlyingPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderlyingPriceValue == null) {
        break missingId;
      }

      id = R.id.view_call_divider;
      View viewCallDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewCallDivider == null) {
        break missingId;
      }

      id = R.id.view_put_divider;
      View viewPutDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPutDivider == null) {
        break missingId;
      }

      // Seven arguments share the AppCompatTextView type, so swapping two of them still compiles
      // but binds those fields to the wrong views; the order must follow the constructor's
      // parameter list exactly.
      return new IncludeViewFnoChainFeatureLabelsBinding((ConstraintLayout) rootView, tvCallLabel,
          tvLabel1, tvLabel2, tvLabel3, tvPutLabel, tvUnderlyingPrice, tvUnderlyingPriceValue,
          viewCallDivider, viewPutDivider);
    }
    // id holds the last value assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
