/*
 * Binds the request_received_ddpi layout, whose root is a FrameLayout, and exposes its dialog
 * container, floating tick button and four text views as typed fields. inflate inflates the layout
 * and passes the result to bind. bind treats the root itself as bottomSheet, looks up the six
 * other views by id in order, and throws naming the first one absent.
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

public final class RequestReceivedDdpiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the cast root rather than from a lookup.
   */
  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ConstraintLayout clSuccessDialog;

  @NonNull
  public final FloatingActionButton floatingTickIcon;

  @NonNull
  public final AppCompatTextView tvActivation;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvTitle;

  private RequestReceivedDdpiBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheet, @NonNull ConstraintLayout clSuccessDialog,
      @NonNull FloatingActionButton floatingTickIcon, @NonNull AppCompatTextView tvActivation,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvOk,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.clSuccessDialog = clSuccessDialog;
    this.floatingTickIcon = floatingTickIcon;
    this.tvActivation = tvActivation;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToParent false lets parent provide layout parameters without adding the
   * view. The explicit addView then attaches it only on request; a true flag with a null parent
   * fails on that call.
   */
  @NonNull
  public static RequestReceivedDdpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.request_received_ddpi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestReceivedDdpiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any id is checked.
      FrameLayout bottomSheet = (FrameLayout) rootView;

      // id is set ahead of each search so that a break from the labeled block leaves it naming the
      // view not found. For example, a missing tv_ok leaves id equal to R.id.tv_ok, and tv_title
      // is never searched.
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

      id = R.id.tv_activation;
      AppCompatTextView tvActivation = ViewBindings.findChildViewById(rootView, id);
      if (tvActivation == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RequestReceivedDdpiBinding((FrameLayout) rootView, bottomSheet, clSuccessDialog,
          floatingTickIcon, tvActivation, tvDesc, tvOk, tvTitle);
    }
    // The missing id is converted to its resource name to build the message of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
