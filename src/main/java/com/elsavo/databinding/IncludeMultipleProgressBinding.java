/*
 * Binds a small ConstraintLayout holding two text views and a plain View, and can also inflate
 * that layout itself. inflate produces the view tree and hands it to bind. bind looks up the three
 * children by id and throws, naming the first one that is missing.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeMultipleProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvProgressAmount;

  @NonNull
  public final AppCompatTextView tvProgressState;

  /**
   * Declared as plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View viewProgressColor;

  private IncludeMultipleProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvProgressAmount, @NonNull AppCompatTextView tvProgressState,
      @NonNull View viewProgressColor) {
    this.rootView = rootView;
    this.tvProgressAmount = tvProgressAmount;
    this.tvProgressState = tvProgressState;
    this.viewProgressColor = viewProgressColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMultipleProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root instead of
    // parent, which bind needs for its lookups and its ConstraintLayout cast. parent is still
    // passed so that its layout params are applied to root.
    View root = inflater.inflate(R.layout.include_multiple_progress, parent, false);
    // Attaching is done by hand here, and when attachToParent is true parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMultipleProgressBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so after a break it names the missing child.
    int id;
    missingId: {
      id = R.id.tv_progress_amount;
      AppCompatTextView tvProgressAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressAmount == null) {
        break missingId;
      }

      id = R.id.tv_progress_state;
      AppCompatTextView tvProgressState = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressState == null) {
        break missingId;
      }

      id = R.id.view_progress_color;
      View viewProgressColor = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressColor == null) {
        break missingId;
      }

      return new IncludeMultipleProgressBinding((ConstraintLayout) rootView, tvProgressAmount,
          tvProgressState, viewProgressColor);
    }
    // Example: with view_progress_color absent, both text views are found, id ends as
    // R.id.view_progress_color, and its resource name is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
