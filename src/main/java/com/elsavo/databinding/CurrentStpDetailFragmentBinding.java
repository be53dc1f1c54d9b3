/*
 * Binds the current STP detail layout to typed fields. inflate builds
 * R.layout.current_stp_detail_fragment, and bind looks up a card, two guidelines, a
 * loading-indicator include, a transfer include and a run of image and text views, then hands them
 * to the private constructor. The root ConstraintLayout is exposed both through getRoot and as
 * stpDetailContainer. Lookups run in a fixed order, and the first one that returns null stops
 * binding with a NullPointerException naming that ID, so no binding is built with a view missing.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Every public field is final and non-null once constructed, and only bind calls the constructor.
 */
public final class CurrentStpDetailFragmentBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final CardView cvCurrentStpDetails;

/**
 * This field is bound to R.id.guideline_1, whereas guideline2 is bound to R.id.guideline2 with no
 * underscore.
 */
@NonNull
public final Guideline guideline1;

@NonNull
public final Guideline guideline2;

/**
 * Wraps the included loading-indicator layout; callers reach its views through this nested binding
 * rather than as direct fields here.
 */
@NonNull
public final IncludeViewLoadingIndicatorBinding ilLoader;

@NonNull
public final IncludeInStpTransferBinding includeInStpTransferLay;

@NonNull
public final AppCompatImageView ivEdit;

/**
 * Same object as rootView. bind assigns it by cast, not by ID lookup.
 */
@NonNull
public final ConstraintLayout stpDetailContainer;

@NonNull
public final AppCompatTextView tvCancelAction;

@NonNull
public final AppCompatTextView tvCurrentValueText;

@NonNull
public final AppCompatTextView tvFolioNumberValue;

@NonNull
public final AppCompatTextView tvInstallmentAmountText;

@NonNull
public final AppCompatTextView tvInstallmentAmountValue;

@NonNull
public final AppCompatTextView tvReferenceId;

@NonNull
public final AppCompatTextView tvReferenceIdValue;

@NonNull
public final AppCompatTextView tvSipCurrentValue;

@NonNull
public final AppCompatTextView tvSipFolioNumber;

/**
 * Despite its tv prefix, this field is an AppCompatImageView, matching the type bind retrieves it
 * as, so treat it as an image and not as text.
 */
@NonNull
public final AppCompatImageView tvStpInfoValue;

@NonNull
public final AppCompatTextView tvTotalGain;

@NonNull
public final AppCompatTextView tvTotalGainValue;

@NonNull
public final AppCompatTextView tvUnits;

@NonNull
public final AppCompatTextView tvUnitsValue;

private CurrentStpDetailFragmentBinding(@NonNull ConstraintLayout rootView,
    @NonNull CardView cvCurrentStpDetails, @NonNull Guideline guideline1,
    @NonNull Guideline guideline2, @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
    @NonNull IncludeInStpTransferBinding includeInStpTransferLay, @NonNull AppCompatImageView ivEdit,
    @NonNull ConstraintLayout stpDetailContainer, @NonNull AppCompatTextView tvCancelAction,
    @NonNull AppCompatTextView tvCurrentValueText, @NonNull AppCompatTextView tvFolioNumberValue,
    @NonNull AppCompatTextView tvInstallmentAmountText,
    @NonNull AppCompatTextView tvInstallmentAmountValue, @NonNull AppCompatTextView tvReferenceId,
    @NonNull AppCompatTextView tvReferenceIdValue, @NonNull AppCompatTextView tvSipCurrentValue,
    @NonNull AppCompatTextView tvSipFolioNumber, @NonNull AppCompatImageView tvStpInfoValue,
    @NonNull AppCompatTextView tvTotalGain, @NonNull AppCompatTextView tvTotalGainValue,
    @NonNull AppCompatTextView tvUnits, @NonNull AppCompatTextView tvUnitsValue) {
  this.rootView = rootView;
  this.cvCurrentStpDetails = cvCurrentStpDetails;
  this.guideline1 = guideline1;
  this.guideline2 = guideline2;
  this.ilLoader = ilLoader;
  this.includeInStpTransferLay = includeInStpTransferLay;
  this.ivEdit = ivEdit;
  this.stpDetailContainer = stpDetailContainer;
  this.tvCancelAction = tvCancelAction;
  this.tvCurrentValueText = tvCurrentValueText;
  this.tvFolioNumberValue = tvFolioNumberValue;
  this.tvInstallmentAmountText = tvInstallmentAmountText;
  this.tvInstallmentAmountValue = tvInstallmentAmountValue;
  this.tvReferenceId = tvReferenceId;
  this.tvReferenceIdValue = tvReferenceIdValue;
  this.tvSipCurrentValue = tvSipCurrentValue;
  this.tvSipFolioNumber = tvSipFolioNumber;
  this.tvStpInfoValue = tvStpInfoValue;
  this.tvTotalGain = tvTotalGain;
  this.tvTotalGainValue = tvTotalGainValue;
  this.tvUnits = tvUnits;
  this.tvUnitsValue = tvUnitsValue;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static CurrentStpDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // inflate is told not to attach so that it returns the layout root; with attachToRoot true it
  // would return the parent and bind would search the wrong view. A true attachToParent needs a
  // non-null parent because addView is then called on it.
  View root = inflater.inflate(R.layout.current_stp_detail_fragment, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static CurrentStpDetailFragmentBinding bind(@NonNull View rootView) {
  int id;
  // Each step stores the ID in id before searching, so a break leaves id naming the missing view.
  // For example, if cv_current_stp_details exists but guideline_1 does not, the message names
  // guideline_1 and nothing after it is checked.
  missingId: {
    id = R.id.cv_current_stp_details;
    CardView cvCurrentStpDetails = ViewBindings.findChildViewById(rootView, id);
    if (cvCurrentStpDetails == null) {
      break missingId;
    }

    id = R.id.guideline_1;
    Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
    if (guideline1 == null) {
      break missingId;
    }

    id = R.id.guideline2;
    Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
    if (guideline2 == null) {
      break missingId;
    }

    id = R.id.il_loader;
    View ilLoader = ViewBindings.findChildViewById(rootView, id);
    if (ilLoader == null) {
      break missingId;
    }
    // The nested bind checks the loader layout's own children and may throw its own exception
    // before the lookups below run.
    IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

    id = R.id.include_in_stp_transfer_lay;
    View includeInStpTransferLay = ViewBindings.findChildViewById(rootView, id);
    if (includeInStpTransferLay == null) {
      break missingId;
    }
    // The transfer include follows the same pattern: its binding is built now, before any of the
    // plain views below are searched.
    IncludeInStpTransferBinding binding_includeInStpTransferLay = IncludeInStpTransferBinding.bind(includeInStpTransferLay);

    id = R.id.iv_edit;
    AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
    if (ivEdit == null) {
      break missingId;
    }

    // No lookup happens here because the root is the container, and findChildViewById searches
    // only beneath the root, so it could not return the root itself. A root that is not a
    // ConstraintLayout fails here with a ClassCastException.
    ConstraintLayout stpDetailContainer = (ConstraintLayout) rootView;

    id = R.id.tv_cancel_action;
    AppCompatTextView tvCancelAction = ViewBindings.findChildViewById(rootView, id);
    if (tvCancelAction == null) {
      break missingId;
    }

    id = R.id.tv_current_value_text;
    AppCompatTextView tvCurrentValueText = ViewBindings.findChildViewById(rootView, id);
    if (tvCurrentValueText == null) {
      break missingId;
    }

    id = R.id.tv_folio_number_value;
    AppCompatTextView tvFolioNumberValue = ViewBindings.findChildViewById(rootView, id);
    if (tvFolioNumberValue == null) {
      break missingId;
    }

    id = R.id.tv_installment_amount_text;
    AppCompatTextView tvInstallmentAmountText = ViewBindings.findChildViewById(rootView, id);
    if (tvInstallmentAmountText == null) {
      break missingId;
    }

    id = R.id.tv_installment_amount_value;
    AppCompatTextView tvInstallmentAmountValue = ViewBindings.findChildViewById(rootView, id);
    if (tvInstallmentAmountValue == null) {
      break missingId;
    }

    id = R.id.tv_reference_id;
    AppCompatTextView tvReferenceId = ViewBindings.findChildViewById(rootView, id);
    if (tvReferenceId == null) {
      break missingId;
    }

    id = R.id.tv_reference_id_value;
    AppCompatTextView tvReferenceIdValue = ViewBindings.findChildViewById(rootView, id);
    if (tvReferenceIdValue == null) {
      break missingId;
    }

    id = R.id.tv_sip_current_value;
    AppCompatTextView tvSipCurrentValue = ViewBindings.findChildViewById(rootView, id);
    if (tvSipCurrentValue == null) {
      break missingId;
    }

    id = R.id.tv_sip_folio_number;
    AppCompatTextView tvSipFolioNumber = ViewBindings.findChildViewById(rootView, id);
    if (tvSipFolioNumber == null) {
      break missingId;
    }

    id = R.id.tv_stp_info_value;
    AppCompatImageView tvStpInfoValue = ViewBindings.findChildViewById(rootView, id);
    if (tvStpInfoValue == null) {
      break missingId;
    }

    id = R.id.tv_total_gain;
    AppCompatTextView tvTotalGain = ViewBindings.findChildViewById(rootView, id);
    if (tvTotalGain == null) {
      break missingId;
    }

    id = R.id.tv_total_gain_value;
    AppCompatTextView tvTotalGainValue = ViewBindings.findChildViewById(rootView, id);
    if (tvTotalGainValue == null) {
      break missingId;
    }

    id = R.id.tv_units;
    AppCompatTextView tvUnits = ViewBindings.findChildViewById(rootView, id);
    if (tvUnits == null) {
      break missingId;
    }

    id = R.id.tv_units_value;
    AppCompatTextView tvUnitsValue = ViewBindings.findChildViewById(rootView, id);
    if (tvUnitsValue == null) {
      break missingId;
    }

    // rootView is passed twice, as the private root and as stpDetailContainer, so both fields
    // reference one view.
    return new CurrentStpDetailFragmentBinding((ConstraintLayout) rootView, cvCurrentStpDetails,
        guideline1, guideline2, binding_ilLoader, binding_includeInStpTransferLay, ivEdit,
        stpDetailContainer, tvCancelAction, tvCurrentValueText, tvFolioNumberValue,
        tvInstallmentAmountText, tvInstallmentAmountValue, tvReferenceId, tvReferenceIdValue,
        tvSipCurrentValue, tvSipFolioNumber, tvStpInfoValue, tvTotalGain, tvTotalGainValue,
        tvUnits, tvUnitsValue);
  }
  // getResourceName converts the numeric ID left by the break into its resource name for the
  // exception message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
