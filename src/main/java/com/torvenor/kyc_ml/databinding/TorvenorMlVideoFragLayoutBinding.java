/*
 * Inflates or wraps torvenor_ml_video_frag_layout and resolves 24 of its child views by id into
 * final fields. inflate() inflates the layout without attaching it, adds the root to the parent
 * when asked, then hands the root to bind(). bind() looks up each id in a fixed order and keeps
 * the current id, so the first missing view can be named in the NullPointerException it throws.
 * Only after all lookups succeed does it cast the root to RelativeLayout and build an instance,
 * whose fields never change afterwards.
 */
package com.torvenor.kyc_ml.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.kyc_ml.R;
import com.torvenor.kyc_ml.visionProcessor.utils.TorvenorGraphicOverlay;

/**
 * Holds the views of torvenor_ml_video_frag_layout. Every field is non-null because bind() throws
 * unless each view is found.
 */
public final class TorvenorMlVideoFragLayoutBinding implements ViewBinding {
  /**
   * The view given to bind(), cast to RelativeLayout; reachable only through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under the matching R.id constant, named as that id in
   * camel case; for example, fabRecordVideo_layout gives fabRecordVideoLayout.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ImageView torvenorInstructionImg;

  @NonNull
  public final ImageView torvenorInstructionImgUp;

  @NonNull
  public final LinearLayout torvenorLnrError;

  @NonNull
  public final LinearLayout torvenorLnrOtp;

  @NonNull
  public final RelativeLayout torvenorRlMsg;

  @NonNull
  public final RelativeLayout torvenorTimerLayout;

  @NonNull
  public final RelativeLayout torvenorToastLayout;

  @NonNull
  public final TextView torvenorTxtSmallInstruction;

  @NonNull
  public final TextView torvenorTxtToast;

  @NonNull
  public final TextView torvenorTxtUserInstruction;

  @NonNull
  public final TextView torvenorTxtUserInstructionMore;

  @NonNull
  public final ImageButton fabRecordVideo;

  @NonNull
  public final LinearLayout fabRecordVideoLayout;

  @NonNull
  public final ImageButton fabstopVideo;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Custom overlay view; bind() reads it from ml_camera_graphic_overlay, not from
   * torvenor_graphic_overlay.
   */
  @NonNull
  public final TorvenorGraphicOverlay mlCameraGraphicOverlay;

  @NonNull
  public final TextView txtButtonMsg;

  @NonNull
  public final TextView txtCallOtp;

  @NonNull
  public final TextView txtChronometerTotal;

  @NonNull
  public final TextView txtInstruction;

  @NonNull
  public final TextView txtOtpTorvenor;

  @NonNull
  public final TextView txtPoweredTorvenor;

  /**
   * CameraX preview surface read from R.id.viewFinder, the last id bind() checks.
   */
  @NonNull
  public final PreviewView viewFinder;

  private TorvenorMlVideoFragLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Chronometer chronometer, @NonNull ImageView torvenorInstructionImg,
      @NonNull ImageView torvenorInstructionImgUp, @NonNull LinearLayout torvenorLnrError,
      @NonNull LinearLayout torvenorLnrOtp, @NonNull RelativeLayout torvenorRlMsg,
      @NonNull RelativeLayout torvenorTimerLayout, @NonNull RelativeLayout torvenorToastLayout,
      @NonNull TextView torvenorTxtSmallInstruction, @NonNull TextView torvenorTxtToast,
      @NonNull TextView torvenorTxtUserInstruction, @NonNull TextView torvenorTxtUserInstructionMore,
      @NonNull ImageButton fabRecordVideo, @NonNull LinearLayout fabRecordVideoLayout,
      @NonNull ImageButton fabstopVideo, @NonNull LinearLayout headerLayout,
      @NonNull TorvenorGraphicOverlay mlCameraGraphicOverlay, @NonNull TextView txtButtonMsg,
      @NonNull TextView txtCallOtp, @NonNull TextView txtChronometerTotal,
      @NonNull TextView txtInstruction, @NonNull TextView txtOtpTorvenor,
      @NonNull TextView txtPoweredTorvenor, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.torvenorInstructionImg = torvenorInstructionImg;
    this.torvenorInstructionImgUp = torvenorInstructionImgUp;
    this.torvenorLnrError = torvenorLnrError;
    this.torvenorLnrOtp = torvenorLnrOtp;
    this.torvenorRlMsg = torvenorRlMsg;
    this.torvenorTimerLayout = torvenorTimerLayout;
    this.torvenorToastLayout = torvenorToastLayout;
    this.torvenorTxtSmallInstruction = torvenorTxtSmallInstruction;
    this.torvenorTxtToast = torvenorTxtToast;
    this.torvenorTxtUserInstruction = torvenorTxtUserInstruction;
    this.torvenorTxtUserInstructionMore = torvenorTxtUserInstructionMore;
    this.fabRecordVideo = fabRecordVideo;
    this.fabRecordVideoLayout = fabRecordVideoLayout;
    this.fabstopVideo = fabstopVideo;
    this.headerLayout = headerLayout;
    this.mlCameraGraphicOverlay = mlCameraGraphicOverlay;
    this.txtButtonMsg = txtButtonMsg;
    this.txtCallOtp = txtCallOtp;
    this.txtChronometerTotal = txtChronometerTotal;
    this.txtInstruction = txtInstruction;
    this.txtOtpTorvenor = txtOtpTorvenor;
    this.txtPoweredTorvenor = txtPoweredTorvenor;
    this.viewFinder = viewFinder;
  }

  /**
   * Returns the root RelativeLayout passed to bind(); after inflate() that is the freshly inflated
   * layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorvenorMlVideoFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root instead of parent, while a
    // non-null parent still supplies layout params for it; bind() needs that root.
    View root = inflater.inflate(R.layout.torvenor_ml_video_frag_layout, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of torvenor_ml_video_frag_layout; lookups run below it, and the same
   * view becomes the binding's root.
   */
  @NonNull
  public static TorvenorMlVideoFragLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the code below the block knows which view was
    // missing.
    int id;
    // Each break leaves this labeled block and falls through to the throw; the block itself only
    // ends by returning.
    missingId: {
      id = R.id.chronometer;
      // findChildViewById returns null when no view has the id; the result is cast to the declared
      // type, so a view of the wrong class fails with ClassCastException instead.
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.torvenor_instruction_img;
      ImageView torvenorInstructionImg = ViewBindings.findChildViewById(rootView, id);
      if (torvenorInstructionImg == null) {
        break missingId;
      }

      id = R.id.torvenor_instruction_img_up;
      ImageView torvenorInstructionImgUp = ViewBindings.findChildViewById(rootView, id);
      if (torvenorInstructionImgUp == null) {
        break missingId;
      }

      id = R.id.torvenor_lnr_error;
      LinearLayout torvenorLnrError = ViewBindings.findChildViewById(rootView, id);
      if (torvenorLnrError == null) {
        break missingId;
      }

      id = R.id.torvenor_lnr_otp;
      LinearLayout torvenorLnrOtp = ViewBindings.findChildViewById(rootView, id);
      if (torvenorLnrOtp == null) {
        break missingId;
      }

      id = R.id.torvenor_rl_msg;
      RelativeLayout torvenorRlMsg = ViewBindings.findChildViewById(rootView, id);
      if (torvenorRlMsg == null) {
        break missingId;
      }

      id = R.id.torvenor_timer_layout;
      RelativeLayout torvenorTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (torvenorTimerLayout == null) {
        break missingId;
      }

      id = R.id.torvenor_toast_layout;
      RelativeLayout torvenorToastLayout = ViewBindings.findChildViewById(rootView, id);
      if (torvenorToastLayout == null) {
        break missingId;
      }

      id = R.id.torvenor_txt_small_instruction;
      TextView torvenorTxtSmallInstruction = ViewBindings.findChildViewById(rootView, id);
      if (torvenorTxtSmallInstruction == null) {
        break missingId;
      }

      id = R.id.torvenor_txt_toast;
      TextView torvenorTxtToast = ViewBindings.findChildViewById(rootView, id);
      if (torvenorTxtToast == null) {
        break missingId;
      }

      id = R.id.torvenor_txt_user_instruction;
      TextView torvenorTxtUserInstruction = ViewBindings.findChildViewById(rootView, id);
      if (torvenorTxtUserInstruction == null) {
        break missingId;
      }

      id = R.id.torvenor_txt_user_instruction_more;
      TextView torvenorTxtUserInstructionMore = ViewBindings.findChildViewById(rootView, id);
      if (torvenorTxtUserInstructionMore == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are absent; here fabRecordVideo is
      // checked before fabRecordVideo_layout.
      id = R.id.fabRecordVideo;
      ImageButton fabRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (fabRecordVideo == null) {
        break missingId;
      }

      id = R.id.fabRecordVideo_layout;
      LinearLayout fabRecordVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fabRecordVideoLayout == null) {
        break missingId;
      }

      id = R.id.fabstopVideo;
      ImageButton fabstopVideo = ViewBindings.findChildViewById(rootView, id);
      if (fabstopVideo == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ml_camera_graphic_overlay;
      // Succeeds only if the layout declares a TorvenorGraphicOverlay or a subclass under this id.
      TorvenorGraphicOverlay mlCameraGraphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mlCameraGraphicOverlay == null) {
        break missingId;
      }

      id = R.id.txt_button_msg;
      TextView txtButtonMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtButtonMsg == null) {
        break missingId;
      }

      id = R.id.txt_call_otp;
      TextView txtCallOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtCallOtp == null) {
        break missingId;
      }

      id = R.id.txt_chronometer_total;
      TextView txtChronometerTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtChronometerTotal == null) {
        break missingId;
      }

      id = R.id.txt_instruction;
      TextView txtInstruction = ViewBindings.findChildViewById(rootView, id);
      if (txtInstruction == null) {
        break missingId;
      }

      id = R.id.txt_otp_torvenor;
      TextView txtOtpTorvenor = ViewBindings.findChildViewById(rootView, id);
      if (txtOtpTorvenor == null) {
        break missingId;
      }

      id = R.id.txt_powered_torvenor;
      TextView txtPoweredTorvenor = ViewBindings.findChildViewById(rootView, id);
      if (txtPoweredTorvenor == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, all 24 locals are non-null.
      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it runs only after
      // every child was found.
      return new TorvenorMlVideoFragLayoutBinding((RelativeLayout) rootView, chronometer,
          torvenorInstructionImg, torvenorInstructionImgUp, torvenorLnrError, torvenorLnrOtp, torvenorRlMsg,
          torvenorTimerLayout, torvenorToastLayout, torvenorTxtSmallInstruction, torvenorTxtToast,
          torvenorTxtUserInstruction, torvenorTxtUserInstructionMore, fabRecordVideo, fabRecordVideoLayout,
          fabstopVideo, headerLayout, mlCameraGraphicOverlay, txtButtonMsg, txtCallOtp,
          txtChronometerTotal, txtInstruction, txtOtpTorvenor, txtPoweredTorvenor, viewFinder);
    }
    // Turns the id back into its resource name; for example, if header_layout is absent, id is
    // 0x7f0a059f and the name ends in id/header_layout. An id unknown to the resources makes this
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate() and bind() get no compile-time
    // signal that this can fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
