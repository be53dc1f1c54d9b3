/*
 * Gives typed access to the views of a summary layout rooted at a ConstraintLayout: one button,
 * eight text views, a guideline and a nested ConstraintLayout. bind looks each one up by ID in
 * order and throws NullPointerException naming the first absent one. Otherwise it builds the
 * binding through the private constructor. The root is exposed twice, through getRoot and through
 * the clSummary field, because bind takes clSummary from the root itself rather than by lookup.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class PortfolioSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPortfolioReview;

  /**
   * Same object as rootView; it is the root cast, not a looked-up child, so it can never be
   * absent.
   */
  @NonNull
  public final ConstraintLayout clSummary;

  @NonNull
  public final AppCompatTextView currentValueTxt;

  @NonNull
  public final AppCompatTextView currentvalue;

  @NonNull
  public final AppCompatTextView eqPl;

  @NonNull
  public final AppCompatTextView eqPlvalue;

  @NonNull
  public final AppCompatTextView eqToday;

  @NonNull
  public final AppCompatTextView eqTodayvalue;

  /**
   * Found by ID like the other children; the view under guideline must be a Guideline or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A nested ConstraintLayout found by lookup below the root, distinct from clSummary.
   */
  @NonNull
  public final ConstraintLayout pllayout;

  @NonNull
  public final AppCompatTextView totalinvestValue;

  @NonNull
  public final AppCompatTextView totalinvestment;

  private PortfolioSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPortfolioReview, @NonNull ConstraintLayout clSummary,
      @NonNull AppCompatTextView currentValueTxt, @NonNull AppCompatTextView currentvalue,
      @NonNull AppCompatTextView eqPl, @NonNull AppCompatTextView eqPlvalue,
      @NonNull AppCompatTextView eqToday, @NonNull AppCompatTextView eqTodayvalue,
      @NonNull Guideline guideline, @NonNull ConstraintLayout pllayout,
      @NonNull AppCompatTextView totalinvestValue, @NonNull AppCompatTextView totalinvestment) {
    this.rootView = rootView;
    this.btnPortfolioReview = btnPortfolioReview;
    this.clSummary = clSummary;
    this.currentValueTxt = currentValueTxt;
    this.currentvalue = currentvalue;
    this.eqPl = eqPl;
    this.eqPlvalue = eqPlvalue;
    this.eqToday = eqToday;
    this.eqTodayvalue = eqTodayvalue;
    this.guideline = guideline;
    this.pllayout = pllayout;
    this.totalinvestValue = totalinvestValue;
    this.totalinvestment = totalinvestment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioSummaryBinding bind(@NonNull View rootView) {
    // Records the ID being searched, so the error path after the block can name the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.btnPortfolio_Review;
      AppCompatButton btnPortfolioReview = ViewBindings.findChildViewById(rootView, id);
      if (btnPortfolioReview == null) {
        break missingId;
      }

      // This cast runs after the button lookup: if the root is not a ConstraintLayout and the
      // button exists, bind fails here with ClassCastException before any text view is searched;
      // if the button is absent, its NullPointerException comes first.
      ConstraintLayout clSummary = (ConstraintLayout) rootView;

      id = R.id.current_value_txt;
      AppCompatTextView currentValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentValueTxt == null) {
        break missingId;
      }

      id = R.id.currentvalue;
      AppCompatTextView currentvalue = ViewBindings.findChildViewById(rootView, id);
      if (currentvalue == null) {
        break missingId;
      }

      id = R.id.eq_pl;
      AppCompatTextView eqPl = ViewBindings.findChildViewById(rootView, id);
      if (eqPl == null) {
        break missingId;
      }

      id = R.id.eq_plvalue;
      AppCompatTextView eqPlvalue = ViewBindings.findChildViewById(rootView, id);
      if (eqPlvalue == null) {
        break missingId;
      }

      id = R.id.eq_today;
      AppCompatTextView eqToday = ViewBindings.findChildViewById(rootView, id);
      if (eqToday == null) {
        break missingId;
      }

      id = R.id.eq_todayvalue;
      AppCompatTextView eqTodayvalue = ViewBindings.findChildViewById(rootView, id);
      if (eqTodayvalue == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pllayout;
      ConstraintLayout pllayout = ViewBindings.findChildViewById(rootView, id);
      if (pllayout == null) {
        break missingId;
      }

      id = R.id.totalinvest_value;
      AppCompatTextView totalinvestValue = ViewBindings.findChildViewById(rootView, id);
      if (totalinvestValue == null) {
        break missingId;
      }

      id = R.id.totalinvestment;
      AppCompatTextView totalinvestment = ViewBindings.findChildViewById(rootView, id);
      if (totalinvestment == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; it is the same object already held in
      // clSummary.
      return new PortfolioSummaryBinding((ConstraintLayout) rootView, btnPortfolioReview,
          clSummary, currentValueTxt, currentvalue, eqPl, eqPlvalue, eqToday, eqTodayvalue,
          guideline, pllayout, totalinvestValue, totalinvestment);
    }
    // Reached only through a break; for example, with eq_pl absent, id still holds R.id.eq_pl and
    // the message names id/eq_pl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
