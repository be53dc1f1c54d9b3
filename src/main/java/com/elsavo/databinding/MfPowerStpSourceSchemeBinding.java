/*
 * Binds a layout whose root is a CardView and collects two divider views and three included
 * sub-layouts into one immutable object. bind looks each child up by id, passes each included row
 * to its own binding class, and uses the root itself for fromSourceLayout. A missing view ends in
 * a NullPointerException that names its resource.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfPowerStpSourceSchemeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  /**
   * Same instance as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView fromSourceLayout;

  @NonNull
  public final IncludePowerStpRow1Binding powerStpRow1;

  @NonNull
  public final FragmentCurrentSipRowFooterBinding powerStpRow2;

  @NonNull
  public final MfSchemeSearchRowHeaderBinding schemeSearchRowHeader;

  private MfPowerStpSourceSchemeBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull View divider1, @NonNull CardView fromSourceLayout,
      @NonNull IncludePowerStpRow1Binding powerStpRow1,
      @NonNull FragmentCurrentSipRowFooterBinding powerStpRow2,
      @NonNull MfSchemeSearchRowHeaderBinding schemeSearchRowHeader) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.fromSourceLayout = fromSourceLayout;
    this.powerStpRow1 = powerStpRow1;
    this.powerStpRow2 = powerStpRow2;
    this.schemeSearchRowHeader = schemeSearchRowHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Lookups run as divider, divider_1, then the three includes, and that order decides which id
   * the exception names when several are missing. The CardView cast comes after the divider checks
   * and throws ClassCastException if the root has another type.
   */
  @NonNull
  public static MfPowerStpSourceSchemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      CardView cardView = (CardView) rootView;
      id = R.id.power_stp_row_1;
      // The include is found by its id here, then IncludePowerStpRow1Binding.bind checks the views
      // inside it and can throw on its own.
      View powerStpRow1 = ViewBindings.findChildViewById(rootView, id);
      if (powerStpRow1 == null) {
        break missingId;
      }
      IncludePowerStpRow1Binding binding_powerStpRow1 = IncludePowerStpRow1Binding.bind(powerStpRow1);

      id = R.id.power_stp_row_2;
      View powerStpRow2 = ViewBindings.findChildViewById(rootView, id);
      if (powerStpRow2 == null) {
        break missingId;
      }
      FragmentCurrentSipRowFooterBinding binding_powerStpRow2 = FragmentCurrentSipRowFooterBinding.bind(powerStpRow2);

      id = R.id.scheme_search_row_header;
      View schemeSearchRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (schemeSearchRowHeader == null) {
        break missingId;
      }
      MfSchemeSearchRowHeaderBinding binding_schemeSearchRowHeader = MfSchemeSearchRowHeaderBinding.bind(schemeSearchRowHeader);

      return new MfPowerStpSourceSchemeBinding((CardView) rootView, divider, divider1, cardView,
          binding_powerStpRow1, binding_powerStpRow2, binding_schemeSearchRowHeader);
    }
    // id still holds the id of the failed lookup, for example R.id.power_stp_row_2 if that include
    // is absent, and getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
