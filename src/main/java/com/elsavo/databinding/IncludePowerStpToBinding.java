/*
 * Gives typed access to six child views of a layout rooted in a ConstraintLayout: a container, two
 * image views and three text views. bind resolves them in order and returns an instance only if
 * all are present. Otherwise it throws with the name of the first id not found.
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

public final class IncludePowerStpToBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivToSchemeEdit;

  @NonNull
  public final AppCompatImageView ivToSchemeLogo;

  @NonNull
  public final ConstraintLayout toSchemeContainer;

  @NonNull
  public final AppCompatTextView tvTargetScheme;

  @NonNull
  public final AppCompatTextView tvTargetSchemeTitle;

  @NonNull
  public final AppCompatTextView tvToSchemeName;

  /**
   * Private; bind is the only caller, so no field can be null.
   */
  private IncludePowerStpToBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivToSchemeEdit, @NonNull AppCompatImageView ivToSchemeLogo,
      @NonNull ConstraintLayout toSchemeContainer, @NonNull AppCompatTextView tvTargetScheme,
      @NonNull AppCompatTextView tvTargetSchemeTitle, @NonNull AppCompatTextView tvToSchemeName) {
    this.rootView = rootView;
    this.ivToSchemeEdit = ivToSchemeEdit;
    this.ivToSchemeLogo = ivToSchemeLogo;
    this.toSchemeContainer = toSchemeContainer;
    this.tvTargetScheme = tvTargetScheme;
    this.tvTargetSchemeTitle = tvTargetSchemeTitle;
    this.tvToSchemeName = tvToSchemeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root view of the matching inflated layout; the method neither inflates nor
   * attaches anything.
   */
  @NonNull
  public static IncludePowerStpToBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are tried in alphabetical order of their names, not layout order. If both the edit
      // icon and the container are absent, iv_to_scheme_edit is reported because it is checked
      // first.
      id = R.id.iv_to_scheme_edit;
      AppCompatImageView ivToSchemeEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivToSchemeEdit == null) {
        break missingId;
      }

      id = R.id.iv_to_scheme_logo;
      AppCompatImageView ivToSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivToSchemeLogo == null) {
        break missingId;
      }

      // A nested ConstraintLayout found below the root; it is a separate view from the root
      // returned by getRoot.
      id = R.id.to_scheme_container;
      ConstraintLayout toSchemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (toSchemeContainer == null) {
        break missingId;
      }

      id = R.id.tv_target_scheme;
      AppCompatTextView tvTargetScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetScheme == null) {
        break missingId;
      }

      id = R.id.tv_target_scheme_title;
      AppCompatTextView tvTargetSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetSchemeTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_scheme_name;
      AppCompatTextView tvToSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvToSchemeName == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups pass, so a wrong root type surfaces as
      // ClassCastException.
      return new IncludePowerStpToBinding((ConstraintLayout) rootView, ivToSchemeEdit,
          ivToSchemeLogo, toSchemeContainer, tvTargetScheme, tvTargetSchemeTitle, tvToSchemeName);
    }
    // Only reached by a break. id names the failed lookup, and the thrown NullPointerException
    // carries its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
