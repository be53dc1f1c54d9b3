/*
 * Inflates the item_header_all_folio layout and wraps its root, keeping a radio button, four text
 * views and a nested IncludeNomineeActionRequiredCardBinding built from the include_nominee_update
 * child. inflate hands the new root to bind, which binds the nested child first and then checks
 * the remaining five ids in order, throwing at the first one absent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemHeaderAllFolioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds what IncludeNomineeActionRequiredCardBinding.bind returned for the
   * include_nominee_update child, not the child view.
   */
  @NonNull
  public final IncludeNomineeActionRequiredCardBinding includeNomineeUpdate;

  @NonNull
  public final AppCompatRadioButton rbNotDeclared;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvNominationStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemHeaderAllFolioBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeNomineeActionRequiredCardBinding includeNomineeUpdate, @NonNull AppCompatRadioButton rbNotDeclared, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvNominationStatus, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.includeNomineeUpdate = includeNomineeUpdate;
    this.rbNotDeclared = rbNotDeclared;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvNominationStatus = tvNominationStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderAllFolioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given a parent's layout
    // params; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderAllFolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, which is what bind needs;
    // attaching, if asked, happens just after.
    View root = inflater.inflate(R.layout.item_header_all_folio, parent, false);
    // When true, parent must be non-null or addView throws before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderAllFolioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.include_nominee_update;
      View includeNomineeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (includeNomineeUpdate == null) {
        break missingId;
      }
      // Runs before rb_not_declared is looked up, so a fault inside the nested child is reported
      // by that nested bind and this method's own lookups stop; nothing here catches it.
      IncludeNomineeActionRequiredCardBinding binding_includeNomineeUpdate = IncludeNomineeActionRequiredCardBinding.bind(includeNomineeUpdate);

      // Assigned to AppCompatRadioButton; a child with this id of another class fails here with a
      // ClassCastException rather than the missing-view message.
      id = R.id.rb_not_declared;
      AppCompatRadioButton rbNotDeclared = ViewBindings.findChildViewById(rootView, id);
      if (rbNotDeclared == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nomination_status;
      AppCompatTextView tvNominationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNominationStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHeaderAllFolioBinding((ConstraintLayout) rootView, binding_includeNomineeUpdate, rbNotDeclared, tvContent, tvDesc, tvNominationStatus, tvTitle);
    }
    // For example, if tv_desc is absent, the break after its lookup leaves id at R.id.tv_desc and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
