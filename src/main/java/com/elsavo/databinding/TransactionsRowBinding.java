/*
 * Gives typed access to a row layout with a card, three images and two texts under a root
 * ConstraintLayout. inflate builds the tree from the layout resource and passes it to bind, and
 * bind can also be called on a view built elsewhere. bind checks six children in a fixed order and
 * reports only the first one that is absent. On success it returns a binding whose fields all
 * point into that one tree. The investMoreContainer field is the root itself, not a child found by
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class TransactionsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through either reference affect the same view.
   */
  @NonNull
  public final ConstraintLayout investMoreContainer;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivTransaction;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final CardView schemeCardLayout;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private TransactionsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout investMoreContainer, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivTransaction, @NonNull AppCompatImageView ivWarning,
      @NonNull CardView schemeCardLayout, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.investMoreContainer = investMoreContainer;
    this.ivArrow = ivArrow;
    this.ivTransaction = ivTransaction;
    this.ivWarning = ivWarning;
    this.schemeCardLayout = schemeCardLayout;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params; with attach set to false the inflater does
    // not add the view, and the check below adds it at most once. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.transactions_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionsRowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
      // any child lookup; there is no id to report, so this case skips the missing-view error.
      ConstraintLayout investMoreContainer = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_transaction;
      AppCompatImageView ivTransaction = ViewBindings.findChildViewById(rootView, id);
      if (ivTransaction == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      AppCompatImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.scheme_card_layout;
      CardView schemeCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (schemeCardLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TransactionsRowBinding((ConstraintLayout) rootView, investMoreContainer, ivArrow,
          ivTransaction, ivWarning, schemeCardLayout, tvDesc, tvTitle);
    }
    // Example: if iv_warning is absent, id still holds that id after the break, so the message
    // names iv_warning even though scheme_card_layout, tv_desc and tv_title were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
