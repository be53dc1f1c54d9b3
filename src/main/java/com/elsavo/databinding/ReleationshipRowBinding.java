/*
 * Holds typed references to the views of one inflated releationship_row layout, so callers can
 * reach its checkbox, text views, images, spinner views, card and line view without repeated
 * lookups. An instance comes either from inflate, which inflates the layout and hands the root to
 * bind, or from bind on a view the caller already holds. bind looks up each required id in a fixed
 * order. It either returns an instance with every field set or throws, naming the first id it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.spinner.CustomSpinnerView;
import com.google.android.material.card.MaterialCardView;

public final class ReleationshipRowBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot and set once in the private constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbInvestor;

  @NonNull
  public final AppCompatTextView error;

  /**
   * Same object as rootView, because bind assigns it from the cast root view instead of a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout investMoreContainer;

  @NonNull
  public final AppCompatTextView investorEmail;

  @NonNull
  public final AppCompatImageView investorIcon1;

  @NonNull
  public final AppCompatImageView investorIcon2;

  @NonNull
  public final AppCompatTextView investorMobile;

  @NonNull
  public final AppCompatTextView investorName;

  @NonNull
  public final CustomSpinnerView ivEmail;

  @NonNull
  public final CustomSpinnerView ivMobile;

  @NonNull
  public final MaterialCardView schemeCardLayout;

  @NonNull
  public final AppCompatTextView support;

  @NonNull
  public final View vLine;

  private ReleationshipRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbInvestor, @NonNull AppCompatTextView error,
      @NonNull ConstraintLayout investMoreContainer, @NonNull AppCompatTextView investorEmail,
      @NonNull AppCompatImageView investorIcon1, @NonNull AppCompatImageView investorIcon2,
      @NonNull AppCompatTextView investorMobile, @NonNull AppCompatTextView investorName,
      @NonNull CustomSpinnerView ivEmail, @NonNull CustomSpinnerView ivMobile,
      @NonNull MaterialCardView schemeCardLayout, @NonNull AppCompatTextView support,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.cbInvestor = cbInvestor;
    this.error = error;
    this.investMoreContainer = investMoreContainer;
    this.investorEmail = investorEmail;
    this.investorIcon1 = investorIcon1;
    this.investorIcon2 = investorIcon2;
    this.investorMobile = investorMobile;
    this.investorName = investorName;
    this.ivEmail = ivEmail;
    this.ivMobile = ivMobile;
    this.schemeCardLayout = schemeCardLayout;
    this.support = support;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToParent false, so parent, if given, only supplies layout
   * parameters. The root is added by hand when attachToParent is true, which needs a non-null
   * parent because addView is called on it directly.
   */
  @NonNull
  public static ReleationshipRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.releationship_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before searching, so a labeled break leaves id naming the missing
   * view. For example, if cb_investor is found but error is not, id equals R.id.error when control
   * reaches the exception, and later views are never looked up.
   */
  @NonNull
  public static ReleationshipRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_investor;
      AppCompatCheckBox cbInvestor = ViewBindings.findChildViewById(rootView, id);
      if (cbInvestor == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      // The root itself becomes investMoreContainer without being searched for. A root that is not
      // a ConstraintLayout throws ClassCastException here, after the first two lookups have
      // already succeeded.
      ConstraintLayout investMoreContainer = (ConstraintLayout) rootView;

      id = R.id.investor_email;
      AppCompatTextView investorEmail = ViewBindings.findChildViewById(rootView, id);
      if (investorEmail == null) {
        break missingId;
      }

      id = R.id.investor_icon_1;
      AppCompatImageView investorIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (investorIcon1 == null) {
        break missingId;
      }

      id = R.id.investor_icon_2;
      AppCompatImageView investorIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (investorIcon2 == null) {
        break missingId;
      }

      id = R.id.investor_mobile;
      AppCompatTextView investorMobile = ViewBindings.findChildViewById(rootView, id);
      if (investorMobile == null) {
        break missingId;
      }

      id = R.id.investor_name;
      AppCompatTextView investorName = ViewBindings.findChildViewById(rootView, id);
      if (investorName == null) {
        break missingId;
      }

      id = R.id.iv_email;
      CustomSpinnerView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_mobile;
      CustomSpinnerView ivMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.scheme_card_layout;
      MaterialCardView schemeCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (schemeCardLayout == null) {
        break missingId;
      }

      id = R.id.support;
      AppCompatTextView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets every field be
      // @NonNull.
      return new ReleationshipRowBinding((ConstraintLayout) rootView, cbInvestor, error,
          investMoreContainer, investorEmail, investorIcon1, investorIcon2, investorMobile,
          investorName, ivEmail, ivMobile, schemeCardLayout, support, vLine);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
