/*
 * Binds the stock SIP card layout to typed view references. inflate builds the tree from
 * R.layout.create_stock_sip_card and hands its root to bind, which looks up each required child by
 * ID and passes them all to the private constructor. Two included sub-layouts are wrapped in their
 * own bindings, and the root itself is exposed as clCreateSip. If a required view is absent, bind
 * stops at the first missing one in lookup order and throws a NullPointerException naming that ID,
 * so a binding either holds every view or is never created.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.CustomEditTextAmountView;
import com.elsavo.customviews.CustomEditTextQtyView;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so callers
 * never see a partly filled binding.
 */
public final class CreateStockSipCardBinding implements ViewBinding {
/**
 * Same object as clCreateSip, and getRoot returns it.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final Barrier bottomBarrier;

@NonNull
public final ConstraintLayout clCreateSip;

@NonNull
public final ConstraintLayout clStockSipHeader;

@NonNull
public final ConstraintLayout cvStockSipDetail;

@NonNull
public final Guideline guideline;

/**
 * This field is bound to R.id.guideline_1, while guideline11 is bound to R.id.guideline1, so field
 * names do not mirror the IDs one to one; check the ID before editing either.
 */
@NonNull
public final Guideline guideline1;

@NonNull
public final Guideline guideline11;

/**
 * Holds a nested binding for the included layout rather than a bare View; by the time it is
 * stored, its own bind has already checked that layout's children.
 */
@NonNull
public final IncludeCreateSipAmountBinding ilAmount;

@NonNull
public final IncludeCreateStockSipLtpBinding ilLtp;

@NonNull
public final AppCompatImageView ivDeleteStock;

@NonNull
public final Barrier leftBarrier;

@NonNull
public final AppCompatTextView tvAmount;

@NonNull
public final AppCompatTextView tvErrorField;

@NonNull
public final AppCompatTextView tvExchangeName;

@NonNull
public final AppCompatTextView tvQuantity;

@NonNull
public final AppCompatTextView tvStockName;

@NonNull
public final CustomEditTextAmountView viewAmount;

@NonNull
public final CustomEditTextQtyView viewQuantity;

private CreateStockSipCardBinding(@NonNull ConstraintLayout rootView,
    @NonNull Barrier bottomBarrier, @NonNull ConstraintLayout clCreateSip,
    @NonNull ConstraintLayout clStockSipHeader, @NonNull ConstraintLayout cvStockSipDetail,
    @NonNull Guideline guideline, @NonNull Guideline guideline1, @NonNull Guideline guideline11,
    @NonNull IncludeCreateSipAmountBinding ilAmount, @NonNull IncludeCreateStockSipLtpBinding ilLtp,
    @NonNull AppCompatImageView ivDeleteStock, @NonNull Barrier leftBarrier,
    @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvErrorField,
    @NonNull AppCompatTextView tvExchangeName, @NonNull AppCompatTextView tvQuantity,
    @NonNull AppCompatTextView tvStockName, @NonNull CustomEditTextAmountView viewAmount,
    @NonNull CustomEditTextQtyView viewQuantity) {
  this.rootView = rootView;
  this.bottomBarrier = bottomBarrier;
  this.clCreateSip = clCreateSip;
  this.clStockSipHeader = clStockSipHeader;
  this.cvStockSipDetail = cvStockSipDetail;
  this.guideline = guideline;
  this.guideline1 = guideline1;
  this.guideline11 = guideline11;
  this.ilAmount = ilAmount;
  this.ilLtp = ilLtp;
  this.ivDeleteStock = ivDeleteStock;
  this.leftBarrier = leftBarrier;
  this.tvAmount = tvAmount;
  this.tvErrorField = tvErrorField;
  this.tvExchangeName = tvExchangeName;
  this.tvQuantity = tvQuantity;
  this.tvStockName = tvStockName;
  this.viewAmount = viewAmount;
  this.viewQuantity = viewQuantity;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static CreateStockSipCardBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The view is not attached inside inflate, so inflate returns the layout root; with attachToRoot
  // true it would return the parent and bind would search the wrong view. The parent, if given,
  // still supplies LayoutParams. When attachToParent is true, parent must be non-null because
  // addView is called on it.
  View root = inflater.inflate(R.layout.create_stock_sip_card, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static CreateStockSipCardBinding bind(@NonNull View rootView) {
  int id;
  // The labeled block gives every failed lookup one exit. id is assigned before each search, so
  // after a break it still holds the ID that came back null. For example, if bottom_barrier is
  // present but cl_stock_sip_header is absent, id equals R.id.cl_stock_sip_header when control
  // reaches the throw.
  missingId: {
    id = R.id.bottom_barrier;
    Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
    if (bottomBarrier == null) {
      break missingId;
    }

    // The root is cast rather than searched for, because findChildViewById looks only beneath the
    // root and could never return it. A root of any other type fails here with a
    // ClassCastException.
    ConstraintLayout clCreateSip = (ConstraintLayout) rootView;

    id = R.id.cl_stock_sip_header;
    ConstraintLayout clStockSipHeader = ViewBindings.findChildViewById(rootView, id);
    if (clStockSipHeader == null) {
      break missingId;
    }

    id = R.id.cv_stock_sip_detail;
    ConstraintLayout cvStockSipDetail = ViewBindings.findChildViewById(rootView, id);
    if (cvStockSipDetail == null) {
      break missingId;
    }

    id = R.id.guideline;
    Guideline guideline = ViewBindings.findChildViewById(rootView, id);
    if (guideline == null) {
      break missingId;
    }

    id = R.id.guideline_1;
    Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
    if (guideline1 == null) {
      break missingId;
    }

    id = R.id.guideline1;
    Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
    if (guideline11 == null) {
      break missingId;
    }

    id = R.id.il_amount;
    View ilAmount = ViewBindings.findChildViewById(rootView, id);
    if (ilAmount == null) {
      break missingId;
    }
    // A missing view inside the included layout makes this nested bind throw its own exception
    // before the remaining lookups run.
    IncludeCreateSipAmountBinding binding_ilAmount = IncludeCreateSipAmountBinding.bind(ilAmount);

    id = R.id.il_ltp;
    View ilLtp = ViewBindings.findChildViewById(rootView, id);
    if (ilLtp == null) {
      break missingId;
    }
    IncludeCreateStockSipLtpBinding binding_ilLtp = IncludeCreateStockSipLtpBinding.bind(ilLtp);

    id = R.id.iv_delete_stock;
    AppCompatImageView ivDeleteStock = ViewBindings.findChildViewById(rootView, id);
    if (ivDeleteStock == null) {
      break missingId;
    }

    id = R.id.left_barrier;
    Barrier leftBarrier = ViewBindings.findChildViewById(rootView, id);
    if (leftBarrier == null) {
      break missingId;
    }

    id = R.id.tv_amount;
    AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
    if (tvAmount == null) {
      break missingId;
    }

    id = R.id.tv_error_field;
    AppCompatTextView tvErrorField = ViewBindings.findChildViewById(rootView, id);
    if (tvErrorField == null) {
      break missingId;
    }

    id = R.id.tv_exchange_name;
    AppCompatTextView tvExchangeName = ViewBindings.findChildViewById(rootView, id);
    if (tvExchangeName == null) {
      break missingId;
    }

    id = R.id.tv_quantity;
    AppCompatTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
    if (tvQuantity == null) {
      break missingId;
    }

    id = R.id.tv_stock_name;
    AppCompatTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
    if (tvStockName == null) {
      break missingId;
    }

    id = R.id.view_amount;
    CustomEditTextAmountView viewAmount = ViewBindings.findChildViewById(rootView, id);
    if (viewAmount == null) {
      break missingId;
    }

    id = R.id.view_quantity;
    CustomEditTextQtyView viewQuantity = ViewBindings.findChildViewById(rootView, id);
    if (viewQuantity == null) {
      break missingId;
    }

    // This is reached only when every lookup succeeded, and rootView fills both the root and
    // clCreateSip.
    return new CreateStockSipCardBinding((ConstraintLayout) rootView, bottomBarrier, clCreateSip,
        clStockSipHeader, cvStockSipDetail, guideline, guideline1, guideline11, binding_ilAmount,
        binding_ilLtp, ivDeleteStock, leftBarrier, tvAmount, tvErrorField, tvExchangeName,
        tvQuantity, tvStockName, viewAmount, viewQuantity);
  }
  // getResourceName turns the numeric ID left by the break into its resource name for the
  // exception message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
