/*
 * Gives typed access to the sort_popup layout, a CardView holding two radio buttons, two text
 * views, an image view and one further view. Besides the usual three-argument inflate, it has a
 * one-argument overload that inflates with no parent. Both inflate paths end in bind, which finds
 * each child by id and throws naming the first one that is absent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class SortPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Field names follow the ids as written, so iv_arraow gives ivArraow and rg_A_z gives rgAZ.
   * Renaming an id in the layout renames the field.
   */
  @NonNull
  public final AppCompatImageView ivArraow;

  @NonNull
  public final RadioButton rgAZ;

  @NonNull
  public final RadioButton rgQty;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final View viewEmpty;

  private SortPopupBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivArraow,
      @NonNull RadioButton rgAZ, @NonNull RadioButton rgQty, @NonNull AppCompatTextView tvEnd,
      @NonNull AppCompatTextView tvStart, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.ivArraow = ivArraow;
    this.rgAZ = rgAZ;
    this.rgQty = rgQty;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no layout params from a
   * parent and the caller must place the view itself.
   */
  @NonNull
  public static SortPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sort_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks follow field order. If rg_Qty is missing, both earlier lookups have already passed
    // and id is R.id.rg_Qty when the message is built.
    missingId: {
      id = R.id.iv_arraow;
      AppCompatImageView ivArraow = ViewBindings.findChildViewById(rootView, id);
      if (ivArraow == null) {
        break missingId;
      }

      id = R.id.rg_A_z;
      RadioButton rgAZ = ViewBindings.findChildViewById(rootView, id);
      if (rgAZ == null) {
        break missingId;
      }

      id = R.id.rg_Qty;
      RadioButton rgQty = ViewBindings.findChildViewById(rootView, id);
      if (rgQty == null) {
        break missingId;
      }

      id = R.id.tv_end;
      AppCompatTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Casting to CardView requires the layout root to be a CardView, the type that getRoot
      // returns.
      return new SortPopupBinding((CardView) rootView, ivArraow, rgAZ, rgQty, tvEnd, tvStart,
          viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
