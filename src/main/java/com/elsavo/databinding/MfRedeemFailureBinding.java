/*
 * Gives typed access to the views of the mf_redeem_failure layout, whose root FrameLayout also
 * serves as the bottomSheet field. inflate creates the tree and delegates to bind. bind resolves
 * seven required children one after another inside a labelled block, wrapping btn_proceed_footer
 * in its own MfSchemeFilterFooterBinding. A missing child ends the binding with a
 * NullPointerException carrying that child's resource name. Otherwise the constructor stores every
 * reference and getRoot returns the root.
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

public final class MfRedeemFailureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final MfSchemeFilterFooterBinding btnProceedFooter;

  @NonNull
  public final ConstraintLayout clSuccessDialog;

  @NonNull
  public final LottieAnimationView floatingTickIcon;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvTitleText;

  @NonNull
  public final View viewline;

  private MfRedeemFailureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheet,
      @NonNull MfSchemeFilterFooterBinding btnProceedFooter,
      @NonNull ConstraintLayout clSuccessDialog, @NonNull LottieAnimationView floatingTickIcon,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvNote,
      @NonNull AppCompatTextView tvTitleText, @NonNull View viewline) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnProceedFooter = btnProceedFooter;
    this.clSuccessDialog = clSuccessDialog;
    this.floatingTickIcon = floatingTickIcon;
    this.tvDesc = tvDesc;
    this.tvNote = tvNote;
    this.tvTitleText = tvTitleText;
    this.viewline = viewline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfRedeemFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root. The explicit addView below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.mf_redeem_failure, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfRedeemFailureBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The root itself is the bottomSheet view, so bottomSheet and getRoot return the same
      // FrameLayout. A root of another type throws ClassCastException before any lookup runs.
      FrameLayout bottomSheet = (FrameLayout) rootView;

      // Each step sets id before its lookup, so a break leaves the failing view's ID behind. For
      // example, if tv_note is absent, id is R.id.tv_note when control reaches the throw.
      id = R.id.btn_proceed_footer;
      View btnProceedFooter = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedFooter == null) {
        break missingId;
      }
      // The field stores the MfSchemeFilterFooterBinding built from the found view, not the view
      // itself.
      MfSchemeFilterFooterBinding binding_btnProceedFooter = MfSchemeFilterFooterBinding.bind(btnProceedFooter);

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

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_note;
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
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

      return new MfRedeemFailureBinding((FrameLayout) rootView, bottomSheet, binding_btnProceedFooter,
          clSuccessDialog, floatingTickIcon, tvDesc, tvNote, tvTitleText, viewline);
    }
    // Runs only after a break. The name comes from rootView's resources, so the message shows the
    // readable ID instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
