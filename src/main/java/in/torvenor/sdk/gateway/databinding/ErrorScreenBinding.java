/*
 * Turns an inflated error-screen layout into one object with typed references to its views. The
 * static bind method looks up each required child by id under the given root, then passes them all
 * to the private constructor. The root itself must be a ConstraintLayout and is stored both as the
 * binding root and as errorScreenMain. If any child is absent, bind throws instead of returning a
 * partly filled binding.
 */
package in.torvenor.sdk.gateway.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.torvenor.sdk.gateway.R;

public final class ErrorScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorCodeText;

  @NonNull
  public final AppCompatTextView errorDescriptionText;

  @NonNull
  public final AppCompatTextView errorHeadingText;

  @NonNull
  public final AppCompatImageView errorPageIcon;

  @NonNull
  public final ConstraintLayout errorScreenMain;

  @NonNull
  public final Button reloadButton;

  private ErrorScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView errorCodeText, @NonNull AppCompatTextView errorDescriptionText,
      @NonNull AppCompatTextView errorHeadingText, @NonNull AppCompatImageView errorPageIcon,
      @NonNull ConstraintLayout errorScreenMain, @NonNull Button reloadButton) {
    this.rootView = rootView;
    this.errorCodeText = errorCodeText;
    this.errorDescriptionText = errorDescriptionText;
    this.errorHeadingText = errorHeadingText;
    this.errorPageIcon = errorPageIcon;
    this.errorScreenMain = errorScreenMain;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Labeled block: any failed lookup breaks out past the return, leaving id set to the resource
    // that was not found.
    missingId: {
      id = R.id.error_code_text;
      AppCompatTextView errorCodeText = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeText == null) {
        break missingId;
      }

      id = R.id.error_description_text;
      AppCompatTextView errorDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (errorDescriptionText == null) {
        break missingId;
      }

      id = R.id.error_heading_text;
      AppCompatTextView errorHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (errorHeadingText == null) {
        break missingId;
      }

      id = R.id.error_page_icon;
      AppCompatImageView errorPageIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorPageIcon == null) {
        break missingId;
      }

      // Not a lookup: the root view is cast directly, so a root of any other type throws
      // ClassCastException here.
      ConstraintLayout errorScreenMain = (ConstraintLayout) rootView;

      id = R.id.reload_button;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      // The root is passed twice, so getRoot() and errorScreenMain return the same view.
      return new ErrorScreenBinding((ConstraintLayout) rootView, errorCodeText,
          errorDescriptionText, errorHeadingText, errorPageIcon, errorScreenMain, reloadButton);
    }
    // getResourceName yields the full package:type/entry name of the id that failed, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
