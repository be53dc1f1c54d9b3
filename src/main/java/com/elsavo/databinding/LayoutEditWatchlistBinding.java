/*
 * Binds the edit-watchlist panel, a ConstraintLayout holding a button, a title text view, a
 * RecyclerView and a top view, to typed fields. inflate creates the panel from its layout and
 * passes it to bind. bind finds the four children in a fixed order, builds the binding, and throws
 * naming the first id that is absent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class LayoutEditWatchlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEdit;

  @NonNull
  public final AppCompatTextView editWatchList;

  @NonNull
  public final RecyclerView rvWatchList;

  @NonNull
  public final View viewTop;

  /**
   * Private, so only bind creates instances, after all four lookups have returned non-null views.
   */
  private LayoutEditWatchlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEdit, @NonNull AppCompatTextView editWatchList,
      @NonNull RecyclerView rvWatchList, @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.editWatchList = editWatchList;
    this.rvWatchList = rvWatchList;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.layout_edit_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditWatchlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Lookups run in the order btn_edit, edit_watchList, rv_watchList, view_top. If rv_watchList
    // is missing, id stops at it, and view_top is never searched.
    missingId: {
      id = R.id.btn_edit;
      AppCompatButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.edit_watchList;
      AppCompatTextView editWatchList = ViewBindings.findChildViewById(rootView, id);
      if (editWatchList == null) {
        break missingId;
      }

      id = R.id.rv_watchList;
      RecyclerView rvWatchList = ViewBindings.findChildViewById(rootView, id);
      if (rvWatchList == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException after all the lookups have succeeded.
      return new LayoutEditWatchlistBinding((ConstraintLayout) rootView, btnEdit, editWatchList,
          rvWatchList, viewTop);
    }
    // Built from whichever id the labeled block last assigned before breaking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
