/*
 * Binds the views of one futures row, an image and three text views, to typed fields. Only bind is
 * offered, so the caller inflates the layout and passes its root, which must be a
 * ConstraintLayout. bind finds the four children in a fixed order and builds the binding only when
 * every one is present. Otherwise it throws with the resource name of the first id that failed.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ViewFnoChainFutureRvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLtpOption;

  @NonNull
  public final AppCompatTextView tvEquity;

  @NonNull
  public final AppCompatTextView tvExpiryDate;

  @NonNull
  public final AppCompatTextView tvLtp;

  private ViewFnoChainFutureRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLtpOption, @NonNull AppCompatTextView tvEquity,
      @NonNull AppCompatTextView tvExpiryDate, @NonNull AppCompatTextView tvLtp) {
    this.rootView = rootView;
    this.ivLtpOption = ivLtpOption;
    this.tvEquity = tvEquity;
    this.tvExpiryDate = tvExpiryDate;
    this.tvLtp = tvLtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Order matters for error reporting: the icon is searched first, then equity, expiry date and
   * price. Only the first absent view is named.
   */
  @NonNull
  public static ViewFnoChainFutureRvItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_ltp_option;
      AppCompatImageView ivLtpOption = ViewBindings.findChildViewById(rootView, id);
      if (ivLtpOption == null) {
        break missingId;
      }

      id = R.id.tv_equity;
      AppCompatTextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      AppCompatTextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_ltp;
      AppCompatTextView tvLtp = ViewBindings.findChildViewById(rootView, id);
      if (tvLtp == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found, so a wrong root type
      // shows up as ClassCastException, not as a missing view.
      return new ViewFnoChainFutureRvItemBinding((ConstraintLayout) rootView, ivLtpOption, tvEquity,
          tvExpiryDate, tvLtp);
    }
    // For example, if tv_expiry_date is absent, id equals R.id.tv_expiry_date at the break, and
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
