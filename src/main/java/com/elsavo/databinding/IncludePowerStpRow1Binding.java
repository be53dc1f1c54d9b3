/*
 * Gives typed access to two guidelines and four text views of a layout rooted in a
 * ConstraintLayout. bind checks each id in turn and returns a populated instance only when all six
 * are found; otherwise it throws an exception naming the first missing one.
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

public final class IncludePowerStpRow1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline fields are required like the others, so a layout that lacks either guideline
   * fails bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvFolioValue;

  @NonNull
  public final AppCompatTextView tvPortfolioName;

  @NonNull
  public final AppCompatTextView tvPortfolioValue;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private IncludePowerStpRow1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull AppCompatTextView tvFolio, @NonNull AppCompatTextView tvFolioValue,
      @NonNull AppCompatTextView tvPortfolioName, @NonNull AppCompatTextView tvPortfolioValue) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.tvFolio = tvFolio;
    this.tvFolioValue = tvFolioValue;
    this.tvPortfolioName = tvPortfolioName;
    this.tvPortfolioValue = tvPortfolioValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an already inflated view; nothing is inflated here.
   */
  @NonNull
  public static IncludePowerStpRow1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline ids come first because ids are tried in alphabetical order of their names;
      // with both guideline2 and tv_folio absent, guideline2 is the one reported.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_folio;
      AppCompatTextView tvFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvFolio == null) {
        break missingId;
      }

      id = R.id.tv_folio_value;
      AppCompatTextView tvFolioValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioValue == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_name;
      AppCompatTextView tvPortfolioName = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioName == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_value;
      AppCompatTextView tvPortfolioValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioValue == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only after all six lookups pass, so a different root type throws
      // ClassCastException here.
      return new IncludePowerStpRow1Binding((ConstraintLayout) rootView, guideline, guideline2,
          tvFolio, tvFolioValue, tvPortfolioName, tvPortfolioValue);
    }
    // id still holds the value of the lookup that broke out, and getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
