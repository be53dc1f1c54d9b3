/*
 * Gives typed access to a RadioGroup and two RadioButtons in a layout rooted in a
 * ConstraintLayout. bind finds all three by id or throws naming the first one missing.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeRadioButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton firstMonth;

  @NonNull
  public final RadioGroup rgRadioButton;

  @NonNull
  public final RadioButton secondMonth;

  private IncludeRadioButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton firstMonth, @NonNull RadioGroup rgRadioButton,
      @NonNull RadioButton secondMonth) {
    this.rootView = rootView;
    this.firstMonth = firstMonth;
    this.rgRadioButton = rgRadioButton;
    this.secondMonth = secondMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * All three views are searched from rootView, not from the group, so bind does not check that
   * the buttons sit inside rgRadioButton.
   */
  @NonNull
  public static IncludeRadioButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are tried in alphabetical order of their names, so first_month is checked and reported
      // before rg_radio_button.
      id = R.id.first_month;
      RadioButton firstMonth = ViewBindings.findChildViewById(rootView, id);
      if (firstMonth == null) {
        break missingId;
      }

      id = R.id.rg_radio_button;
      RadioGroup rgRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (rgRadioButton == null) {
        break missingId;
      }

      id = R.id.second_month;
      RadioButton secondMonth = ViewBindings.findChildViewById(rootView, id);
      if (secondMonth == null) {
        break missingId;
      }

      return new IncludeRadioButtonBinding((ConstraintLayout) rootView, firstMonth, rgRadioButton,
          secondMonth);
    }
    // Reached only by a break; the message names the failed id in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
