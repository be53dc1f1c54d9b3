/*
 * Binds the item_add_nominee layout so callers reach each nominee, guardian, relationship and
 * allocation view through a field instead of searching by id each time. `inflate` builds the
 * layout, optionally adds it to a parent, and passes the new root to `bind`. `bind` looks up every
 * required child by id in a fixed order and wraps three included sub-layouts in their own binding
 * classes. It calls the private constructor only when every lookup succeeds. Otherwise it throws
 * at the first missing id, naming it, so a returned binding never holds a null field.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.NomineeAllocationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Immutable holder of view references for one inflated item layout; all fields are final and set
 * once in the private constructor, so an instance can only come from `bind` or `inflate`, and
 * changing the layout's ids or view types means changing the matching lookups in `bind`.
 */
@SuppressWarnings("all")
public final class ItemAddNomineeBinding implements ViewBinding {
  /**
   * Kept private and exposed through `getRoot`; it is the same object as the public `linearView`
   * field, since both are the bound root view cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Holds a nested binding, not a view: the view found under id cv_fund_house_details is wrapped
   * by the included layout's own binding class, so that layout's children are reached through this
   * object.
   */
  @NonNull
  public final IncludeFundHouseDetailsCardBinding cvFundHouseDetails;

  @NonNull
  public final TextInputEditText etGuardianDob;

  @NonNull
  public final TextInputEditText etGuardianName;

  @NonNull
  public final TextInputEditText etGuardianPan;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etNomineeDob;

  @NonNull
  public final TextInputEditText etNomineeIdentificationName;

  @NonNull
  public final TextInputEditText etRelationship;

  @NonNull
  public final TextInputEditText etRelationshipNominee;

  /**
   * A ConstraintLayout Group holds no views of its own; changing its visibility applies to every
   * view it references, so this field shows or hides a set of views in one call.
   */
  @NonNull
  public final Group guardianDetails;

  @NonNull
  public final Group guardianPanDetails;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Both the add and the edit sub-layouts are bound together; `bind` requires both to be present,
   * whatever the item is being used for.
   */
  @NonNull
  public final LayoutNomineeDetailsAddBinding layoutNomineeDetailsAdd;

  @NonNull
  public final LayoutNomineeDetailsEditBinding layoutNomineeDetailsEdit;

  /**
   * Not a child view: this is the root itself, so it is identical to what `getRoot` returns.
   */
  @NonNull
  public final LinearLayout linearView;

  /**
   * A Barrier places itself relative to the views it references and draws nothing, so it is mainly
   * useful here for changing which views it tracks.
   */
  @NonNull
  public final Barrier nomineeDetailsBarrier;

  @NonNull
  public final AppCompatImageView plus;

  /**
   * Typed only as View, so anything beyond View methods needs a cast at the call site.
   */
  @NonNull
  public final View spacer1;

  @NonNull
  public final AppCompatTextView tvAddNominee;

  @NonNull
  public final TextInputLayout tvGuardianDob;

  /**
   * Error messages are shown through separate AppCompatTextView fields like this one rather than
   * through a TextInputLayout, so showing or clearing an error means working on these views
   * directly.
   */
  @NonNull
  public final AppCompatTextView tvGuardianDobError;

  @NonNull
  public final TextInputLayout tvGuardianName;

  @NonNull
  public final AppCompatTextView tvGuardianNameError;

  @NonNull
  public final TextInputLayout tvGuardianPan;

  @NonNull
  public final AppCompatTextView tvGuardianPanError;

  @NonNull
  public final AppCompatTextView tvGuardianRelationshipError;

  @NonNull
  public final AppCompatTextView tvNameError;

  @NonNull
  public final AppCompatTextView tvNominee;

  @NonNull
  public final AppCompatTextView tvNomineeAllocation;

  @NonNull
  public final AppCompatTextView tvNomineeAllocationError;

  /**
   * Declared as the custom NomineeAllocationView type; `bind` casts whatever view sits at
   * tv_nominee_allocation_value to this type.
   */
  @NonNull
  public final NomineeAllocationView tvNomineeAllocationValue;

  @NonNull
  public final AppCompatTextView tvNomineeDetailsError;

  @NonNull
  public final TextInputLayout tvNomineeDob;

  @NonNull
  public final AppCompatTextView tvNomineeDobError;

  @NonNull
  public final AppCompatTextView tvNomineeIdentificationError;

  @NonNull
  public final TextInputLayout tvNomineeIdentificationName;

  @NonNull
  public final TextInputLayout tvNomineeName;

  @NonNull
  public final AppCompatTextView tvRelationshipError;

  @NonNull
  public final TextInputLayout tvRelationshipName;

  @NonNull
  public final TextInputLayout tvRelationshipNominee;

  /**
   * Called only from `bind` after every lookup has returned non-null, so no null check is needed
   * here; the parameter order must match the argument order at the `bind` call site, since many
   * adjacent parameters share a type and a swap would still compile.
   */
  private ItemAddNomineeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull CardView cardView,
      @NonNull ConstraintLayout container,
      @NonNull IncludeFundHouseDetailsCardBinding cvFundHouseDetails,
      @NonNull TextInputEditText etGuardianDob, @NonNull TextInputEditText etGuardianName,
      @NonNull TextInputEditText etGuardianPan, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etNomineeDob,
      @NonNull TextInputEditText etNomineeIdentificationName,
      @NonNull TextInputEditText etRelationship, @NonNull TextInputEditText etRelationshipNominee,
      @NonNull Group guardianDetails, @NonNull Group guardianPanDetails,
      @NonNull AppCompatImageView ivClose,
      @NonNull LayoutNomineeDetailsAddBinding layoutNomineeDetailsAdd,
      @NonNull LayoutNomineeDetailsEditBinding layoutNomineeDetailsEdit,
      @NonNull LinearLayout linearView, @NonNull Barrier nomineeDetailsBarrier,
      @NonNull AppCompatImageView plus, @NonNull View spacer1,
      @NonNull AppCompatTextView tvAddNominee, @NonNull TextInputLayout tvGuardianDob,
      @NonNull AppCompatTextView tvGuardianDobError, @NonNull TextInputLayout tvGuardianName,
      @NonNull AppCompatTextView tvGuardianNameError, @NonNull TextInputLayout tvGuardianPan,
      @NonNull AppCompatTextView tvGuardianPanError,
      @NonNull AppCompatTextView tvGuardianRelationshipError,
      @NonNull AppCompatTextView tvNameError, @NonNull AppCompatTextView tvNominee,
      @NonNull AppCompatTextView tvNomineeAllocation,
      @NonNull AppCompatTextView tvNomineeAllocationError,
      @NonNull NomineeAllocationView tvNomineeAllocationValue,
      @NonNull AppCompatTextView tvNomineeDetailsError, @NonNull TextInputLayout tvNomineeDob,
      @NonNull AppCompatTextView tvNomineeDobError,
      @NonNull AppCompatTextView tvNomineeIdentificationError,
      @NonNull TextInputLayout tvNomineeIdentificationName,
      @NonNull TextInputLayout tvNomineeName,
      @NonNull AppCompatTextView tvRelationshipError,
      @NonNull TextInputLayout tvRelationshipName,
      @NonNull TextInputLayout tvRelationshipNominee) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.cardView = cardView;
    this.container = container;
    this.cvFundHouseDetails = cvFundHouseDetails;
    this.etGuardianDob = etGuardianDob;
    this.etGuardianName = etGuardianName;
    this.etGuardianPan = etGuardianPan;
    this.etName = etName;
    this.etNomineeDob = etNomineeDob;
    this.etNomineeIdentificationName = etNomineeIdentificationName;
    this.etRelationship = etRelationship;
    this.etRelationshipNominee = etRelationshipNominee;
    this.guardianDetails = guardianDetails;
    this.guardianPanDetails = guardianPanDetails;
    this.ivClose = ivClose;
    this.layoutNomineeDetailsAdd = layoutNomineeDetailsAdd;
    this.layoutNomineeDetailsEdit = layoutNomineeDetailsEdit;
    this.linearView = linearView;
    this.nomineeDetailsBarrier = nomineeDetailsBarrier;
    this.plus = plus;
    this.spacer1 = spacer1;
    this.tvAddNominee = tvAddNominee;
    this.tvGuardianDob = tvGuardianDob;
    this.tvGuardianDobError = tvGuardianDobError;
    this.tvGuardianName = tvGuardianName;
    this.tvGuardianNameError = tvGuardianNameError;
    this.tvGuardianPan = tvGuardianPan;
    this.tvGuardianPanError = tvGuardianPanError;
    this.tvGuardianRelationshipError = tvGuardianRelationshipError;
    this.tvNameError = tvNameError;
    this.tvNominee = tvNominee;
    this.tvNomineeAllocation = tvNomineeAllocation;
    this.tvNomineeAllocationError = tvNomineeAllocationError;
    this.tvNomineeAllocationValue = tvNomineeAllocationValue;
    this.tvNomineeDetailsError = tvNomineeDetailsError;
    this.tvNomineeDob = tvNomineeDob;
    this.tvNomineeDobError = tvNomineeDobError;
    this.tvNomineeIdentificationError = tvNomineeIdentificationError;
    this.tvNomineeIdentificationName = tvNomineeIdentificationName;
    this.tvNomineeName = tvNomineeName;
    this.tvRelationshipError = tvRelationshipError;
    this.tvRelationshipName = tvRelationshipName;
    this.tvRelationshipNominee = tvRelationshipNominee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on every call; this is the view a caller adds to a container or hands
    // to a list item holder.
    return rootView;
  }

  @NonNull
  public static ItemAddNomineeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent, when given, only supplies layout
    // parameters; attaching is done by hand on the next line.
    View root = inflater.inflate(R.layout.item_add_nominee, parent, false);
    // When attachToParent is true, parent must not be null, because `addView` is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a layout missing a required id still throws here,
    // even though the view has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemAddNomineeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the thrown exception.
    int id;
    // Each successful path ends in the `return` inside this labeled block, so the code after the
    // block runs only after a `break`, with `id` still holding the id that was not found.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // An included layout is first found as a plain View and then wrapped by its own binding
      // class; the null check must come first so that class never receives null.
      id = R.id.cv_fund_house_details;
      View cvFundHouseDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvFundHouseDetails == null) {
        break missingId;
      }
      IncludeFundHouseDetailsCardBinding binding_cvFundHouseDetails = IncludeFundHouseDetailsCardBinding.bind(cvFundHouseDetails);

      // Lookups run in this fixed order and stop at the first failure: if both et_guardian_dob and
      // et_name were missing, the exception would name et_guardian_dob and never reach et_name.
      id = R.id.et_guardian_dob;
      TextInputEditText etGuardianDob = ViewBindings.findChildViewById(rootView, id);
      if (etGuardianDob == null) {
        break missingId;
      }

      id = R.id.et_guardian_name;
      TextInputEditText etGuardianName = ViewBindings.findChildViewById(rootView, id);
      if (etGuardianName == null) {
        break missingId;
      }

      id = R.id.et_guardian_pan;
      TextInputEditText etGuardianPan = ViewBindings.findChildViewById(rootView, id);
      if (etGuardianPan == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_nominee_dob;
      TextInputEditText etNomineeDob = ViewBindings.findChildViewById(rootView, id);
      if (etNomineeDob == null) {
        break missingId;
      }

      id = R.id.et_nominee_identification_name;
      TextInputEditText etNomineeIdentificationName = ViewBindings.findChildViewById(rootView, id);
      if (etNomineeIdentificationName == null) {
        break missingId;
      }

      id = R.id.et_relationship;
      TextInputEditText etRelationship = ViewBindings.findChildViewById(rootView, id);
      if (etRelationship == null) {
        break missingId;
      }

      id = R.id.et_relationship_nominee;
      TextInputEditText etRelationshipNominee = ViewBindings.findChildViewById(rootView, id);
      if (etRelationshipNominee == null) {
        break missingId;
      }

      // Groups are found by id like any other view; the null check makes a layout without this
      // Group fail binding instead of leaving the field null.
      id = R.id.guardian_details;
      Group guardianDetails = ViewBindings.findChildViewById(rootView, id);
      if (guardianDetails == null) {
        break missingId;
      }

      id = R.id.guardian_pan_details;
      Group guardianPanDetails = ViewBindings.findChildViewById(rootView, id);
      if (guardianPanDetails == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This sub-layout and the edit one below are each wrapped only after their own null check,
      // matching the pattern used for the fund house card.
      id = R.id.layout_nominee_details_add;
      View layoutNomineeDetailsAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNomineeDetailsAdd == null) {
        break missingId;
      }
      LayoutNomineeDetailsAddBinding binding_layoutNomineeDetailsAdd = LayoutNomineeDetailsAddBinding.bind(layoutNomineeDetailsAdd);

      id = R.id.layout_nominee_details_edit;
      View layoutNomineeDetailsEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutNomineeDetailsEdit == null) {
        break missingId;
      }
      LayoutNomineeDetailsEditBinding binding_layoutNomineeDetailsEdit = LayoutNomineeDetailsEditBinding.bind(layoutNomineeDetailsEdit);

      // The root needs no id lookup, because `ViewBindings.findChildViewById` searches the root's
      // children rather than the root itself; if the root is not a LinearLayout, this cast throws
      // ClassCastException instead of the exception below.
      LinearLayout linearView = (LinearLayout) rootView;

      // Lookups resume after the root cast; `id` is reassigned before each search so a failure
      // always reports the id just tried.
      id = R.id.nomineeDetailsBarrier;
      Barrier nomineeDetailsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nomineeDetailsBarrier == null) {
        break missingId;
      }

      id = R.id.plus;
      AppCompatImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      // The spacer is checked like every other view, so removing it from the layout makes binding
      // fail even though it is only stored as a plain View.
      id = R.id.spacer_1;
      View spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      id = R.id.tv_add_nominee;
      AppCompatTextView tvAddNominee = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNominee == null) {
        break missingId;
      }

      id = R.id.tv_guardian_dob;
      TextInputLayout tvGuardianDob = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianDob == null) {
        break missingId;
      }

      id = R.id.tv_guardian_dob_error;
      AppCompatTextView tvGuardianDobError = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianDobError == null) {
        break missingId;
      }

      id = R.id.tv_guardian_name;
      TextInputLayout tvGuardianName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianName == null) {
        break missingId;
      }

      id = R.id.tv_guardian_name_error;
      AppCompatTextView tvGuardianNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianNameError == null) {
        break missingId;
      }

      id = R.id.tv_guardian_pan;
      TextInputLayout tvGuardianPan = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianPan == null) {
        break missingId;
      }

      id = R.id.tv_guardian_pan_error;
      AppCompatTextView tvGuardianPanError = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianPanError == null) {
        break missingId;
      }

      id = R.id.tv_guardian_relationship_error;
      AppCompatTextView tvGuardianRelationshipError = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianRelationshipError == null) {
        break missingId;
      }

      id = R.id.tv_name_error;
      AppCompatTextView tvNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvNameError == null) {
        break missingId;
      }

      id = R.id.tv_nominee;
      AppCompatTextView tvNominee = ViewBindings.findChildViewById(rootView, id);
      if (tvNominee == null) {
        break missingId;
      }

      id = R.id.tv_nominee_allocation;
      AppCompatTextView tvNomineeAllocation = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeAllocation == null) {
        break missingId;
      }

      id = R.id.tv_nominee_allocation_error;
      AppCompatTextView tvNomineeAllocationError = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeAllocationError == null) {
        break missingId;
      }

      // `ViewBindings.findChildViewById` is generic, so the declared variable type decides the
      // cast; if the layout placed a different view class at this id, a ClassCastException would
      // be raised here rather than a null result.
      id = R.id.tv_nominee_allocation_value;
      NomineeAllocationView tvNomineeAllocationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeAllocationValue == null) {
        break missingId;
      }

      id = R.id.tv_nominee_details_error;
      AppCompatTextView tvNomineeDetailsError = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeDetailsError == null) {
        break missingId;
      }

      id = R.id.tv_nominee_dob;
      TextInputLayout tvNomineeDob = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeDob == null) {
        break missingId;
      }

      id = R.id.tv_nominee_dob_error;
      AppCompatTextView tvNomineeDobError = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeDobError == null) {
        break missingId;
      }

      id = R.id.tv_nominee_identification_error;
      AppCompatTextView tvNomineeIdentificationError = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeIdentificationError == null) {
        break missingId;
      }

      id = R.id.tv_nominee_identification_name;
      TextInputLayout tvNomineeIdentificationName = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeIdentificationName == null) {
        break missingId;
      }

      // The TextInputLayout fields and their edit text fields are separate lookups, so each must
      // be present on its own for binding to succeed.
      id = R.id.tv_nominee_name;
      TextInputLayout tvNomineeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeName == null) {
        break missingId;
      }

      id = R.id.tv_relationship_error;
      AppCompatTextView tvRelationshipError = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationshipError == null) {
        break missingId;
      }

      id = R.id.tv_relationship_name;
      TextInputLayout tvRelationshipName = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationshipName == null) {
        break missingId;
      }

      // This is the last required view; reaching the `return` below means every earlier check
      // passed.
      id = R.id.tv_relationship_nominee;
      TextInputLayout tvRelationshipNominee = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationshipNominee == null) {
        break missingId;
      }

      // The root is cast again for the private rootView argument and is also passed as
      // `linearView`, so both fields refer to the same object.
      return new ItemAddNomineeBinding((LinearLayout) rootView, bottomContainer, cardView,
          container, binding_cvFundHouseDetails, etGuardianDob, etGuardianName, etGuardianPan,
          etName, etNomineeDob, etNomineeIdentificationName, etRelationship, etRelationshipNominee,
          guardianDetails, guardianPanDetails, ivClose, binding_layoutNomineeDetailsAdd, binding_layoutNomineeDetailsEdit,
          linearView, nomineeDetailsBarrier, plus, spacer1, tvAddNominee, tvGuardianDob,
          tvGuardianDobError, tvGuardianName, tvGuardianNameError, tvGuardianPan,
          tvGuardianPanError, tvGuardianRelationshipError, tvNameError, tvNominee,
          tvNomineeAllocation, tvNomineeAllocationError, tvNomineeAllocationValue,
          tvNomineeDetailsError, tvNomineeDob, tvNomineeDobError, tvNomineeIdentificationError,
          tvNomineeIdentificationName, tvNomineeName, tvRelationshipError, tvRelationshipName,
          tvRelationshipNominee);
    }
    // Turns the numeric id of the missing view into its resource name, which includes the package
    // and the id type, so the message names the view rather than an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a required view was absent from the inflated layout; no
    // partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
