/*
 * Binds the siq_alert_dialog layout: a ConstraintLayout root with title and subtitle texts,
 * positive and negative button texts and a Placeholder for content. inflate builds the tree,
 * optionally adds it to a parent, then calls bind, which finds the five children in order and
 * throws on the first that is absent.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqAlertDialogBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Placeholder, which takes the position of whatever view is later set as its
   * content and shows nothing of its own until then.
   */
  @NonNull public final Placeholder siqAlertDialogContentPlaceholder;

  /**
   * Both buttons are MobilistenTextView instances, so click handling is attached to these text
   * views directly.
   */
  @NonNull public final MobilistenTextView siqNegativeButton;

  @NonNull public final MobilistenTextView siqPositiveButton;

  @NonNull public final MobilistenTextView siqSubTitleTextView;

  @NonNull public final MobilistenTextView siqTitleTextView;

  private SiqAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Placeholder siqAlertDialogContentPlaceholder,
      @NonNull MobilistenTextView siqNegativeButton,
      @NonNull MobilistenTextView siqPositiveButton,
      @NonNull MobilistenTextView siqSubTitleTextView,
      @NonNull MobilistenTextView siqTitleTextView) {
    this.rootView = rootView;
    this.siqAlertDialogContentPlaceholder = siqAlertDialogContentPlaceholder;
    this.siqNegativeButton = siqNegativeButton;
    this.siqPositiveButton = siqPositiveButton;
    this.siqSubTitleTextView = siqSubTitleTextView;
    this.siqTitleTextView = siqTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given parent-derived layout
   * params.
   */
  @NonNull
  public static SiqAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the inflated root itself.
    View root = inflater.inflate(R.layout.siq_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the return and lands on the throw; id at that point is the
    // lookup that came back null.
    missingId: {
      id = R.id.siq_alert_dialog_content_placeholder;
      Placeholder siqAlertDialogContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (siqAlertDialogContentPlaceholder == null) {
        break missingId;
      }

      id = R.id.siq_negative_button;
      MobilistenTextView siqNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (siqNegativeButton == null) {
        break missingId;
      }

      id = R.id.siq_positive_button;
      MobilistenTextView siqPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (siqPositiveButton == null) {
        break missingId;
      }

      id = R.id.siq_sub_title_text_view;
      MobilistenTextView siqSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (siqSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.siq_title_text_view;
      MobilistenTextView siqTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (siqTitleTextView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout; all five
      // children are known non-null here.
      return new SiqAlertDialogBinding((ConstraintLayout) rootView,
          siqAlertDialogContentPlaceholder, siqNegativeButton, siqPositiveButton,
          siqSubTitleTextView, siqTitleTextView);
    }
    // Builds the message from the resource name of the missing id, e.g. ending in
    // id/siq_title_text_view when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
