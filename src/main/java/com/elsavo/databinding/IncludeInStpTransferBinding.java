/*
 * Binds a layout with a ConstraintLayout root to its children: six text views, an image view, a
 * guideline, two plain views and two included layouts that each get a nested binding. Only bind is
 * offered, so the root must already exist. bind looks up each child by ID in field order and wraps
 * the two included roots with their own bind methods. It then returns a binding holding every
 * reference, or throws a NullPointerException naming the first ID it could not find.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeInStpTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included root found under current_stp_layout_container; its own
   * children are reached through it.
   */
  @NonNull
  public final FragmentCurrentStpContainerBinding currentStpLayoutContainer;

  /**
   * Typed only as View, so any view class under this ID is accepted without a cast failure.
   */
  @NonNull
  public final View divider;

  /**
   * A Guideline is a ConstraintLayout helper that positions other children; it is bound like any
   * other view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivStpToSchemeEdit;

  @NonNull
  public final MfSchemeSearchRowHeaderBinding layoutStpHeader;

  @NonNull
  public final View seperator;

  @NonNull
  public final AppCompatTextView tvAmtUntValue;

  @NonNull
  public final AppCompatTextView tvAvailableAmtUt;

  @NonNull
  public final AppCompatTextView tvMfTransferTo;

  @NonNull
  public final AppCompatTextView tvSelectTarget;

  @NonNull
  public final AppCompatTextView tvSourceScheme;

  @NonNull
  public final AppCompatTextView tvTarget;

  private IncludeInStpTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentCurrentStpContainerBinding currentStpLayoutContainer,
      @NonNull View divider, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivStpToSchemeEdit,
      @NonNull MfSchemeSearchRowHeaderBinding layoutStpHeader, @NonNull View seperator,
      @NonNull AppCompatTextView tvAmtUntValue, @NonNull AppCompatTextView tvAvailableAmtUt,
      @NonNull AppCompatTextView tvMfTransferTo, @NonNull AppCompatTextView tvSelectTarget,
      @NonNull AppCompatTextView tvSourceScheme, @NonNull AppCompatTextView tvTarget) {
    this.rootView = rootView;
    this.currentStpLayoutContainer = currentStpLayoutContainer;
    this.divider = divider;
    this.guideline = guideline;
    this.ivStpToSchemeEdit = ivStpToSchemeEdit;
    this.layoutStpHeader = layoutStpHeader;
    this.seperator = seperator;
    this.tvAmtUntValue = tvAmtUntValue;
    this.tvAvailableAmtUt = tvAvailableAmtUt;
    this.tvMfTransferTo = tvMfTransferTo;
    this.tvSelectTarget = tvSelectTarget;
    this.tvSourceScheme = tvSourceScheme;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInStpTransferBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID so it can be reported by name.
    int id;
    missingId: {
      View currentStpLayoutContainer = ViewBindings.findChildViewById(rootView, R.id.current_stp_layout_container);
      if (currentStpLayoutContainer == null) {
        id = R.id.current_stp_layout_container;
        break missingId;
      }
      // The nested bind runs as soon as its root is found. A child missing inside the included
      // layout throws with that layout's ID before the divider and later views here are checked.
      FragmentCurrentStpContainerBinding binding_currentStpLayoutContainer = FragmentCurrentStpContainerBinding.bind(currentStpLayoutContainer);

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }

      AppCompatImageView ivStpToSchemeEdit = ViewBindings.findChildViewById(rootView, R.id.iv_stp_to_scheme_edit);
      if (ivStpToSchemeEdit == null) {
        id = R.id.iv_stp_to_scheme_edit;
        break missingId;
      }

      View layoutStpHeader = ViewBindings.findChildViewById(rootView, R.id.layout_stp_header);
      if (layoutStpHeader == null) {
        id = R.id.layout_stp_header;
        break missingId;
      }
      // As with the first include, a failure inside this header's bind throws before seperator and
      // the remaining text views are looked up.
      MfSchemeSearchRowHeaderBinding binding_layoutStpHeader = MfSchemeSearchRowHeaderBinding.bind(layoutStpHeader);

      View seperator = ViewBindings.findChildViewById(rootView, R.id.seperator);
      if (seperator == null) {
        id = R.id.seperator;
        break missingId;
      }

      AppCompatTextView tvAmtUntValue = ViewBindings.findChildViewById(rootView, R.id.tv_amt_unt_value);
      if (tvAmtUntValue == null) {
        id = R.id.tv_amt_unt_value;
        break missingId;
      }

      AppCompatTextView tvAvailableAmtUt = ViewBindings.findChildViewById(rootView, R.id.tv_available_amt_ut);
      if (tvAvailableAmtUt == null) {
        id = R.id.tv_available_amt_ut;
        break missingId;
      }

      AppCompatTextView tvMfTransferTo = ViewBindings.findChildViewById(rootView, R.id.tv_mf_transfer_to);
      if (tvMfTransferTo == null) {
        id = R.id.tv_mf_transfer_to;
        break missingId;
      }

      AppCompatTextView tvSelectTarget = ViewBindings.findChildViewById(rootView, R.id.tv_select_target);
      if (tvSelectTarget == null) {
        id = R.id.tv_select_target;
        break missingId;
      }

      AppCompatTextView tvSourceScheme = ViewBindings.findChildViewById(rootView, R.id.tv_source_scheme);
      if (tvSourceScheme == null) {
        id = R.id.tv_source_scheme;
        break missingId;
      }

      AppCompatTextView tvTarget = ViewBindings.findChildViewById(rootView, R.id.tv_target);
      if (tvTarget == null) {
        id = R.id.tv_target;
        break missingId;
      }

      // Argument order must match the private constructor exactly. Several parameters share a
      // type, so swapping two text views or the two plain views would compile and silently bind
      // the wrong view to a field.
      return new IncludeInStpTransferBinding((ConstraintLayout) rootView,
          binding_currentStpLayoutContainer, divider, guideline, ivStpToSchemeEdit,
          binding_layoutStpHeader, seperator, tvAmtUntValue, tvAvailableAmtUt, tvMfTransferTo,
          tvSelectTarget, tvSourceScheme, tvTarget);
    }
    // Only reached by a break. If, for example, the tv_select_target lookup returned null, id
    // holds R.id.tv_select_target and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
