/*
 * Binds R.layout.fragment_scheme_disclaimer_info to a title, an info text and a ShapeableImageView
 * through typed fields. inflate creates the tree and hands it to bind, which finds tv_info,
 * tv_title and view_line in that order and builds the instance only if all three exist.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentSchemeDisclaimerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ShapeableImageView viewLine;

  private FragmentSchemeDisclaimerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvTitle,
      @NonNull ShapeableImageView viewLine) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchemeDisclaimerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root; it is added to parent only when
    // attachToParent is true, which then needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_scheme_disclaimer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchemeDisclaimerInfoBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // id is reassigned before each lookup, so a break leaves the first missing id; e.g. if tv_info
    // exists but tv_title does not, the message names tv_title even if view_line is also absent.
    missingId: {
      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // findChildViewById infers ShapeableImageView from this assignment, so a view with this id
      // of another class throws ClassCastException here rather than breaking out.
      ShapeableImageView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new FragmentSchemeDisclaimerInfoBinding((ConstraintLayout) rootView, tvInfo, tvTitle,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
