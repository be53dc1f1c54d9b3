/*
 * Binds a layout of a card and four text views about a nomination's status under a
 * ConstraintLayout root. bind is the only entry point, since the constructor is private. It checks
 * each id in turn and either returns a binding whose public fields are all non-null or throws a
 * NullPointerException naming the first id it could not find. No method here inflates the layout,
 * so the caller must supply an already inflated root view.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeOptoutNomineeSubmitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvNomineeSubmitted;

  @NonNull
  public final AppCompatTextView tvNominationStatus;

  @NonNull
  public final AppCompatTextView tvNomineeContent;

  @NonNull
  public final AppCompatTextView tvNomineeDetails;

  @NonNull
  public final AppCompatTextView tvNomineeStatusContent;

  /**
   * Only stores the views; private so every instance has passed the null checks in bind.
   */
  private IncludeOptoutNomineeSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvNomineeSubmitted, @NonNull AppCompatTextView tvNominationStatus,
      @NonNull AppCompatTextView tvNomineeContent, @NonNull AppCompatTextView tvNomineeDetails,
      @NonNull AppCompatTextView tvNomineeStatusContent) {
    this.rootView = rootView;
    this.cvNomineeSubmitted = cvNomineeSubmitted;
    this.tvNominationStatus = tvNominationStatus;
    this.tvNomineeContent = tvNomineeContent;
    this.tvNomineeDetails = tvNomineeDetails;
    this.tvNomineeStatusContent = tvNomineeStatusContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOptoutNomineeSubmitBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view;
    // reaching the return inside means all five were found.
    missingId: {
      id = R.id.cv_nominee_submitted;
      CardView cvNomineeSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (cvNomineeSubmitted == null) {
        break missingId;
      }

      id = R.id.tv_nomination_status;
      AppCompatTextView tvNominationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNominationStatus == null) {
        break missingId;
      }

      id = R.id.tv_nominee_content;
      AppCompatTextView tvNomineeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeContent == null) {
        break missingId;
      }

      id = R.id.tv_nominee_details;
      AppCompatTextView tvNomineeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeDetails == null) {
        break missingId;
      }

      // Last lookup: if only tv_nominee_status_content is missing, the four earlier views are
      // found and then dropped, and the exception names this id.
      id = R.id.tv_nominee_status_content;
      AppCompatTextView tvNomineeStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNomineeStatusContent == null) {
        break missingId;
      }

      return new IncludeOptoutNomineeSubmitBinding((ConstraintLayout) rootView, cvNomineeSubmitted,
          tvNominationStatus, tvNomineeContent, tvNomineeDetails, tvNomineeStatusContent);
    }
    // Resolving the name uses rootView's Resources; an id those Resources do not know makes
    // getResourceName throw its own exception instead of producing this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
