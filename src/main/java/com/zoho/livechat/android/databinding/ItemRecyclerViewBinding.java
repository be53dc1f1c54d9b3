/*
 * Holds a typed reference to the RecyclerView with id siq_recycler_view inside an existing view
 * tree. bind looks the list up below a given root and throws if it is absent. inflate adds the
 * item_recycler_view layout's views straight into the given parent and then binds that parent, so
 * the parent itself becomes the root.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class ItemRecyclerViewBinding implements ViewBinding {

  @NonNull private final View rootView;

  @NonNull public final RecyclerView siqRecyclerView;

  private ItemRecyclerViewBinding(
      @NonNull View rootView,
      @NonNull RecyclerView siqRecyclerView) {
    this.rootView = rootView;
    this.siqRecyclerView = siqRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw below; id is assigned only on that failure path.
    missingId: {
      RecyclerView siqRecyclerView = ViewBindings.findChildViewById(rootView, R.id.siq_recycler_view);
      if (siqRecyclerView == null) {
        id = R.id.siq_recycler_view;
        break missingId;
      }

      return new ItemRecyclerViewBinding(rootView, siqRecyclerView);
    }
    // Turns the missing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required here because the layout's views are added directly into it and it then
    // serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, so bind receives the
    // parent, not a separate layout root.
    inflater.inflate(R.layout.item_recycler_view, parent);
    return bind(parent);
  }
}
