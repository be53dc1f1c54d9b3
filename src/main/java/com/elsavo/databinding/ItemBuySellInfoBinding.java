/*
 * Holds typed references to the views of a buy/sell charges card: text pairs for brokerage, levies
 * and totals, two visibility Groups, a Guideline, an arrow image and two divider views. The static
 * bind method checks each required child by resource ID in a fixed order and throws on the first
 * one that is missing. When every lookup succeeds, it builds an immutable instance. The root
 * ConstraintLayout is exposed twice, through getRoot and through the container field, and both
 * name the same object.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemBuySellInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * field shows or hides the whole card section at once; disclaimerGroup works the same way for
   * the disclaimer views.
   */
  @NonNull
  public final Group cardGroup;

  /**
   * Not looked up by ID: bind assigns the cast root itself, so it can never be the missing view
   * that is reported.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Group disclaimerGroup;

  /**
   * A Guideline only positions other views and draws nothing, but bind still treats it as required
   * and fails if it is absent.
   */
  @NonNull
  public final Guideline guidelineProfile;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final TextView tvBrokerage;

  @NonNull
  public final TextView tvBrokerageVal;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvOtherLevies;

  @NonNull
  public final TextView tvOtherLeviesVal;

  @NonNull
  public final TextView tvStatutoryLevies;

  @NonNull
  public final TextView tvStatutoryLeviesVal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCharges;

  @NonNull
  public final TextView tvTotalChargesVal;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View viewDottedLine;

  @NonNull
  public final View viewDottedLine2;

  /**
   * Parameter order must match the argument order in bind's final call; adjacent parameters share
   * a type, so a swap would still compile but wire the wrong views.
   */
  private ItemBuySellInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Group cardGroup,
      @NonNull ConstraintLayout container, @NonNull Group disclaimerGroup,
      @NonNull Guideline guidelineProfile, @NonNull AppCompatImageView ivArrow,
      @NonNull TextView tvBrokerage, @NonNull TextView tvBrokerageVal,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvOtherLevies,
      @NonNull TextView tvOtherLeviesVal, @NonNull TextView tvStatutoryLevies,
      @NonNull TextView tvStatutoryLeviesVal, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalCharges, @NonNull TextView tvTotalChargesVal,
      @NonNull TextView tvValue, @NonNull View viewDottedLine, @NonNull View viewDottedLine2) {
    this.rootView = rootView;
    this.cardGroup = cardGroup;
    this.container = container;
    this.disclaimerGroup = disclaimerGroup;
    this.guidelineProfile = guidelineProfile;
    this.ivArrow = ivArrow;
    this.tvBrokerage = tvBrokerage;
    this.tvBrokerageVal = tvBrokerageVal;
    this.tvDisclaimer = tvDisclaimer;
    this.tvOtherLevies = tvOtherLevies;
    this.tvOtherLeviesVal = tvOtherLeviesVal;
    this.tvStatutoryLevies = tvStatutoryLevies;
    this.tvStatutoryLeviesVal = tvStatutoryLeviesVal;
    this.tvTitle = tvTitle;
    this.tvTotalCharges = tvTotalCharges;
    this.tvTotalChargesVal = tvTotalChargesVal;
    this.tvValue = tvValue;
    this.viewDottedLine = viewDottedLine;
    this.viewDottedLine2 = viewDottedLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The passed view must be the card's root ConstraintLayout; child lookups search beneath it.
   */
  @NonNull
  public static ItemBuySellInfoBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that it still holds the failing ID once a lookup breaks
    // out.
    int id;
    // The first lookup that returns null ends the block; for example, if card_group and tv_title
    // are both absent, only card_group is named in the exception.
    missingId: {
      id = R.id.card_group;
      Group cardGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      // The cast happens right after card_group is found and before the remaining lookups. A root
      // of the wrong type therefore throws ClassCastException here whenever card_group exists, but
      // a missing card_group is reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.disclaimer_group;
      Group disclaimerGroup = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerGroup == null) {
        break missingId;
      }

      id = R.id.guideline_profile;
      Guideline guidelineProfile = ViewBindings.findChildViewById(rootView, id);
      if (guidelineProfile == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_brokerage;
      TextView tvBrokerage = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerage == null) {
        break missingId;
      }

      id = R.id.tv_brokerage_val;
      TextView tvBrokerageVal = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerageVal == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_other_levies;
      TextView tvOtherLevies = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLevies == null) {
        break missingId;
      }

      id = R.id.tv_other_levies_val;
      TextView tvOtherLeviesVal = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLeviesVal == null) {
        break missingId;
      }

      id = R.id.tv_statutory_levies;
      TextView tvStatutoryLevies = ViewBindings.findChildViewById(rootView, id);
      if (tvStatutoryLevies == null) {
        break missingId;
      }

      id = R.id.tv_statutory_levies_val;
      TextView tvStatutoryLeviesVal = ViewBindings.findChildViewById(rootView, id);
      if (tvStatutoryLeviesVal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_charges;
      TextView tvTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCharges == null) {
        break missingId;
      }

      id = R.id.tv_total_charges_val;
      TextView tvTotalChargesVal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalChargesVal == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_dotted_line;
      View viewDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine == null) {
        break missingId;
      }

      // A separate ID from view_dotted_line; both dividers are required, and either one missing
      // aborts the bind.
      id = R.id.view_dotted_line_2;
      View viewDottedLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine2 == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as container, so both fields refer to
      // one view.
      return new ItemBuySellInfoBinding((ConstraintLayout) rootView, cardGroup, container,
          disclaimerGroup, guidelineProfile, ivArrow, tvBrokerage, tvBrokerageVal, tvDisclaimer,
          tvOtherLevies, tvOtherLeviesVal, tvStatutoryLevies, tvStatutoryLeviesVal, tvTitle,
          tvTotalCharges, tvTotalChargesVal, tvValue, viewDottedLine, viewDottedLine2);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the failure so the caller sees the missing view's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
