/*
 * Wraps the inflated dialog_tc_file_upload layout in typed fields: a nested binding for an
 * included button layout, a list view and two text views. Either inflate overload reads the layout
 * and hands the root to bind. bind resolves each child by ID in a fixed order and either returns
 * the complete binding or throws naming the first ID that was missing.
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

public final class DialogTcFileUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included upload layout; that layout's views are reached through it, not
   * through fields here.
   */
  @NonNull
  public final IncludeBuySellButtonBinding ilUpload;

  @NonNull
  public final RecyclerView rvListOfDocuments;

  @NonNull
  public final AppCompatTextView tvListOfDocuments;

  @NonNull
  public final AppCompatTextView tvSupportJpg;

  private DialogTcFileUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBuySellButtonBinding ilUpload,
      @NonNull RecyclerView rvListOfDocuments, @NonNull AppCompatTextView tvListOfDocuments,
      @NonNull AppCompatTextView tvSupportJpg) {
    this.rootView = rootView;
    this.ilUpload = ilUpload;
    this.rvListOfDocuments = rvListOfDocuments;
    this.tvListOfDocuments = tvListOfDocuments;
    this.tvSupportJpg = tvSupportJpg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTcFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and its own layout attributes are not applied until
    // a container supplies parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTcFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout parameters; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.dialog_tc_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTcFileUploadBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so the throw after the block reports exactly the ID
    // that broke out.
    missingId: {
      id = R.id.il_upload;
      View ilUpload = ViewBindings.findChildViewById(rootView, id);
      if (ilUpload == null) {
        break missingId;
      }
      // Wrapping happens immediately, so the included layout's own lookups run before
      // rv_list_of_documents is checked.
      IncludeBuySellButtonBinding binding_ilUpload = IncludeBuySellButtonBinding.bind(ilUpload);

      id = R.id.rv_list_of_documents;
      RecyclerView rvListOfDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvListOfDocuments == null) {
        break missingId;
      }

      id = R.id.tv_list_of_documents;
      AppCompatTextView tvListOfDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvListOfDocuments == null) {
        break missingId;
      }

      id = R.id.tv_support_jpg;
      AppCompatTextView tvSupportJpg = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportJpg == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of another type fails with
      // ClassCastException here.
      return new DialogTcFileUploadBinding((ConstraintLayout) rootView, binding_ilUpload,
          rvListOfDocuments, tvListOfDocuments, tvSupportJpg);
    }
    // For example, a missing tv_support_jpg gives a message ending in id/tv_support_jpg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
