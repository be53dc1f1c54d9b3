/*
 * Gives typed access to the views of the fragment_watch_list layout: an included error section, a
 * RecyclerView inside a SwipeRefreshLayout, a floating action button, several text views and an
 * info line. inflate inflates the layout without attaching it and forwards the root to bind. bind
 * checks twelve required ids in a fixed order and wraps the included error section in its own
 * binding. If any lookup fails, bind stops at that id and throws with its resource name, so it
 * never returns a half-filled binding.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Every field is final and non-null and is set once by the private constructor, which only bind
 * calls.
 */
public final class FragmentWatchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewErrorDetailBinding includeErrorContainer;

  @NonNull
  public final AppCompatImageView ivCloseInfo;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root itself.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final RecyclerView rvWatchlist;

  @NonNull
  public final FloatingActionButton search;

  @NonNull
  public final SwipeRefreshLayout swprlWatchlist;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBse;

  @NonNull
  public final TextView tvCds;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final TextView tvNfo;

  @NonNull
  public final TextView tvNse;

  @NonNull
  public final View viewSeparator;

  private FragmentWatchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewErrorDetailBinding includeErrorContainer,
      @NonNull AppCompatImageView ivCloseInfo, @NonNull ConstraintLayout parentView,
      @NonNull RecyclerView rvWatchlist, @NonNull FloatingActionButton search,
      @NonNull SwipeRefreshLayout swprlWatchlist, @NonNull TextView tvAll, @NonNull TextView tvBse,
      @NonNull TextView tvCds, @NonNull AppCompatTextView tvInfo, @NonNull TextView tvNfo,
      @NonNull TextView tvNse, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.includeErrorContainer = includeErrorContainer;
    this.ivCloseInfo = ivCloseInfo;
    this.parentView = parentView;
    this.rvWatchlist = rvWatchlist;
    this.search = search;
    this.swprlWatchlist = swprlWatchlist;
    this.tvAll = tvAll;
    this.tvBse = tvBse;
    this.tvCds = tvCds;
    this.tvInfo = tvInfo;
    this.tvNfo = tvNfo;
    this.tvNse = tvNse;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root instead of parent, while a given parent
    // still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_watch_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_error_container;
      View includeErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorContainer == null) {
        break missingId;
      }
      // The include's own bind runs before the remaining lookups, so a child missing inside the
      // include is reported ahead of any later top-level id.
      ViewErrorDetailBinding binding_includeErrorContainer = ViewErrorDetailBinding.bind(includeErrorContainer);

      id = R.id.iv_close_info;
      AppCompatImageView ivCloseInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseInfo == null) {
        break missingId;
      }

      // This view is taken from the root rather than looked up, so it can never cause a missing-id
      // error. The cast fails with ClassCastException if the root is of another type.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.rv_watchlist;
      RecyclerView rvWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (rvWatchlist == null) {
        break missingId;
      }

      id = R.id.search;
      // Typed lookups like this one cast whatever view carries the id. A view of a different class
      // under this id therefore throws ClassCastException instead of being reported as missing.
      FloatingActionButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.swprl_watchlist;
      SwipeRefreshLayout swprlWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (swprlWatchlist == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_bse;
      TextView tvBse = ViewBindings.findChildViewById(rootView, id);
      if (tvBse == null) {
        break missingId;
      }

      id = R.id.tv_cds;
      TextView tvCds = ViewBindings.findChildViewById(rootView, id);
      if (tvCds == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_nfo;
      TextView tvNfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNfo == null) {
        break missingId;
      }

      id = R.id.tv_nse;
      TextView tvNse = ViewBindings.findChildViewById(rootView, id);
      if (tvNse == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; rootView goes in both as the root and,
      // through parentView, as a field.
      return new FragmentWatchListBinding((ConstraintLayout) rootView, binding_includeErrorContainer,
          ivCloseInfo, parentView, rvWatchlist, search, swprlWatchlist, tvAll, tvBse, tvCds, tvInfo,
          tvNfo, tvNse, viewSeparator);
    }
    // id is left at the value of the failed lookup, for example R.id.tv_nse when only tvNse is
    // absent. getResourceName gives its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
