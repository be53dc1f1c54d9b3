/*
 * Holds typed references to the views of the mf_contact_us_dialog layout, obtained either by
 * inflating that layout or by binding a root that is already inflated. inflate always inflates
 * detached, optionally adds the result to parent, then hands the root to bind. bind looks up each
 * required child by id and throws, naming the resource of the first one not found. The root
 * FrameLayout is exposed both through getRoot and through the bottomSheet field.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MfContactUsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final AppCompatTextView callus;

  @NonNull
  public final ConstraintLayout clSuccessDialog;

  @NonNull
  public final FloatingActionButton floatingTickIcon;

  @NonNull
  public final AppCompatTextView tvContact;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitleText;

  @NonNull
  public final View viewline;

  private MfContactUsDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet,
      @NonNull AppCompatTextView callus, @NonNull ConstraintLayout clSuccessDialog,
      @NonNull FloatingActionButton floatingTickIcon, @NonNull AppCompatTextView tvContact,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitleText,
      @NonNull View viewline) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.callus = callus;
    this.clSuccessDialog = clSuccessDialog;
    this.floatingTickIcon = floatingTickIcon;
    this.tvContact = tvContact;
    this.tvDesc = tvDesc;
    this.tvTitleText = tvTitleText;
    this.viewline = viewline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfContactUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so the binding
    // wraps the right view. parent must be non-null when attachToParent is true, or addView is
    // called on null.
    View root = inflater.inflate(R.layout.mf_contact_us_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfContactUsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any break skips the constructor and falls through to the exception, with id still holding
    // the lookup that failed.
    missingId: {
      // The root itself is cast, so a root that is not a FrameLayout throws ClassCastException
      // before any child lookup.
      FrameLayout bottomSheet = (FrameLayout) rootView;

      id = R.id.callus;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException.
      AppCompatTextView callus = ViewBindings.findChildViewById(rootView, id);
      if (callus == null) {
        break missingId;
      }

      id = R.id.cl_success_dialog;
      ConstraintLayout clSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (clSuccessDialog == null) {
        break missingId;
      }

      id = R.id.floating_tick_icon;
      FloatingActionButton floatingTickIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingTickIcon == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      AppCompatTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.viewline;
      View viewline = ViewBindings.findChildViewById(rootView, id);
      if (viewline == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null.
      return new MfContactUsDialogBinding((FrameLayout) rootView, bottomSheet, callus,
          clSuccessDialog, floatingTickIcon, tvContact, tvDesc, tvTitleText, viewline);
    }
    // For example, if tv_desc is absent, the checks for callus through tv_contact pass, id holds
    // R.id.tv_desc, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
