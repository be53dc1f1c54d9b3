/*
 * Binds the video-preview layout torvenor_preview_video to 13 typed view references plus its
 * RelativeLayout root. inflate creates the tree and hands it to bind, which looks up each id in
 * turn and gives up at the first one it cannot find. A successful bind passes all lookups to the
 * private constructor in one call. Instances keep no state beyond these final references.
 */
package com.torvenor.kyc_ml.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.kyc_ml.R;

/**
 * Holds the views of layout torvenor_preview_video. Every field is set only by bind, which refuses to
 * build an instance while any listed view is absent, so none is ever null.
 */
public final class TorvenorPreviewVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind was given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout torvenorLnrPrevOtp;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final SeekBar playerSeekbar;

  @NonNull
  public final TextView retakeVideo;

  @NonNull
  public final TextView submitVideo;

  @NonNull
  public final TextView txtCurrentTime;

  @NonNull
  public final TextView txtPrevOtpTorvenor;

  @NonNull
  public final TextView txtTotalTime;

  @NonNull
  public final VideoView videoView;

  /**
   * view1 and viewbottom are typed as plain View, so any view class under those ids satisfies the
   * lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View viewbottom;

  /**
   * Callable only from bind; the argument order here must match the order bind passes its locals
   * in.
   */
  private TorvenorPreviewVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout torvenorLnrPrevOtp, @NonNull ImageView imagePlay,
      @NonNull ImageView imagePreview, @NonNull LinearLayout layoutProgress,
      @NonNull SeekBar playerSeekbar, @NonNull TextView retakeVideo, @NonNull TextView submitVideo,
      @NonNull TextView txtCurrentTime, @NonNull TextView txtPrevOtpTorvenor,
      @NonNull TextView txtTotalTime, @NonNull VideoView videoView, @NonNull View view1,
      @NonNull View viewbottom) {
    this.rootView = rootView;
    this.torvenorLnrPrevOtp = torvenorLnrPrevOtp;
    this.imagePlay = imagePlay;
    this.imagePreview = imagePreview;
    this.layoutProgress = layoutProgress;
    this.playerSeekbar = playerSeekbar;
    this.retakeVideo = retakeVideo;
    this.submitVideo = submitVideo;
    this.txtCurrentTime = txtCurrentTime;
    this.txtPrevOtpTorvenor = txtPrevOtpTorvenor;
    this.txtTotalTime = txtTotalTime;
    this.videoView = videoView;
    this.view1 = view1;
    this.viewbottom = viewbottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed to RelativeLayout, the only root class bind accepts.
    return rootView;
  }

  @NonNull
  public static TorvenorPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attachment happens afterwards through
    // addView. A null parent with attachToParent true therefore fails with a NullPointerException.
    View root = inflater.inflate(R.layout.torvenor_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorvenorPreviewVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // A break from this labeled block lands on the throw below; the return inside it is the only
    // way out on success.
    missingId: {
      id = R.id.torvenor_lnr_prev_otp;
      LinearLayout torvenorLnrPrevOtp = ViewBindings.findChildViewById(rootView, id);
      if (torvenorLnrPrevOtp == null) {
        break missingId;
      }

      id = R.id.imagePlay;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.player_seekbar;
      // The SeekBar type is enforced by the inferred cast: a different widget under player_seekbar
      // throws ClassCastException rather than leaving the field null.
      SeekBar playerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekbar == null) {
        break missingId;
      }

      id = R.id.retake_video;
      TextView retakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (retakeVideo == null) {
        break missingId;
      }

      id = R.id.submit_video;
      TextView submitVideo = ViewBindings.findChildViewById(rootView, id);
      if (submitVideo == null) {
        break missingId;
      }

      id = R.id.txt_current_time;
      TextView txtCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTime == null) {
        break missingId;
      }

      id = R.id.txt_prev_otp_torvenor;
      TextView txtPrevOtpTorvenor = ViewBindings.findChildViewById(rootView, id);
      if (txtPrevOtpTorvenor == null) {
        break missingId;
      }

      id = R.id.txt_total_time;
      TextView txtTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTime == null) {
        break missingId;
      }

      id = R.id.video_view;
      // VideoView is checked the same way, so the layout must place a VideoView, or a subclass of
      // it, under video_view.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.viewbottom;
      View viewbottom = ViewBindings.findChildViewById(rootView, id);
      if (viewbottom == null) {
        break missingId;
      }

      // Runs only after all 13 lookups are non-null. The root must also be a RelativeLayout, or
      // this cast throws.
      return new TorvenorPreviewVideoBinding((RelativeLayout) rootView, torvenorLnrPrevOtp, imagePlay,
          imagePreview, layoutProgress, playerSeekbar, retakeVideo, submitVideo, txtCurrentTime,
          txtPrevOtpTorvenor, txtTotalTime, videoView, view1, viewbottom);
    }
    // Example: if video_view is absent, id holds R.id.video_view at the break, and the message
    // ends in id/video_view. view1 and viewbottom are never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
