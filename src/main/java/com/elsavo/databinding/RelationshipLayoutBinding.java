/*
 * Binds relationship_layout to typed fields for a MaterialButton, a RecyclerView and a header text
 * view. inflate creates the tree without attaching, adds it to the parent when asked, and passes
 * it to bind. bind finds the three children in order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.button.MaterialButton;

public final class RelationshipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSelect;

  @NonNull
  public final RecyclerView rvRelationshipList;

  @NonNull
  public final AppCompatTextView tvBottomSheetHeader;

  private RelationshipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSelect, @NonNull RecyclerView rvRelationshipList,
      @NonNull AppCompatTextView tvBottomSheetHeader) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.rvRelationshipList = rvRelationshipList;
    this.tvBottomSheetHeader = tvBottomSheetHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so a non-null parent only supplies layout params, then adds
   * the view itself. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static RelationshipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.relationship_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationshipLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    // id tracks the current lookup, so a miss leaves it on that view. For example, if btn_select
    // is found but rv_relationship_list is not, the message names rv_relationship_list and
    // tv_bottom_sheet_header is never searched.
    missingId: {
      id = R.id.btn_select;
      MaterialButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.rv_relationship_list;
      RecyclerView rvRelationshipList = ViewBindings.findChildViewById(rootView, id);
      if (rvRelationshipList == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_header;
      AppCompatTextView tvBottomSheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetHeader == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new RelationshipLayoutBinding((ConstraintLayout) rootView, btnSelect, rvRelationshipList,
          tvBottomSheetHeader);
    }
    // Converts the numeric ID into its package:type/entry name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
