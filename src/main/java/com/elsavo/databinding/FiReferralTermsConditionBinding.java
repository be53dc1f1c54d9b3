/*
 * Binds the terms-and-conditions layout, rooted at a ConstraintLayout, to an image named close, a
 * header text view and a RecyclerView. bind looks up those three children in order and throws,
 * naming the first missing id; inflate feeds it the freshly inflated root.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FiReferralTermsConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ConstraintLayout parentview;

  @NonNull
  public final RecyclerView rvReferral;

  @NonNull
  public final AppCompatTextView tvTcHeader;

  /**
   * The constructor is reachable only through bind, which passes it only views that were found.
   */
  private FiReferralTermsConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull ConstraintLayout parentview,
      @NonNull RecyclerView rvReferral, @NonNull AppCompatTextView tvTcHeader) {
    this.rootView = rootView;
    this.close = close;
    this.parentview = parentview;
    this.rvReferral = rvReferral;
    this.tvTcHeader = tvTcHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiReferralTermsConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind receives the layout root, and when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fi_referral_terms_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiReferralTermsConditionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the missing view's id, which
    // the code after the block turns into the exception message.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // parentview is the root cast, not a child lookup, so it is the same object as getRoot().
      // The cast fails with a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout parentview = (ConstraintLayout) rootView;

      id = R.id.rv_referral;
      RecyclerView rvReferral = ViewBindings.findChildViewById(rootView, id);
      if (rvReferral == null) {
        break missingId;
      }

      id = R.id.tv_tc_header;
      AppCompatTextView tvTcHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTcHeader == null) {
        break missingId;
      }

      return new FiReferralTermsConditionBinding((ConstraintLayout) rootView, close, parentview,
          rvReferral, tvTcHeader);
    }
    // This is reached only through a break; the id's resource name is appended to the message so
    // the failure names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
