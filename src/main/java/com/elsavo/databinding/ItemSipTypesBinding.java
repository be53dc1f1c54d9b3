package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.common.EditTextBackEvent;

/**
 * Binds item_sip_types. Six child views are required; clItemSipTypes is the root itself, and bind
 * throws on the first absent child.
 */
public final class ItemSipTypesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemSipTypes;

  @NonNull
  public final EditTextBackEvent etStopInstallmentReason;

  @NonNull
  public final AppCompatCheckBox rbInfoValue;

  @NonNull
  public final AppCompatRadioButton rbTitleValue;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final AppCompatTextView tvSipTypeInfo;

  @NonNull
  public final View viewHorizontal;

  private ItemSipTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemSipTypes,
      @NonNull EditTextBackEvent etStopInstallmentReason, @NonNull AppCompatCheckBox rbInfoValue,
      @NonNull AppCompatRadioButton rbTitleValue, @NonNull AppCompatTextView tvNew,
      @NonNull AppCompatTextView tvSipTypeInfo, @NonNull View viewHorizontal) {
    this.rootView = rootView;
    this.clItemSipTypes = clItemSipTypes;
    this.etStopInstallmentReason = etStopInstallmentReason;
    this.rbInfoValue = rbInfoValue;
    this.rbTitleValue = rbTitleValue;
    this.tvNew = tvNew;
    this.tvSipTypeInfo = tvSipTypeInfo;
    this.viewHorizontal = viewHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSipTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the row; attaching to parent is done
    // below.
    View root = inflater.inflate(R.layout.item_sip_types, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSipTypesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clItemSipTypes needs no lookup since it is the root. A root that is not a ConstraintLayout
      // throws ClassCastException here, before any id check.
      ConstraintLayout clItemSipTypes = (ConstraintLayout) rootView;

      id = R.id.et_stop_installment_reason;
      // The lookup result takes the variable's type, so a view under this id that is not an
      // EditTextBackEvent throws ClassCastException.
      EditTextBackEvent etStopInstallmentReason = ViewBindings.findChildViewById(rootView, id);
      if (etStopInstallmentReason == null) {
        break missingId;
      }

      id = R.id.rb_info_value;
      // Bound as AppCompatCheckBox; a view of another class under this id fails the same way.
      AppCompatCheckBox rbInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (rbInfoValue == null) {
        break missingId;
      }

      id = R.id.rb_title_value;
      AppCompatRadioButton rbTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (rbTitleValue == null) {
        break missingId;
      }

      id = R.id.tv_new;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_sip_type_info;
      AppCompatTextView tvSipTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSipTypeInfo == null) {
        break missingId;
      }

      id = R.id.view_horizontal;
      View viewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal == null) {
        break missingId;
      }

      return new ItemSipTypesBinding((ConstraintLayout) rootView, clItemSipTypes,
          etStopInstallmentReason, rbInfoValue, rbTitleValue, tvNew, tvSipTypeInfo, viewHorizontal);
    }
    // id is the last lookup tried; with several views missing, only the first in check order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
