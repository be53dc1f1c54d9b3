/*
 * Gives typed access to the eight child views of a user-info row whose root is a ConstraintLayout,
 * so callers read fields instead of searching the tree by id themselves. Only bind is offered
 * here: the caller passes a root view that is already inflated, and bind looks up each child by id
 * in a fixed order. If every child is found, the private constructor stores them all. The first id
 * not found ends the search with an exception that names it.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemUserInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accounttype;

  @NonNull
  public final AppCompatCheckBox cbFreezeUnfreeze;

  @NonNull
  public final Guideline guidelineProfile;

  @NonNull
  public final LinearLayout ivInfoIcon;

  @NonNull
  public final AppCompatImageView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View viewDottedLine;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemUserInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accounttype, @NonNull AppCompatCheckBox cbFreezeUnfreeze,
      @NonNull Guideline guidelineProfile, @NonNull LinearLayout ivInfoIcon,
      @NonNull AppCompatImageView tvInfo, @NonNull TextView tvTitle, @NonNull TextView tvValue,
      @NonNull View viewDottedLine) {
    this.rootView = rootView;
    this.accounttype = accounttype;
    this.cbFreezeUnfreeze = cbFreezeUnfreeze;
    this.guidelineProfile = guidelineProfile;
    this.ivInfoIcon = ivInfoIcon;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.viewDottedLine = viewDottedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // A break skips the return below and lands on the throw, with id still holding the lookup that
    // failed. For example, if tv_title is absent, the first five lookups succeed, id is
    // R.id.tv_title, and the message names that resource rather than a later one.
    missingId: {
      id = R.id.accounttype;
      ImageView accounttype = ViewBindings.findChildViewById(rootView, id);
      if (accounttype == null) {
        break missingId;
      }

      id = R.id.cb_freeze_unfreeze;
      AppCompatCheckBox cbFreezeUnfreeze = ViewBindings.findChildViewById(rootView, id);
      if (cbFreezeUnfreeze == null) {
        break missingId;
      }

      id = R.id.guideline_profile;
      Guideline guidelineProfile = ViewBindings.findChildViewById(rootView, id);
      if (guidelineProfile == null) {
        break missingId;
      }

      id = R.id.iv_info_icon;
      LinearLayout ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatImageView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_dotted_line;
      View viewDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      // The views found above go into the constructor in its parameter order.
      return new ItemUserInfoLayoutBinding((ConstraintLayout) rootView, accounttype,
          cbFreezeUnfreeze, guidelineProfile, ivInfoIcon, tvInfo, tvTitle, tvValue, viewDottedLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
