/*
 * Holds typed references to the views of a layout rooted in a ConstraintLayout: a declaration
 * button, a card, three text views and a divider view. The constructor is private, so bind is the
 * only way to get an instance. bind looks each child up by resource id in a fixed order and either
 * returns a binding with every field set or throws for the first id it cannot find. The fields are
 * final, so a binding never changes after bind returns.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeNomineeSubmitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDeclaration;

  @NonNull
  public final CardView cvNomineeSubmitted;

  @NonNull
  public final AppCompatTextView tvNominationStatus;

  @NonNull
  public final AppCompatTextView tvNomineeContent;

  @NonNull
  public final AppCompatTextView tvNomineeDetails;

  @NonNull
  public final View viewLine;

  /**
   * Private so that every instance comes from bind, which has already rejected null views.
   */
  private IncludeNomineeSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDeclaration, @NonNull CardView cvNomineeSubmitted,
      @NonNull AppCompatTextView tvNominationStatus, @NonNull AppCompatTextView tvNomineeContent,
      @NonNull AppCompatTextView tvNomineeDetails, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnDeclaration = btnDeclaration;
    this.cvNomineeSubmitted = cvNomineeSubmitted;
    this.tvNominationStatus = tvNominationStatus;
    this.tvNomineeContent = tvNomineeContent;
    this.tvNomineeDetails = tvNomineeDetails;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, since the return path casts it; any other type throws
   * ClassCastException even when every child is found.
   */
  @NonNull
  public static IncludeNomineeSubmitBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // id is set before each lookup, so after a break it still holds the failing id; if
    // btn_declaration is present but cv_nominee_submitted is not, the message names
    // cv_nominee_submitted and the later lookups never run.
    missingId: {
      id = R.id.btn_declaration;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException here instead of taking the missing-view path.
      AppCompatButton btnDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclaration == null) {
        break missingId;
      }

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

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new IncludeNomineeSubmitBinding((ConstraintLayout) rootView, btnDeclaration,
          cvNomineeSubmitted, tvNominationStatus, tvNomineeContent, tvNomineeDetails, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
