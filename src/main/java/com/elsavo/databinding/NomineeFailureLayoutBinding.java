/*
 * Binds the views of a failure-dialog layout whose root is a FrameLayout, giving callers typed
 * fields for the dialog container, an animation view and three text views. Callers either use
 * inflate, which inflates the layout and then delegates to bind, or pass an already inflated root
 * straight to bind. bind resolves each child by id in a fixed order and builds the holder only
 * once all of them are found. The first id that is not found ends the lookup with an exception
 * naming that id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.fiadvisor.R;

public final class NomineeFailureLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clFailureDialog;

  @NonNull
  public final LottieAnimationView floatingTickIcon;

  @NonNull
  public final FrameLayout parentFrameLayout;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitleText;

  private NomineeFailureLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clFailureDialog, @NonNull LottieAnimationView floatingTickIcon,
      @NonNull FrameLayout parentFrameLayout, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitleText) {
    this.rootView = rootView;
    this.clFailureDialog = clFailureDialog;
    this.floatingTickIcon = floatingTickIcon;
    this.parentFrameLayout = parentFrameLayout;
    this.tvContent = tvContent;
    this.tvDescription = tvDescription;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NomineeFailureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root. With attach
    // set to true, inflate would return the parent instead, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.nominee_failure_layout, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NomineeFailureLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being resolved at each step, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.cl_failure_dialog;
      ConstraintLayout clFailureDialog = ViewBindings.findChildViewById(rootView, id);
      if (clFailureDialog == null) {
        break missingId;
      }

      id = R.id.floating_tick_icon;
      LottieAnimationView floatingTickIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingTickIcon == null) {
        break missingId;
      }

      // The root itself fills the parent frame layout role, so no lookup is needed; the cast fails
      // with ClassCastException if the root is not a FrameLayout.
      FrameLayout parentFrameLayout = (FrameLayout) rootView;

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      AppCompatTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new NomineeFailureLayoutBinding((FrameLayout) rootView, clFailureDialog,
          floatingTickIcon, parentFrameLayout, tvContent, tvDescription, tvTitleText);
    }
    // Reached only through a break; getResourceName turns the failed numeric id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
