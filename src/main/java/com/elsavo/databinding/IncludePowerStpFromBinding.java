/*
 * Gives typed access to six child views of a layout rooted in a ConstraintLayout. The static bind
 * method finds each child by id in a fixed order and builds the object only when all six are
 * present. Otherwise it stops at the first gap and throws with the readable resource name. Every
 * field is final and, once bind returns, non-null.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludePowerStpFromBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fromSchemeContainer;

  @NonNull
  public final AppCompatImageView ivFromSchemeEdit;

  @NonNull
  public final AppCompatImageView ivFromSchemeLogo;

  @NonNull
  public final AppCompatTextView tvFromSchemeName;

  @NonNull
  public final AppCompatTextView tvSourceScheme;

  @NonNull
  public final AppCompatTextView tvSourceSchemeTitle;

  /**
   * Private, so bind is the only way to get an instance and its null checks cannot be skipped.
   */
  private IncludePowerStpFromBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fromSchemeContainer, @NonNull AppCompatImageView ivFromSchemeEdit,
      @NonNull AppCompatImageView ivFromSchemeLogo, @NonNull AppCompatTextView tvFromSchemeName,
      @NonNull AppCompatTextView tvSourceScheme, @NonNull AppCompatTextView tvSourceSchemeTitle) {
    this.rootView = rootView;
    this.fromSchemeContainer = fromSchemeContainer;
    this.ivFromSchemeEdit = ivFromSchemeEdit;
    this.ivFromSchemeLogo = ivFromSchemeLogo;
    this.tvFromSchemeName = tvFromSchemeName;
    this.tvSourceScheme = tvSourceScheme;
    this.tvSourceSchemeTitle = tvSourceSchemeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be already inflated from the matching layout; nothing is inflated here,
   * and the method only searches the views below rootView.
   */
  @NonNull
  public static IncludePowerStpFromBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before each lookup, so a null result breaks out with id naming exactly
      // that view; the first missing view in this order is the one reported.
      id = R.id.from_scheme_container;
      ConstraintLayout fromSchemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (fromSchemeContainer == null) {
        break missingId;
      }

      id = R.id.iv_from_scheme_edit;
      AppCompatImageView ivFromSchemeEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivFromSchemeEdit == null) {
        break missingId;
      }

      id = R.id.iv_from_scheme_logo;
      AppCompatImageView ivFromSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFromSchemeLogo == null) {
        break missingId;
      }

      id = R.id.tv_from_scheme_name;
      AppCompatTextView tvFromSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromSchemeName == null) {
        break missingId;
      }

      id = R.id.tv_source_scheme;
      AppCompatTextView tvSourceScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceScheme == null) {
        break missingId;
      }

      id = R.id.tv_source_scheme_title;
      AppCompatTextView tvSourceSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceSchemeTitle == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new IncludePowerStpFromBinding((ConstraintLayout) rootView, fromSchemeContainer,
          ivFromSchemeEdit, ivFromSchemeLogo, tvFromSchemeName, tvSourceScheme,
          tvSourceSchemeTitle);
    }
    // Reached only through a break. If the logo view is absent, id holds its value and
    // getResourceName gives a name of the form package:id/iv_from_scheme_logo for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
