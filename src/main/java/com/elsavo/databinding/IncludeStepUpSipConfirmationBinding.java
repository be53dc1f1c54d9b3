/*
 * Binds six AppCompatTextView descendants of a ConstraintLayout root into public final fields.
 * bind looks them up by id in field order. It either builds the object with all six or throws
 * naming the first id it could not find, so an instance never carries a null field. getRoot
 * returns the root that bind was given.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeStepUpSipConfirmationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the six text views are the public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvStepupSipAmount;

  @NonNull
  public final AppCompatTextView tvStepupSipAmountValue;

  @NonNull
  public final AppCompatTextView tvStepupSipFrequency;

  @NonNull
  public final AppCompatTextView tvStepupSipFrequencyValue;

  @NonNull
  public final AppCompatTextView tvStepupSipPercentage;

  @NonNull
  public final AppCompatTextView tvStepupSipPercentageValue;

  /**
   * Reached only from bind, which passes views it has already checked. The constructor copies them
   * into the fields without further checks.
   */
  private IncludeStepUpSipConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvStepupSipAmount,
      @NonNull AppCompatTextView tvStepupSipAmountValue,
      @NonNull AppCompatTextView tvStepupSipFrequency,
      @NonNull AppCompatTextView tvStepupSipFrequencyValue,
      @NonNull AppCompatTextView tvStepupSipPercentage,
      @NonNull AppCompatTextView tvStepupSipPercentageValue) {
    this.rootView = rootView;
    this.tvStepupSipAmount = tvStepupSipAmount;
    this.tvStepupSipAmountValue = tvStepupSipAmountValue;
    this.tvStepupSipFrequency = tvStepupSipFrequency;
    this.tvStepupSipFrequencyValue = tvStepupSipFrequencyValue;
    this.tvStepupSipPercentage = tvStepupSipPercentage;
    this.tvStepupSipPercentageValue = tvStepupSipPercentageValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if tv_stepup_sip_frequency_value is absent, the first three lookups succeed and the
   * fourth breaks out with id set to that id, so the throw names it. The three views already found
   * are dropped, and the last two ids are never searched.
   */
  @NonNull
  public static IncludeStepUpSipConfirmationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_stepup_sip_amount;
      AppCompatTextView tvStepupSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepupSipAmount == null) {
        break missingId;
      }

      id = R.id.tv_stepup_sip_amount_value;
      AppCompatTextView tvStepupSipAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepupSipAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_stepup_sip_frequency;
      AppCompatTextView tvStepupSipFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvStepupSipFrequency == null) {
        break missingId;
      }

      id = R.id.tv_stepup_sip_frequency_value;
      AppCompatTextView tvStepupSipFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepupSipFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_stepup_sip_percentage;
      AppCompatTextView tvStepupSipPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvStepupSipPercentage == null) {
        break missingId;
      }

      id = R.id.tv_stepup_sip_percentage_value;
      AppCompatTextView tvStepupSipPercentageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepupSipPercentageValue == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // every child was found.
      return new IncludeStepUpSipConfirmationBinding((ConstraintLayout) rootView, tvStepupSipAmount,
          tvStepupSipAmountValue, tvStepupSipFrequency, tvStepupSipFrequencyValue,
          tvStepupSipPercentage, tvStepupSipPercentageValue);
    }
    // id is the one set just before the failed lookup, so this names the missing view, not the
    // last view in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
