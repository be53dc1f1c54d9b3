/*
 * Binds an already-inflated offline declaration card whose root is a CardView; with no inflate
 * method, a binding can only be made from an existing view. bind first casts the root to CardView,
 * then looks up the container, an included toggle layout, a spacer and two text views by id. It
 * breaks to a NullPointerException that names the first missing id. The included layout is found
 * as a plain View and wrapped by IncludeOfflineToggleBinding.bind, so callers reach its children
 * through ilNomineeToggle.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemOfflineDeclarationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final IncludeOfflineToggleBinding ilNomineeToggle;

  @NonNull
  public final View spacer;

  @NonNull
  public final AppCompatTextView tvNomineeConfirm;

  @NonNull
  public final AppCompatTextView tvNomineeDeclare;

  private ItemOfflineDeclarationBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout container, @NonNull IncludeOfflineToggleBinding ilNomineeToggle,
      @NonNull View spacer, @NonNull AppCompatTextView tvNomineeConfirm,
      @NonNull AppCompatTextView tvNomineeDeclare) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.ilNomineeToggle = ilNomineeToggle;
    this.spacer = spacer;
    this.tvNomineeConfirm = tvNomineeConfirm;
    this.tvNomineeDeclare = tvNomineeDeclare;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineDeclarationBinding bind(@NonNull View rootView) {
    // The cast runs before any id lookup, so a root that is not a CardView fails with
    // ClassCastException ahead of any missing-view check. rootView and cardView end up as the same
    // object.
    CardView cardView = (CardView) rootView;

    // Any missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.il_nominee_toggle;
      View ilNomineeToggle = ViewBindings.findChildViewById(rootView, id);
      if (ilNomineeToggle == null) {
        break missingId;
      }
      // The included layout's own children are resolved by its binding's bind, which receives the
      // root of the include found just above.
      IncludeOfflineToggleBinding binding_ilNomineeToggle = IncludeOfflineToggleBinding.bind(ilNomineeToggle);

      id = com.facebook.R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tv_nominee_confirm;
      AppCompatTextView tvNomineeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeConfirm == null) {
        break missingId;
      }

      id = R.id.tv_nominee_declare;
      AppCompatTextView tvNomineeDeclare = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeDeclare == null) {
        break missingId;
      }

      return new ItemOfflineDeclarationBinding((CardView) rootView, cardView, container,
          binding_ilNomineeToggle, spacer, tvNomineeConfirm, tvNomineeDeclare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
