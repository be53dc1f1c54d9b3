/*
 * Binds the fragment_recyclerview layout: a ConstraintLayout root with a RecyclerView, a text view
 * and an included layout. inflate builds the tree and delegates to bind. bind looks up the three
 * children by id in order, wraps the include in ViewErrorDetailBinding, and throws on the first
 * one missing.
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

public final class FragmentRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included layout rather than a View, so its inner views are reached through it.
   */
  @NonNull
  public final ViewErrorDetailBinding includeEmptyView;

  @NonNull
  public final RecyclerView rvBaskets;

  @NonNull
  public final AppCompatTextView tvCreate;

  private FragmentRecyclerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewErrorDetailBinding includeEmptyView, @NonNull RecyclerView rvBaskets,
      @NonNull AppCompatTextView tvCreate) {
    this.rootView = rootView;
    this.includeEmptyView = includeEmptyView;
    this.rvBaskets = rvBaskets;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added to parent afterward, which
    // then must not be null.
    View root = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_empty_view;
      View includeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyView == null) {
        break missingId;
      }
      // Only the include's root is checked by id; it is wrapped here so the fragment gets typed
      // access to the included layout.
      ViewErrorDetailBinding binding_includeEmptyView = ViewErrorDetailBinding.bind(includeEmptyView);

      id = R.id.rv_baskets;
      RecyclerView rvBaskets = ViewBindings.findChildViewById(rootView, id);
      if (rvBaskets == null) {
        break missingId;
      }

      id = R.id.tv_create;
      AppCompatTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      return new FragmentRecyclerviewBinding((ConstraintLayout) rootView, binding_includeEmptyView,
          rvBaskets, tvCreate);
    }
    // Reached only by a break, so id is the first absent one of include_empty_view, rv_baskets and
    // tv_create. For example, a missing rv_baskets gives a message ending in id/rv_baskets.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
