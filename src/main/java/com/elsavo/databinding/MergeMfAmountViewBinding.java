/*
 * Attaches the merge_mf_amount_view content to a caller-supplied parent and keeps references to
 * six child views: a container, an amount field, minus and plus images, and two text views. The
 * parent becomes the binding root. bind looks up the six in a fixed order and stops at the first
 * absent one, throwing with its resource name, so no partly filled binding is ever created.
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

public final class MergeMfAmountViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout amountViewContainer;

  @NonNull
  public final EditTextBackEvent etAmount;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final AppCompatTextView tvAmountError;

  @NonNull
  public final AppCompatTextView tvAmountWordValue;

  /**
   * Parameters follow the order of the lookups in bind. Each is non-null, since only bind calls
   * this, after all six lookups have succeeded.
   */
  private MergeMfAmountViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout amountViewContainer, @NonNull EditTextBackEvent etAmount,
      @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull AppCompatTextView tvAmountError, @NonNull AppCompatTextView tvAmountWordValue) {
    this.rootView = rootView;
    this.amountViewContainer = amountViewContainer;
    this.etAmount = etAmount;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvAmountError = tvAmountError;
    this.tvAmountWordValue = tvAmountWordValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeMfAmountViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which bind then searches.
    inflater.inflate(R.layout.merge_mf_amount_view, parent);
    return bind(parent);
  }

  /**
   * Example: if iv_plus is absent, the container, amount field and minus image are found first and
   * id is left as R.id.iv_plus. The message names that resource even if later views are also
   * absent.
   */
  @NonNull
  public static MergeMfAmountViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its ID in id.
    int id;
    missingId: {
      id = R.id.amount_view_container;
      ConstraintLayout amountViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountViewContainer == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditTextBackEvent etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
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

      id = R.id.tv_amount_error;
      AppCompatTextView tvAmountError = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountError == null) {
        break missingId;
      }

      id = R.id.tv_amount_word_value;
      AppCompatTextView tvAmountWordValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountWordValue == null) {
        break missingId;
      }

      return new MergeMfAmountViewBinding(rootView, amountViewContainer, etAmount, ivMinus, ivPlus,
          tvAmountError, tvAmountWordValue);
    }
    // getResourceName resolves id through the root's Resources to build a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
