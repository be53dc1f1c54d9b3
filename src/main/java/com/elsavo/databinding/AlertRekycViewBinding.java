/*
 * Binds the alert_rekyc_view layout. inflate creates the hierarchy, bind looks up seven required
 * children by ID and stores them, and getRoot returns the outer ConstraintLayout. The IDs mix
 * snake_case and camelCase, as with cl_inner and ivHeaderImage, and each must match the layout
 * exactly or bind throws.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class AlertRekycViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID among the root's descendants, so it is a nested ConstraintLayout and not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clInner;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHeaderImage;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvDescription1;

  @NonNull
  public final AppCompatTextView tvDescription2;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; reached only from bind once every lookup has returned a non-null view.
   */
  private AlertRekycViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInner, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivHeaderImage, @NonNull AppCompatTextView tvAction,
      @NonNull AppCompatTextView tvDescription1, @NonNull AppCompatTextView tvDescription2,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clInner = clInner;
    this.ivClose = ivClose;
    this.ivHeaderImage = ivHeaderImage;
    this.tvAction = tvAction;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertRekycViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertRekycViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind needs; with
    // true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.alert_rekyc_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertRekycViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block and its ID is reported.
    int id;
    missingId: {
      // If cl_inner is absent, every later lookup is skipped and only cl_inner is reported, even
      // when iv_close is missing too.
      id = R.id.cl_inner;
      ConstraintLayout clInner = ViewBindings.findChildViewById(rootView, id);
      if (clInner == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // A view with this ID that is not an AppCompatImageView causes a ClassCastException at this
      // assignment instead of a null result.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHeaderImage;
      AppCompatImageView ivHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderImage == null) {
        break missingId;
      }

      id = R.id.tv_action;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_description1;
      AppCompatTextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_description2;
      AppCompatTextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or it throws ClassCastException.
      return new AlertRekycViewBinding((ConstraintLayout) rootView, clInner, ivClose, ivHeaderImage,
          tvAction, tvDescription1, tvDescription2, tvTitle);
    }
    // getResourceName renders the failed id as package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
