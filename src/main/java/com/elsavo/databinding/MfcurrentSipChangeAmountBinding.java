/*
 * Binds a layout with two text views and an AmountView under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind, which resolves btn_select, tv_change_sip_amount and
 * view_scheme_amount in that order. bind returns a binding only when all three exist; otherwise it
 * throws a NullPointerException with the first missing resource name.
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
import com.elsavo.customviews.AmountView;

public final class MfcurrentSipChangeAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSelect;

  @NonNull
  public final AppCompatTextView tvChangeSipAmount;

  /**
   * An AmountView is looked up and cast by id just like the text views; bind only checks that it
   * exists.
   */
  @NonNull
  public final AmountView viewSchemeAmount;

  private MfcurrentSipChangeAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSelect, @NonNull AppCompatTextView tvChangeSipAmount,
      @NonNull AmountView viewSchemeAmount) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.tvChangeSipAmount = tvChangeSipAmount;
    this.viewSchemeAmount = viewSchemeAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true and parent is null, the call throws when addView runs. If it is
   * false, the returned root has no parent and the caller must attach it.
   */
  @NonNull
  public static MfcurrentSipChangeAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mfcurrent_sip_change_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfcurrentSipChangeAmountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If view_scheme_amount is missing, the first two lookups succeed, id is left at
    // view_scheme_amount, and the throw below names it.
    missingId: {
      id = R.id.btn_select;
      AppCompatTextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.tv_change_sip_amount;
      AppCompatTextView tvChangeSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSipAmount == null) {
        break missingId;
      }

      id = R.id.view_scheme_amount;
      AmountView viewSchemeAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewSchemeAmount == null) {
        break missingId;
      }

      return new MfcurrentSipChangeAmountBinding((ConstraintLayout) rootView, btnSelect,
          tvChangeSipAmount, viewSchemeAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
