/*
 * Wraps one inflated nominee list item so callers reach its nine child views through typed final
 * fields instead of repeated lookups. inflate builds the view tree from the item_nominee_list
 * layout and hands it to bind. bind resolves every child by id and fails with a
 * NullPointerException naming the first id it cannot find; otherwise it builds the instance
 * through the private constructor. All fields are set once there, so an instance holds non-null
 * views from a single tree, and getRoot returns the ConstraintLayout at the top of that tree.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemNomineeListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAllocation;

  @NonNull
  public final TextView tvAllocationLabel;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvDobLabel;

  @NonNull
  public final TextView tvNomineeName;

  @NonNull
  public final TextView tvNomineeTitle;

  @NonNull
  public final TextView tvRelationship;

  @NonNull
  public final TextView tvRelationshipLabel;

  @NonNull
  public final View viewDivider;

  private ItemNomineeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAllocation, @NonNull TextView tvAllocationLabel, @NonNull TextView tvDob,
      @NonNull TextView tvDobLabel, @NonNull TextView tvNomineeName,
      @NonNull TextView tvNomineeTitle, @NonNull TextView tvRelationship,
      @NonNull TextView tvRelationshipLabel, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvAllocation = tvAllocation;
    this.tvAllocationLabel = tvAllocationLabel;
    this.tvDob = tvDob;
    this.tvDobLabel = tvDobLabel;
    this.tvNomineeName = tvNomineeName;
    this.tvNomineeTitle = tvNomineeTitle;
    this.tvRelationship = tvRelationship;
    this.tvRelationshipLabel = tvRelationshipLabel;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNomineeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without adding the view yet. Attachment happens below only when requested, and bind
    // runs in either case.
    View root = inflater.inflate(R.layout.item_nominee_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child in a fixed order, assigning id before every lookup so that when a lookup
   * returns null, id still holds the one that failed. For example, if tv_dob is absent, id equals
   * R.id.tv_dob at the break and the message names that resource.
   */
  @NonNull
  public static ItemNomineeListBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_allocation;
      TextView tvAllocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAllocation == null) {
        break missingId;
      }

      id = R.id.tv_allocation_label;
      TextView tvAllocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAllocationLabel == null) {
        break missingId;
      }

      id = R.id.tv_dob;
      TextView tvDob = ViewBindings.findChildViewById(rootView, id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tv_dob_label;
      TextView tvDobLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDobLabel == null) {
        break missingId;
      }

      id = R.id.tv_nominee_name;
      TextView tvNomineeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeName == null) {
        break missingId;
      }

      id = R.id.tv_nominee_title;
      TextView tvNomineeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeTitle == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      TextView tvRelationship = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationship == null) {
        break missingId;
      }

      id = R.id.tv_relationship_label;
      TextView tvRelationshipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationshipLabel == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast assumes the root of the bound tree is
      // a ConstraintLayout and otherwise throws ClassCastException.
      return new ItemNomineeListBinding((ConstraintLayout) rootView, tvAllocation,
          tvAllocationLabel, tvDob, tvDobLabel, tvNomineeName, tvNomineeTitle, tvRelationship,
          tvRelationshipLabel, viewDivider);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
