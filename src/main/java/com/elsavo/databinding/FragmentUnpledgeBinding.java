/*
 * Wraps the views of the fragment_unpledge layout in one object with typed, non-null fields, so
 * callers need no id lookups of their own. inflate builds the view tree and passes its root to
 * bind. bind looks up each required child by id in a fixed order and wraps the included top
 * section in its own binding. It then either builds the object through the private constructor or
 * throws, naming the first id it could not find. bind also works on a tree inflated elsewhere, as
 * long as that tree's root is a ConstraintLayout.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.CustomQuantityView;

/**
 * Instances cannot change: every field is final and is assigned once in the private constructor,
 * which only bind calls.
 */
public final class FragmentUnpledgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than searching
   * for a child with this id.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final AppCompatCheckBox cbPledgeAuthorize;

  @NonNull
  public final CustomQuantityView customUnpledgeQtyValue;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Holds the included layout's binding rather than a raw view, so the include's own children are
   * reachable through this field.
   */
  @NonNull
  public final IncludePledgeTopViewBinding ilSymbol;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvTotalUnpledgeQuantity;

  @NonNull
  public final AppCompatTextView tvUnpledge;

  @NonNull
  public final AppCompatTextView tvUnpledgeQtyValue;

  @NonNull
  public final View viewDottedLine1;

  private FragmentUnpledgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatCheckBox cbPledgeAuthorize,
      @NonNull CustomQuantityView customUnpledgeQtyValue, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull IncludePledgeTopViewBinding ilSymbol,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvTotalUnpledgeQuantity, @NonNull AppCompatTextView tvUnpledge,
      @NonNull AppCompatTextView tvUnpledgeQtyValue, @NonNull View viewDottedLine1) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cbPledgeAuthorize = cbPledgeAuthorize;
    this.customUnpledgeQtyValue = customUnpledgeQtyValue;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.ilSymbol = ilSymbol;
    this.ivClose = ivClose;
    this.tvEdit = tvEdit;
    this.tvTotalUnpledgeQuantity = tvTotalUnpledgeQuantity;
    this.tvUnpledge = tvUnpledge;
    this.tvUnpledgeQtyValue = tvUnpledgeQtyValue;
    this.viewDottedLine1 = viewDottedLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentUnpledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnpledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent; a given parent
    // still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_unpledge, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnpledgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No search is made for this view; the cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.cb_pledge_authorize;
      // findChildViewById searches the children of rootView and returns null when no view has the
      // id. The result is cast to the declared type, so a view of another class carrying this id
      // throws ClassCastException rather than being reported as missing.
      AppCompatCheckBox cbPledgeAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (cbPledgeAuthorize == null) {
        break missingId;
      }

      id = R.id.custom_unpledge_qty_value;
      CustomQuantityView customUnpledgeQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (customUnpledgeQtyValue == null) {
        break missingId;
      }

      id = R.id.guideline_begin;
      Guideline guidelineBegin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.il_symbol;
      View ilSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ilSymbol == null) {
        break missingId;
      }
      // Binding the include here can throw for the include's own missing children before the later
      // lookups run, so that error wins over one for a view further down.
      IncludePledgeTopViewBinding binding_ilSymbol = IncludePledgeTopViewBinding.bind(ilSymbol);

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_total_unpledge_quantity;
      AppCompatTextView tvTotalUnpledgeQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUnpledgeQuantity == null) {
        break missingId;
      }

      id = R.id.tv_unpledge;
      AppCompatTextView tvUnpledge = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpledge == null) {
        break missingId;
      }

      id = R.id.tv_unpledge_qty_value;
      AppCompatTextView tvUnpledgeQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpledgeQtyValue == null) {
        break missingId;
      }

      id = R.id.view_dotted_line1;
      View viewDottedLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine1 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups have found a view; rootView is passed twice, once as
      // the root and once as bottomSheet.
      return new FragmentUnpledgeBinding((ConstraintLayout) rootView, bottomSheet,
          cbPledgeAuthorize, customUnpledgeQtyValue, guidelineBegin, guidelineEnd, binding_ilSymbol,
          ivClose, tvEdit, tvTotalUnpledgeQuantity, tvUnpledge, tvUnpledgeQtyValue,
          viewDottedLine1);
    }
    // id still holds the value last assigned, which is the id whose lookup failed. getResourceName
    // turns it into a name of the form package:id/entry, ending in id/tv_edit if only tvEdit was
    // absent. The local String can share the label's name because labels live in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Every absent id is reported with this same exception type, so callers can tell the cases
    // apart only by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
