/*
 * Turns an inflated or existing view tree for the camera-capture screen into one object holding 22
 * typed view references plus the root RelativeLayout. inflate builds the tree from layout
 * fragment_torvenor_camera_x and passes it to bind. bind looks each view up by id in a fixed order
 * and stops at the first one that is absent. Only when every lookup succeeds does bind call the
 * private constructor, so a returned instance always refers to views that existed in that tree
 * when it was bound. The class keeps no other state, so any number of instances can be built over
 * different view trees.
 */
package com.torvenor.kyc_ml.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Holds the views of layout fragment_torvenor_camera_x, including the CameraX PreviewView and the
 * TorvenorGraphicOverlay. bind fills every field or throws, so no field is ever null.
 */
public final class FragmentTorvenorCameraXBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are final and set once by the constructor, so callers can read a view
   * directly instead of calling findViewById again.
   */
  @NonNull
  public final ImageButton btnCapture;

  @NonNull
  public final Button btnRetake;

  @NonNull
  public final Button btnUseThis;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final LinearLayout control;

  @NonNull
  public final ImageView torvenorCloseScreen;

  @NonNull
  public final ImageView torvenorDirectionIcon;

  @NonNull
  public final ImageView torvenorDirectionLeft;

  @NonNull
  public final TorvenorGraphicOverlay torvenorGraphicOverlay;

  @NonNull
  public final ImageView torvenorImgPreview;

  @NonNull
  public final LinearLayout torvenorLnrDirectionLayout;

  @NonNull
  public final LinearLayout torvenorLnrError;

  @NonNull
  public final ProgressBar torvenorProgressDirection;

  @NonNull
  public final TextView torvenorTxtCapture;

  @NonNull
  public final TextView torvenorTxtDescription;

  @NonNull
  public final TextView torvenorTxtMessage;

  @NonNull
  public final TextView torvenorTxtMessage1;

  @NonNull
  public final TextView torvenorTxtMessage2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout lnrRetakeLayout;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView txtPoweredTorvenor;

  /**
   * Private, so bind is the only way to get an instance; the argument order must match bind's call
   * exactly, because neighbouring parameters of the same type would otherwise swap silently.
   */
  private FragmentTorvenorCameraXBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCapture, @NonNull Button btnRetake, @NonNull Button btnUseThis,
      @NonNull ImageButton captureButton, @NonNull LinearLayout control,
      @NonNull ImageView torvenorCloseScreen, @NonNull ImageView torvenorDirectionIcon,
      @NonNull ImageView torvenorDirectionLeft, @NonNull TorvenorGraphicOverlay torvenorGraphicOverlay,
      @NonNull ImageView torvenorImgPreview, @NonNull LinearLayout torvenorLnrDirectionLayout,
      @NonNull LinearLayout torvenorLnrError, @NonNull ProgressBar torvenorProgressDirection,
      @NonNull TextView torvenorTxtCapture, @NonNull TextView torvenorTxtDescription,
      @NonNull TextView torvenorTxtMessage, @NonNull TextView torvenorTxtMessage1,
      @NonNull TextView torvenorTxtMessage2, @NonNull ImageView imageView,
      @NonNull LinearLayout lnrRetakeLayout, @NonNull PreviewView previewView,
      @NonNull TextView txtPoweredTorvenor) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnRetake = btnRetake;
    this.btnUseThis = btnUseThis;
    this.captureButton = captureButton;
    this.control = control;
    this.torvenorCloseScreen = torvenorCloseScreen;
    this.torvenorDirectionIcon = torvenorDirectionIcon;
    this.torvenorDirectionLeft = torvenorDirectionLeft;
    this.torvenorGraphicOverlay = torvenorGraphicOverlay;
    this.torvenorImgPreview = torvenorImgPreview;
    this.torvenorLnrDirectionLayout = torvenorLnrDirectionLayout;
    this.torvenorLnrError = torvenorLnrError;
    this.torvenorProgressDirection = torvenorProgressDirection;
    this.torvenorTxtCapture = torvenorTxtCapture;
    this.torvenorTxtDescription = torvenorTxtDescription;
    this.torvenorTxtMessage = torvenorTxtMessage;
    this.torvenorTxtMessage1 = torvenorTxtMessage1;
    this.torvenorTxtMessage2 = torvenorTxtMessage2;
    this.imageView = imageView;
    this.lnrRetakeLayout = lnrRetakeLayout;
    this.previewView = previewView;
    this.txtPoweredTorvenor = txtPoweredTorvenor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTorvenorCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_torvenor_camera_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated views go through the same checks as any other tree, so a layout missing an id fails
    // here rather than on first use.
    return bind(root);
  }

  @NonNull
  public static FragmentTorvenorCameraXBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return. Code after the
    // block therefore runs only on failure, with id still holding the id that was not found.
    missingId: {
      id = R.id.btn_capture;
      // findChildViewById is generic, and the target type is inferred from the assignment. A view
      // found under this id but of another class throws ClassCastException here instead of
      // returning null.
      ImageButton btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      // Example: if btn_capture exists but btn_retake does not, id is R.id.btn_retake when the
      // break runs. The remaining 20 lookups are skipped, and the exception names btn_retake.
      id = R.id.btn_retake;
      Button btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.btn_use_this;
      Button btnUseThis = ViewBindings.findChildViewById(rootView, id);
      if (btnUseThis == null) {
        break missingId;
      }

      id = R.id.capture_button;
      ImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.control;
      LinearLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.torvenor_close_screen;
      ImageView torvenorCloseScreen = ViewBindings.findChildViewById(rootView, id);
      if (torvenorCloseScreen == null) {
        break missingId;
      }

      id = R.id.torvenor_direction_icon;
      ImageView torvenorDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (torvenorDirectionIcon == null) {
        break missingId;
      }

      id = R.id.torvenor_direction_left;
      ImageView torvenorDirectionLeft = ViewBindings.findChildViewById(rootView, id);
      if (torvenorDirectionLeft == null) {
        break missingId;
      }

      id = R.id.torvenor_graphic_overlay;
      // The view under torvenor_graphic_overlay must be a TorvenorGraphicOverlay or a subclass; a
      // plain View with that id fails the implicit cast.
      TorvenorGraphicOverlay torvenorGraphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (torvenorGraphicOverlay == null) {
        break missingId;
      }

      id = R.id.torvenor_img_preview;
      ImageView torvenorImgPreview = ViewBindings.findChildViewById(rootView, id);
      if (torvenorImgPreview == null) {
        break missingId;
      }

      id = R.id.torvenor_lnr_direction_layout;
      LinearLayout torvenorLnrDirectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (torvenorLnrDirectionLayout == null) {
        break missingId;
      }

      id = R.id.torvenor_lnr_error;
      LinearLayout torvenorLnrError = ViewBindings.findChildViewById(rootView, id);
      if (torvenorLnrError == null) {
        break missingId;
      }

      id = R.id.torvenor_progress_direction;
      ProgressBar torvenorProgressDirection = ViewBindings.findChildViewById(rootView, id);
      if (torvenorProgressDirection == null) {
        break missingId;
      }

      id = R.id.torvenor_txt_capture;
      TextView torvenorTxtCapture = ViewBindings.findChildViewById(rootView, id);
      if (torvenorTxtCapture == null) {
        break missingId;
      }

      id = R.id.torvenor_txt_description;
      TextView torvenorTxtDescription = ViewBindings.findChildViewById(rootView, id);
      if (torvenorTxtDescription == null) {
        break missingId;
      }

      id = R.id.torvenor_txt_message;
      TextView torvenorTxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (torvenorTxtMessage == null) {
        break missingId;
      }

      id = R.id.torvenor_txt_message1;
      TextView torvenorTxtMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (torvenorTxtMessage1 == null) {
        break missingId;
      }

      id = R.id.torvenor_txt_message2;
      TextView torvenorTxtMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (torvenorTxtMessage2 == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lnr_retake_layout;
      LinearLayout lnrRetakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lnrRetakeLayout == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.txt_powered_torvenor;
      TextView txtPoweredTorvenor = ViewBindings.findChildViewById(rootView, id);
      if (txtPoweredTorvenor == null) {
        break missingId;
      }

      // Reached only after all 22 lookups have succeeded. The cast adds one more precondition: the
      // root itself must be a RelativeLayout, or a ClassCastException is thrown.
      return new FragmentTorvenorCameraXBinding((RelativeLayout) rootView, btnCapture, btnRetake,
          btnUseThis, captureButton, control, torvenorCloseScreen, torvenorDirectionIcon,
          torvenorDirectionLeft, torvenorGraphicOverlay, torvenorImgPreview, torvenorLnrDirectionLayout,
          torvenorLnrError, torvenorProgressDirection, torvenorTxtCapture, torvenorTxtDescription,
          torvenorTxtMessage, torvenorTxtMessage1, torvenorTxtMessage2, imageView, lnrRetakeLayout,
          previewView, txtPoweredTorvenor);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form. This local
    // variable and the block label share a name, but Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException even though nothing was dereferenced. The message carries
    // only the first missing id in lookup order, so later missing views show up only after this
    // one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
