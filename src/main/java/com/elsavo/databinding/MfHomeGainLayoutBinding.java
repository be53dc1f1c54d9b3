/*
 * Binds a summary layout whose ConstraintLayout root holds a nested constraint layout, two cards,
 * two guidelines, two image views and ten text views, each exposed as a typed public field. There
 * is no inflate method here, so a binding comes only from bind on a view inflated elsewhere. bind
 * looks up all seventeen children by id in declaration order. The first one not found halts the
 * search and its resource name is thrown in a NullPointerException. Only a full set reaches the
 * private constructor, which stores the views without further checks.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfHomeGainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a descendant constraint layout, distinct from the root: bind finds it by id among the
   * children, while the root itself is only cast.
   */
  @NonNull
  public final ConstraintLayout clCardExpand;

  /**
   * Guidelines are zero-size ConstraintLayout helpers used as positioning anchors. They are still
   * required, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final CardView mfCardCollapse;

  @NonNull
  public final CardView mfCardExpand;

  @NonNull
  public final TextView mfGainText;

  @NonNull
  public final TextView mfGainValue;

  @NonNull
  public final ImageView mfHomeUpArrow;

  @NonNull
  public final ImageView mfHomeUpArrowCircle;

  @NonNull
  public final TextView tvAnnualised;

  /**
   * This is typed as AppCompatTextView, unlike the other text fields, so the layout must declare
   * that type or a subclass. A plain TextView under this id fails with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final AppCompatTextView tvAnnualisedValue;

  @NonNull
  public final TextView tvCurrentText;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvInvestedText;

  @NonNull
  public final TextView tvInvestedValue;

  @NonNull
  public final TextView tvTodayChange;

  @NonNull
  public final TextView tvTodayChangeValue;

  /**
   * The constructor is private, so bind is the only way to build an instance. It stores the
   * seventeen views in parameter order without checking them and relies on bind having already
   * rejected nulls.
   */
  private MfHomeGainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCardExpand, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull CardView mfCardCollapse, @NonNull CardView mfCardExpand,
      @NonNull TextView mfGainText, @NonNull TextView mfGainValue, @NonNull ImageView mfHomeUpArrow,
      @NonNull ImageView mfHomeUpArrowCircle, @NonNull TextView tvAnnualised,
      @NonNull AppCompatTextView tvAnnualisedValue, @NonNull TextView tvCurrentText,
      @NonNull TextView tvCurrentValue, @NonNull TextView tvInvestedText,
      @NonNull TextView tvInvestedValue, @NonNull TextView tvTodayChange,
      @NonNull TextView tvTodayChangeValue) {
    this.rootView = rootView;
    this.clCardExpand = clCardExpand;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.mfCardCollapse = mfCardCollapse;
    this.mfCardExpand = mfCardExpand;
    this.mfGainText = mfGainText;
    this.mfGainValue = mfGainValue;
    this.mfHomeUpArrow = mfHomeUpArrow;
    this.mfHomeUpArrowCircle = mfHomeUpArrowCircle;
    this.tvAnnualised = tvAnnualised;
    this.tvAnnualisedValue = tvAnnualisedValue;
    this.tvCurrentText = tvCurrentText;
    this.tvCurrentValue = tvCurrentValue;
    this.tvInvestedText = tvInvestedText;
    this.tvInvestedValue = tvInvestedValue;
    this.tvTodayChange = tvTodayChange;
    this.tvTodayChangeValue = tvTodayChangeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each of the seventeen lookups searches the root's descendants again, so one bind call walks
   * the view tree up to seventeen times. Bind once per inflated view and reuse the result.
   */
  @NonNull
  public static MfHomeGainLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.cl_card_expand;
      ConstraintLayout clCardExpand = ViewBindings.findChildViewById(rootView, id);
      if (clCardExpand == null) {
        break missingId;
      }

      // If cl_card_expand is found but guideline1 is not, id holds R.id.guideline1 at the break.
      // The message is then "Missing required view with ID: " followed by that id's full resource
      // name, and none of the fifteen later views are searched.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.mf_card_collapse;
      CardView mfCardCollapse = ViewBindings.findChildViewById(rootView, id);
      if (mfCardCollapse == null) {
        break missingId;
      }

      id = R.id.mf_card_expand;
      CardView mfCardExpand = ViewBindings.findChildViewById(rootView, id);
      if (mfCardExpand == null) {
        break missingId;
      }

      id = R.id.mf_gain_text;
      TextView mfGainText = ViewBindings.findChildViewById(rootView, id);
      if (mfGainText == null) {
        break missingId;
      }

      id = R.id.mf_gain_value;
      TextView mfGainValue = ViewBindings.findChildViewById(rootView, id);
      if (mfGainValue == null) {
        break missingId;
      }

      id = R.id.mf_home_up_arrow;
      ImageView mfHomeUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (mfHomeUpArrow == null) {
        break missingId;
      }

      id = R.id.mf_home_up_arrow_circle;
      ImageView mfHomeUpArrowCircle = ViewBindings.findChildViewById(rootView, id);
      if (mfHomeUpArrowCircle == null) {
        break missingId;
      }

      id = R.id.tv_annualised;
      TextView tvAnnualised = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualised == null) {
        break missingId;
      }

      id = R.id.tv_annualised_value;
      AppCompatTextView tvAnnualisedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualisedValue == null) {
        break missingId;
      }

      id = R.id.tv_current_text;
      TextView tvCurrentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentText == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_invested_text;
      TextView tvInvestedText = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestedText == null) {
        break missingId;
      }

      id = R.id.tv_invested_value;
      TextView tvInvestedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestedValue == null) {
        break missingId;
      }

      id = R.id.tv_today_change;
      TextView tvTodayChange = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayChange == null) {
        break missingId;
      }

      id = R.id.tv_today_change_value;
      TextView tvTodayChangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayChangeValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found, so a wrong
      // root type surfaces as a ClassCastException only for layouts with all seventeen children.
      return new MfHomeGainLayoutBinding((ConstraintLayout) rootView, clCardExpand, guideline1,
          guideline2, mfCardCollapse, mfCardExpand, mfGainText, mfGainValue, mfHomeUpArrow,
          mfHomeUpArrowCircle, tvAnnualised, tvAnnualisedValue, tvCurrentText, tvCurrentValue,
          tvInvestedText, tvInvestedValue, tvTodayChange, tvTodayChangeValue);
    }
    // This is reached only through a break; a successful bind always returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
