/*
 * Binds a card layout with fund house, folio number, nominee count and nominee declaration rows,
 * plus an included toggle layout that gets its own nested binding. inflate builds the card and
 * passes its root to bind, and bind may also be called on an existing root. bind casts the root to
 * CardView, then looks up each child by ID in a fixed order. It returns a binding with every
 * reference, or throws a NullPointerException naming the first ID that is absent. All fields are
 * final and set once in the private constructor, so a binding only comes from bind.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeFundHouseDetailsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView as rootView, because bind takes it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final CardView cardViewFundHouse;

  @NonNull
  public final ConstraintLayout clNomineeDeclaration;

  /**
   * Nested binding for the included toggle layout, built by that class's bind from the view found
   * under il_nominee_toggle. Its children are reached through it rather than through this class.
   */
  @NonNull
  public final IncludeViewInvestmentTypeToggleBinding ilNomineeToggle;

  @NonNull
  public final AppCompatTextView tvDetailsNomineeDeclaration;

  @NonNull
  public final AppCompatTextView tvDetailsNomineeDeclarationValue;

  @NonNull
  public final AppCompatTextView tvFolioNumber;

  @NonNull
  public final AppCompatTextView tvFolioNumberValue;

  @NonNull
  public final AppCompatTextView tvFundHouse;

  @NonNull
  public final AppCompatTextView tvFundHouseValue;

  @NonNull
  public final AppCompatTextView tvNoOfNominee;

  @NonNull
  public final AppCompatTextView tvNoOfNomineeValue;

  @NonNull
  public final AppCompatTextView tvNomineeDeclaration;

  private IncludeFundHouseDetailsCardBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewFundHouse, @NonNull ConstraintLayout clNomineeDeclaration,
      @NonNull IncludeViewInvestmentTypeToggleBinding ilNomineeToggle,
      @NonNull AppCompatTextView tvDetailsNomineeDeclaration,
      @NonNull AppCompatTextView tvDetailsNomineeDeclarationValue,
      @NonNull AppCompatTextView tvFolioNumber, @NonNull AppCompatTextView tvFolioNumberValue,
      @NonNull AppCompatTextView tvFundHouse, @NonNull AppCompatTextView tvFundHouseValue,
      @NonNull AppCompatTextView tvNoOfNominee, @NonNull AppCompatTextView tvNoOfNomineeValue,
      @NonNull AppCompatTextView tvNomineeDeclaration) {
    this.rootView = rootView;
    this.cardViewFundHouse = cardViewFundHouse;
    this.clNomineeDeclaration = clNomineeDeclaration;
    this.ilNomineeToggle = ilNomineeToggle;
    this.tvDetailsNomineeDeclaration = tvDetailsNomineeDeclaration;
    this.tvDetailsNomineeDeclarationValue = tvDetailsNomineeDeclarationValue;
    this.tvFolioNumber = tvFolioNumber;
    this.tvFolioNumberValue = tvFolioNumberValue;
    this.tvFundHouse = tvFundHouse;
    this.tvFundHouseValue = tvFundHouseValue;
    this.tvNoOfNominee = tvNoOfNominee;
    this.tvNoOfNomineeValue = tvNoOfNomineeValue;
    this.tvNomineeDeclaration = tvNomineeDeclaration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFundHouseDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflated root take layout params from parent and
    // makes inflate return that root instead of parent. When attachToParent is true, parent must
    // be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.include_fund_house_details_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFundHouseDetailsCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID so it can be reported by name.
    int id;
    missingId: {
      // The root is cast to CardView without a lookup, so a root of any other type throws
      // ClassCastException here, before any child ID is checked.
      CardView cardViewFundHouse = (CardView) rootView;
      // Here id is assigned before each lookup, unlike the other bindings, so on any break it
      // already names the view that was not found.
      id = R.id.cl_nominee_declaration;
      ConstraintLayout clNomineeDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (clNomineeDeclaration == null) {
        break missingId;
      }

      id = R.id.il_nominee_toggle;
      View ilNomineeToggle = ViewBindings.findChildViewById(rootView, id);
      if (ilNomineeToggle == null) {
        break missingId;
      }
      // The nested bind checks the toggle's own children and throws with its own missing ID. Such
      // a failure therefore surfaces before the remaining views of this card are checked.
      IncludeViewInvestmentTypeToggleBinding binding_ilNomineeToggle = IncludeViewInvestmentTypeToggleBinding.bind(ilNomineeToggle);

      id = R.id.tv_details_nominee_declaration;
      AppCompatTextView tvDetailsNomineeDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsNomineeDeclaration == null) {
        break missingId;
      }

      id = R.id.tv_details_nominee_declaration_value;
      AppCompatTextView tvDetailsNomineeDeclarationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsNomineeDeclarationValue == null) {
        break missingId;
      }

      id = R.id.tv_folio_number;
      AppCompatTextView tvFolioNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioNumber == null) {
        break missingId;
      }

      id = R.id.tv_folio_number_value;
      AppCompatTextView tvFolioNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_fundHouse;
      AppCompatTextView tvFundHouse = ViewBindings.findChildViewById(rootView, id);
      if (tvFundHouse == null) {
        break missingId;
      }

      id = R.id.tv_fundHouse_value;
      AppCompatTextView tvFundHouseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFundHouseValue == null) {
        break missingId;
      }

      id = R.id.tv_no_of_nominee;
      AppCompatTextView tvNoOfNominee = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfNominee == null) {
        break missingId;
      }

      id = R.id.tv_no_of_nominee_value;
      AppCompatTextView tvNoOfNomineeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfNomineeValue == null) {
        break missingId;
      }

      id = R.id.tv_nominee_declaration;
      AppCompatTextView tvNomineeDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeDeclaration == null) {
        break missingId;
      }

      return new IncludeFundHouseDetailsCardBinding((CardView) rootView, cardViewFundHouse,
          clNomineeDeclaration, binding_ilNomineeToggle, tvDetailsNomineeDeclaration,
          tvDetailsNomineeDeclarationValue, tvFolioNumber, tvFolioNumberValue, tvFundHouse,
          tvFundHouseValue, tvNoOfNominee, tvNoOfNomineeValue, tvNomineeDeclaration);
    }
    // Reached only through a break, when id holds the last value assigned to it. For example, it
    // is R.id.tv_folio_number if that lookup returned null, and getResourceName turns it into the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
