/*
 * Holds typed references to the views of the item_all_folio_nominee layout so callers reach them
 * as fields instead of repeated lookups. inflate builds the view tree from the layout and hands it
 * to bind, which resolves each of the seventeen child views by id. bind then passes them, with the
 * root, to the private constructor. bind can also be called directly on a view inflated elsewhere.
 * The references are final and set once, so a binding stays tied to the one view tree it was built
 * from, and any missing child makes bind throw instead of returning a partly filled binding.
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

public final class ItemAllFolioNomineeBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; callers reach it only through getRoot, which
   * narrows the ViewBinding return type to this layout's root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View lastline;

  @NonNull
  public final View spacer;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvFolioValue;

  @NonNull
  public final AppCompatTextView tvNominee;

  @NonNull
  public final AppCompatTextView tvNominee1;

  @NonNull
  public final AppCompatTextView tvNomineeDeclaration;

  @NonNull
  public final AppCompatTextView tvNomineeDeclarationValue;

  /**
   * Despite its prefix this field holds an AppCompatImageView, so code that treats it as a text
   * view will not compile.
   */
  @NonNull
  public final AppCompatImageView tvNomineeEdit;

  @NonNull
  public final AppCompatTextView tvNomineeValue;

  @NonNull
  public final AppCompatTextView tvOffline;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvStatusValue;

  @NonNull
  public final View underline;

  @NonNull
  public final View vEditAlign;

  /**
   * Private so every instance comes from bind, which has checked each argument for null before it
   * is stored.
   */
  private ItemAllFolioNomineeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout container, @NonNull View lastline,
      @NonNull View spacer, @NonNull AppCompatTextView tvFolio,
      @NonNull AppCompatTextView tvFolioValue, @NonNull AppCompatTextView tvNominee,
      @NonNull AppCompatTextView tvNominee1, @NonNull AppCompatTextView tvNomineeDeclaration,
      @NonNull AppCompatTextView tvNomineeDeclarationValue,
      @NonNull AppCompatImageView tvNomineeEdit, @NonNull AppCompatTextView tvNomineeValue,
      @NonNull AppCompatTextView tvOffline, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvStatusValue, @NonNull View underline, @NonNull View vEditAlign) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.lastline = lastline;
    this.spacer = spacer;
    this.tvFolio = tvFolio;
    this.tvFolioValue = tvFolioValue;
    this.tvNominee = tvNominee;
    this.tvNominee1 = tvNominee1;
    this.tvNomineeDeclaration = tvNomineeDeclaration;
    this.tvNomineeDeclarationValue = tvNomineeDeclarationValue;
    this.tvNomineeEdit = tvNomineeEdit;
    this.tvNomineeValue = tvNomineeValue;
    this.tvOffline = tvOffline;
    this.tvStatus = tvStatus;
    this.tvStatusValue = tvStatusValue;
    this.underline = underline;
    this.vEditAlign = vEditAlign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllFolioNomineeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // it from attaching; attaching is done below so the choice stays with the caller.
    View root = inflater.inflate(R.layout.item_all_folio_nominee, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; with false a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllFolioNomineeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and control breaks out of the block, id
    // still holds the view that was missing.
    int id;
    // Each break jumps past the return to the error path below; lookups run in a fixed order, so
    // only the first missing id is reported even if several are absent.
    missingId: {
      id = R.id.card_view;
      // findChildViewById searches the root's descendants and returns null if none has this id or
      // if rootView is not a ViewGroup.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.lastline;
      View lastline = ViewBindings.findChildViewById(rootView, id);
      if (lastline == null) {
        break missingId;
      }

      // This id comes from the com.facebook.R class rather than the app's R, so the lookup
      // succeeds only if the layout's spacer carries that same constant.
      id = com.facebook.R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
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

      id = R.id.tv_nominee;
      AppCompatTextView tvNominee = ViewBindings.findChildViewById(rootView, id);
      if (tvNominee == null) {
        break missingId;
      }

      id = R.id.tv_nominee_1;
      AppCompatTextView tvNominee1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNominee1 == null) {
        break missingId;
      }

      id = R.id.tv_nominee_declaration;
      AppCompatTextView tvNomineeDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeDeclaration == null) {
        break missingId;
      }

      id = R.id.tv_nominee_declaration_value;
      AppCompatTextView tvNomineeDeclarationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeDeclarationValue == null) {
        break missingId;
      }

      id = R.id.tv_nominee_edit;
      AppCompatImageView tvNomineeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeEdit == null) {
        break missingId;
      }

      id = R.id.tv_nominee_value;
      AppCompatTextView tvNomineeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeValue == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      AppCompatTextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_value;
      AppCompatTextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.v_edit_align;
      View vEditAlign = ViewBindings.findChildViewById(rootView, id);
      if (vEditAlign == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // after every child was found.
      return new ItemAllFolioNomineeBinding((ConstraintLayout) rootView, cardView, container,
          lastline, spacer, tvFolio, tvFolioValue, tvNominee, tvNominee1, tvNomineeDeclaration,
          tvNomineeDeclarationValue, tvNomineeEdit, tvNomineeValue, tvOffline, tvStatus,
          tvStatusValue, underline, vEditAlign);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing tv_status
    // is reported by that name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
