/*
 * Gives typed access to the views of the search_view layout, whose root is a FrameLayout. inflate
 * builds that layout without attaching it, optionally adds it to the parent, and passes the root
 * to bind. bind resolves the two image views, the edit text, its container and the bottom line by
 * id, and it throws if any of them is missing.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class SearchViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the incoming view to FrameLayout before it is stored
   * here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  private SearchViewBinding(@NonNull FrameLayout rootView, @NonNull View bottomLine,
      @NonNull AppCompatImageView buttonBack, @NonNull AppCompatImageView clearButton,
      @NonNull ConstraintLayout searchContainer, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.buttonBack = buttonBack;
    this.clearButton = clearButton;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the result is the layout root, which bind needs.
    // Attaching happens separately through addView.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order the fields are declared. The first null stops the sequence, so
    // later views are not searched and the exception reports only that one id.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      AppCompatImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must be of that class for
      // this call to succeed.
      return new SearchViewBinding((FrameLayout) rootView, bottomLine, buttonBack, clearButton,
          searchContainer, searchEditText);
    }
    // Converts the failing id into its resource name, such as package:id/clearButton, so the
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
