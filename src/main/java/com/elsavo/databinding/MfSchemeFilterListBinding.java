/*
 * Binds a layout made of a ConstraintLayout root and one RecyclerView. inflate creates it from its
 * layout resource and hands the root to bind, which finds the list by id and wraps both in this
 * object.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfSchemeFilterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFilterList;

  private MfSchemeFilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFilterList) {
    this.rootView = rootView;
    this.rvFilterList = rvFilterList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfSchemeFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself. parent is used only for
    // layout params, and addView runs afterward when attachToParent is true.
    View root = inflater.inflate(R.layout.mf_scheme_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfSchemeFilterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_filter_list;
      RecyclerView rvFilterList = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though the
      // list was found.
      return new MfSchemeFilterListBinding((ConstraintLayout) rootView, rvFilterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
