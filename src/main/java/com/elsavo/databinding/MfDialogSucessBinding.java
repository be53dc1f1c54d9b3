/*
 * Gives typed access to the views of the mf_dialog_sucess layout, rooted at a FrameLayout,
 * including a Lottie animation view, a dashboard button and two text views. inflate builds the
 * tree and hands it to bind. bind looks up each required child by id in a fixed order and reuses
 * the root as parentFrameLayout. It constructs the binding only when every lookup succeeds, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fiadvisor.R;

public final class MfDialogSucessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clSuccessDialog;

  /**
   * Only located here; nothing in this class configures or starts the animation.
   */
  @NonNull
  public final LottieAnimationView floatingTickIcon;

  @NonNull
  public final AppCompatButton goToDashboardBtn;

  /**
   * Same object as the private root returned by getRoot; bind assigns it by cast rather than by
   * lookup.
   */
  @NonNull
  public final FrameLayout parentFrameLayout;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitleText;

  private MfDialogSucessBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clSuccessDialog, @NonNull LottieAnimationView floatingTickIcon,
      @NonNull AppCompatButton goToDashboardBtn, @NonNull FrameLayout parentFrameLayout,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitleText) {
    this.rootView = rootView;
    this.clSuccessDialog = clSuccessDialog;
    this.floatingTickIcon = floatingTickIcon;
    this.goToDashboardBtn = goToDashboardBtn;
    this.parentFrameLayout = parentFrameLayout;
    this.tvDescription = tvDescription;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfDialogSucessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific layout params;
    // attachToParent true then requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.mf_dialog_sucess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfDialogSucessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first absent view, so only that view is reported even if later ones are
    // missing as well.
    missingId: {
      id = R.id.cl_success_dialog;
      ConstraintLayout clSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (clSuccessDialog == null) {
        break missingId;
      }

      id = R.id.floating_tick_icon;
      LottieAnimationView floatingTickIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingTickIcon == null) {
        break missingId;
      }

      id = R.id.go_to_dashboard_btn;
      AppCompatButton goToDashboardBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToDashboardBtn == null) {
        break missingId;
      }

      // This cast sits between lookups, so a non-FrameLayout root throws ClassCastException even
      // when tv_description or tv_title_text is also absent.
      FrameLayout parentFrameLayout = (FrameLayout) rootView;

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

      return new MfDialogSucessBinding((FrameLayout) rootView, clSuccessDialog, floatingTickIcon,
          goToDashboardBtn, parentFrameLayout, tvDescription, tvTitleText);
    }
    // Example: a tree without go_to_dashboard_btn finds the first two children, leaves id at
    // R.id.go_to_dashboard_btn, and throws a message ending in id/go_to_dashboard_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
