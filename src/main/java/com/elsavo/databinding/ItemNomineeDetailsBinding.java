/*
 * Gives typed access to the views of a nominee details item whose root is a ConstraintLayout: many
 * AppCompatTextViews, a Group, a spacer view and a divider view. inflate inflates the layout
 * detached, attaches it to parent only when asked, and passes the tree to bind. bind first takes
 * the root itself as clNomineeDetails. It then looks up every other child by id in declaration
 * order, stopping at the first one absent, and throws with that id's resource name. A holder is
 * built only when every lookup succeeds, so all public fields are non-null once construction
 * returns.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemNomineeDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the root passed in.
   */
  @NonNull
  public final ConstraintLayout clNomineeDetails;

  @NonNull
  public final AppCompatTextView cvTvNomineeAllocation;

  @NonNull
  public final AppCompatTextView cvTvNomineeMobile;

  @NonNull
  public final AppCompatTextView cvTvRelationship;

  /**
   * A ConstraintLayout Group applies visibility changes to all the views it references, so one
   * call on this field shows or hides that whole set together.
   */
  @NonNull
  public final Group guardianGroup;

  @NonNull
  public final AppCompatTextView nomineeName;

  /**
   * Its id comes from a different package's R class than the other fields, but it is looked up and
   * reported the same way.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAddressValue;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvEmailValue;

  @NonNull
  public final AppCompatTextView tvGuardianName;

  @NonNull
  public final AppCompatTextView tvGuardianNameValue;

  @NonNull
  public final AppCompatTextView tvIdentityNumber;

  @NonNull
  public final AppCompatTextView tvIdentityNumberValue;

  @NonNull
  public final AppCompatTextView tvNomDob;

  @NonNull
  public final AppCompatTextView tvNomineeAllocationValue;

  @NonNull
  public final AppCompatTextView tvNomineeDobValue;

  @NonNull
  public final AppCompatTextView tvNomineeMobileValue;

  @NonNull
  public final AppCompatTextView tvPan;

  @NonNull
  public final AppCompatTextView tvPanValue;

  @NonNull
  public final AppCompatTextView tvRelationshipValue;

  @NonNull
  public final View viewLine;

  private ItemNomineeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNomineeDetails,
      @NonNull AppCompatTextView cvTvNomineeAllocation,
      @NonNull AppCompatTextView cvTvNomineeMobile, @NonNull AppCompatTextView cvTvRelationship,
      @NonNull Group guardianGroup, @NonNull AppCompatTextView nomineeName, @NonNull View spacer,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvAddressValue,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvEmailValue,
      @NonNull AppCompatTextView tvGuardianName, @NonNull AppCompatTextView tvGuardianNameValue,
      @NonNull AppCompatTextView tvIdentityNumber,
      @NonNull AppCompatTextView tvIdentityNumberValue, @NonNull AppCompatTextView tvNomDob,
      @NonNull AppCompatTextView tvNomineeAllocationValue,
      @NonNull AppCompatTextView tvNomineeDobValue,
      @NonNull AppCompatTextView tvNomineeMobileValue, @NonNull AppCompatTextView tvPan,
      @NonNull AppCompatTextView tvPanValue, @NonNull AppCompatTextView tvRelationshipValue,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clNomineeDetails = clNomineeDetails;
    this.cvTvNomineeAllocation = cvTvNomineeAllocation;
    this.cvTvNomineeMobile = cvTvNomineeMobile;
    this.cvTvRelationship = cvTvRelationship;
    this.guardianGroup = guardianGroup;
    this.nomineeName = nomineeName;
    this.spacer = spacer;
    this.tvAddress = tvAddress;
    this.tvAddressValue = tvAddressValue;
    this.tvEmail = tvEmail;
    this.tvEmailValue = tvEmailValue;
    this.tvGuardianName = tvGuardianName;
    this.tvGuardianNameValue = tvGuardianNameValue;
    this.tvIdentityNumber = tvIdentityNumber;
    this.tvIdentityNumberValue = tvIdentityNumberValue;
    this.tvNomDob = tvNomDob;
    this.tvNomineeAllocationValue = tvNomineeAllocationValue;
    this.tvNomineeDobValue = tvNomineeDobValue;
    this.tvNomineeMobileValue = tvNomineeMobileValue;
    this.tvPan = tvPan;
    this.tvPanValue = tvPanValue;
    this.tvRelationshipValue = tvRelationshipValue;
    this.viewLine = viewLine;
  }

  /**
   * Returns the ConstraintLayout root, the same instance also exposed as clNomineeDetails.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNomineeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater only borrows parent's layout params. Attaching
    // is left to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_nominee_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNomineeDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the root's children, not the root itself, so
      // the root is taken by direct cast. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any id is checked.
      ConstraintLayout clNomineeDetails = (ConstraintLayout) rootView;

      // Lookups run in the same order as the fields. Whichever id comes first in this sequence is
      // the one reported when several are missing. For example, if both tv_pan and viewLine are
      // absent, id holds R.id.tv_pan at the break.
      id = R.id.cv_tv_nominee_allocation;
      AppCompatTextView cvTvNomineeAllocation = ViewBindings.findChildViewById(rootView, id);
      if (cvTvNomineeAllocation == null) {
        break missingId;
      }

      id = R.id.cv_tv_nominee_mobile;
      AppCompatTextView cvTvNomineeMobile = ViewBindings.findChildViewById(rootView, id);
      if (cvTvNomineeMobile == null) {
        break missingId;
      }

      id = R.id.cv_tv_relationship;
      AppCompatTextView cvTvRelationship = ViewBindings.findChildViewById(rootView, id);
      if (cvTvRelationship == null) {
        break missingId;
      }

      id = R.id.guardian_group;
      // The generic lookup casts to the variable's type. A view with this id that is not a Group
      // throws ClassCastException rather than being reported as missing.
      Group guardianGroup = ViewBindings.findChildViewById(rootView, id);
      if (guardianGroup == null) {
        break missingId;
      }

      id = R.id.nominee_name;
      AppCompatTextView nomineeName = ViewBindings.findChildViewById(rootView, id);
      if (nomineeName == null) {
        break missingId;
      }

      // Same null check as the others. On a miss, the message names this id through the same
      // getResourceName call, using whichever package defines it.
      id = com.facebook.R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_value;
      AppCompatTextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_value;
      AppCompatTextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailValue == null) {
        break missingId;
      }

      id = R.id.tv_guardian_name;
      AppCompatTextView tvGuardianName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianName == null) {
        break missingId;
      }

      id = R.id.tv_guardian_name_value;
      AppCompatTextView tvGuardianNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianNameValue == null) {
        break missingId;
      }

      id = R.id.tv_identity_number;
      AppCompatTextView tvIdentityNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityNumber == null) {
        break missingId;
      }

      id = R.id.tv_identity_number_value;
      AppCompatTextView tvIdentityNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_nom_dob;
      AppCompatTextView tvNomDob = ViewBindings.findChildViewById(rootView, id);
      if (tvNomDob == null) {
        break missingId;
      }

      id = R.id.tv_nominee_allocation_value;
      AppCompatTextView tvNomineeAllocationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeAllocationValue == null) {
        break missingId;
      }

      id = R.id.tv_nominee_dob_value;
      AppCompatTextView tvNomineeDobValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeDobValue == null) {
        break missingId;
      }

      id = R.id.tv_nominee_mobile_value;
      AppCompatTextView tvNomineeMobileValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeMobileValue == null) {
        break missingId;
      }

      id = R.id.tv_pan;
      AppCompatTextView tvPan = ViewBindings.findChildViewById(rootView, id);
      if (tvPan == null) {
        break missingId;
      }

      id = R.id.tv_pan_value;
      AppCompatTextView tvPanValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPanValue == null) {
        break missingId;
      }

      id = R.id.tv_relationship_value;
      AppCompatTextView tvRelationshipValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationshipValue == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // viewLine is typed as plain View, so any view class with this id passes.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. Every local here is non-null, and
      // clNomineeDetails and the first argument are the same object.
      return new ItemNomineeDetailsBinding((ConstraintLayout) rootView, clNomineeDetails,
          cvTvNomineeAllocation, cvTvNomineeMobile, cvTvRelationship, guardianGroup, nomineeName,
          spacer, tvAddress, tvAddressValue, tvEmail, tvEmailValue, tvGuardianName,
          tvGuardianNameValue, tvIdentityNumber, tvIdentityNumberValue, tvNomDob,
          tvNomineeAllocationValue, tvNomineeDobValue, tvNomineeMobileValue, tvPan, tvPanValue,
          tvRelationshipValue, viewLine);
    }
    // Runs only after a break. id still holds the failing lookup's value, and getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
