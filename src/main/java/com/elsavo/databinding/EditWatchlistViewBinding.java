/*
 * Wraps the inflated edit_watchlist_view layout, whose root is a FrameLayout holding a search bar:
 * back, close and tick icons, a search field inside a container, and a bottom line. inflate reads
 * the layout and passes the root to bind. bind resolves six children by ID in a fixed order and
 * builds the binding through the private constructor. It either returns the complete binding or
 * throws naming the first ID it could not find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class EditWatchlistViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView tick;

  private EditWatchlistViewBinding(@NonNull FrameLayout rootView, @NonNull View bottomLine,
      @NonNull AppCompatImageView buttonBack, @NonNull AppCompatImageView close,
      @NonNull ConstraintLayout searchContainer, @NonNull AppCompatEditText searchEditText,
      @NonNull AppCompatImageView tick) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.buttonBack = buttonBack;
    this.close = close;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.tick = tick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditWatchlistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives the inflater layout parameters. Attaching is done by the addView below, so
    // the root is never added twice.
    View root = inflater.inflate(R.layout.edit_watchlist_view, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditWatchlistViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Every lookup stores its ID first, so a break carries the failing ID to the throw after the
    // block.
    missingId: {
      id = R.id.bottomLine;
      // Bound as a plain View, so any view class under this ID is accepted.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      AppCompatImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      // findChildViewById searches the root's descendants, so the container can sit anywhere below
      // the root, not only as a direct child.
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tick;
      AppCompatImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root that is not a FrameLayout fails with
      // ClassCastException at this point.
      return new EditWatchlistViewBinding((FrameLayout) rootView, bottomLine, buttonBack, close,
          searchContainer, searchEditText, tick);
    }
    // For example, if only the search field is absent, id is R.id.searchEditText and the message
    // ends in id/searchEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
