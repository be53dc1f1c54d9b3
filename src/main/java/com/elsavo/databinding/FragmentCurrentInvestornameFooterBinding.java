/*
 * Wraps an already-inflated footer view whose root is a ConstraintLayout, looking up a guideline
 * and two text views inside it. bind fails on the first id it cannot find. bind is the only way to
 * create an instance, so the view must be inflated elsewhere and passed in.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentCurrentInvestornameFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, cast in bind; this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout investorNameContainer;

  @NonNull
  public final Guideline sipGuideline;

  @NonNull
  public final AppCompatTextView tvInvestorName;

  @NonNull
  public final AppCompatTextView tvInvestorNameValue;

  private FragmentCurrentInvestornameFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout investorNameContainer, @NonNull Guideline sipGuideline,
      @NonNull AppCompatTextView tvInvestorName,
      @NonNull AppCompatTextView tvInvestorNameValue) {
    this.rootView = rootView;
    this.investorNameContainer = investorNameContainer;
    this.sipGuideline = sipGuideline;
    this.tvInvestorName = tvInvestorName;
    this.tvInvestorNameValue = tvInvestorNameValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentInvestornameFooterBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A break from any null check skips the constructor and lands on the throw after this block.
    missingId: {
      // The root is cast rather than searched for, because findChildViewById only looks below it;
      // a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout investorNameContainer = (ConstraintLayout) rootView;

      id = R.id.sip_guideline;
      Guideline sipGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sipGuideline == null) {
        break missingId;
      }

      id = R.id.tv_investor_name;
      AppCompatTextView tvInvestorName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestorName == null) {
        break missingId;
      }

      id = R.id.tv_investor_name_value;
      AppCompatTextView tvInvestorNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestorNameValue == null) {
        break missingId;
      }

      return new FragmentCurrentInvestornameFooterBinding((ConstraintLayout) rootView,
          investorNameContainer, sipGuideline, tvInvestorName, tvInvestorNameValue);
    }
    // Resolves the id held at the break to its resource name; if only tv_investor_name is absent,
    // sip_guideline has already passed and the message ends with id/tv_investor_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
