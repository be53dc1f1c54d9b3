/*
 * Binds the views of the activity_dormant_dialog layout to typed fields. inflate builds the layout
 * from an inflater and hands its root to bind. bind looks up each required child by ID and builds
 * the binding through the private constructor. A binding exists only when every child was found,
 * so callers can use the public fields without null checks. The root must be a RelativeLayout,
 * because bind casts it to that type and getRoot returns it as one.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ActivityDormantDialogBinding implements ViewBinding {
  /**
   * The root of the layout, which is the same view bind received; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView call;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView days;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatTextView furtherDetails;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView mail;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView noDays;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView viewIcon;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments can
   * be null.
   */
  private ActivityDormantDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView call, @NonNull LinearLayout container,
      @NonNull AppCompatTextView days, @NonNull AppCompatTextView desc,
      @NonNull AppCompatTextView furtherDetails, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView mail, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView noDays, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView viewIcon) {
    this.rootView = rootView;
    this.call = call;
    this.container = container;
    this.days = days;
    this.desc = desc;
    this.furtherDetails = furtherDetails;
    this.ivBack = ivBack;
    this.mail = mail;
    this.name = name;
    this.noDays = noDays;
    this.title = title;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDormantDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDormantDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are generated for it, while
    // attachToRoot stays false so that attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_dormant_dialog, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDormantDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the ID of the
    // view that was missing. The return at the end of the block is reached only when all eleven
    // lookups succeed.
    missingId: {
      id = R.id.call;
      AppCompatTextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.days;
      AppCompatTextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.further_details;
      AppCompatTextView furtherDetails = ViewBindings.findChildViewById(rootView, id);
      if (furtherDetails == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mail;
      AppCompatTextView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no_days;
      AppCompatTextView noDays = ViewBindings.findChildViewById(rootView, id);
      if (noDays == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewIcon;
      AppCompatImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new ActivityDormantDialogBinding((RelativeLayout) rootView, call, container, days,
          desc, furtherDetails, ivBack, mail, name, noDays, title, viewIcon);
    }
    // Example: if call is found but container is not, id still equals R.id.container. The
    // exception message then ends with that ID's full resource name, in the form
    // package:id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
