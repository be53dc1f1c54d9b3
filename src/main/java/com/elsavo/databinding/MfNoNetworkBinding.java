/*
 * Binds an already inflated view tree whose root is a ScrollView to typed, non-null fields for an
 * animation view, two text views and a retry button. Only bind is offered, so the caller inflates
 * the layout elsewhere and passes the root. The ids error_sub_title, iv_no_network and
 * mf_error_title are the same three that MfNoDataBinding searches; the two bindings differ in root
 * type and in the button's id. bind either returns a full object or throws naming the first id not
 * found.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fiadvisor.R;

public final class MfNoNetworkBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView, so the scrolling container is what gets added to a parent.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView errorSubTitle;

  @NonNull
  public final LottieAnimationView ivNoNetwork;

  @NonNull
  public final AppCompatTextView mfErrorTitle;

  @NonNull
  public final AppCompatButton mfRetry;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private MfNoNetworkBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView errorSubTitle,
      @NonNull LottieAnimationView ivNoNetwork, @NonNull AppCompatTextView mfErrorTitle,
      @NonNull AppCompatButton mfRetry) {
    this.rootView = rootView;
    this.errorSubTitle = errorSubTitle;
    this.ivNoNetwork = ivNoNetwork;
    this.mfErrorTitle = mfErrorTitle;
    this.mfRetry = mfRetry;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MfNoNetworkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching; a null result breaks here so the exception
    // below names that view.
    missingId: {
      id = R.id.error_sub_title;
      AppCompatTextView errorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubTitle == null) {
        break missingId;
      }

      id = R.id.iv_no_network;
      LottieAnimationView ivNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      id = R.id.mf_error_title;
      AppCompatTextView mfErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (mfErrorTitle == null) {
        break missingId;
      }

      // This button is looked up under mf_retry, not mf_explore_btn, so a tree bound by
      // MfNoDataBinding fails at this lookup.
      id = R.id.mf_retry;
      AppCompatButton mfRetry = ViewBindings.findChildViewById(rootView, id);
      if (mfRetry == null) {
        break missingId;
      }

      // The root cast runs after the child lookups; a root that is not a ScrollView throws
      // ClassCastException here.
      return new MfNoNetworkBinding((ScrollView) rootView, errorSubTitle, ivNoNetwork, mfErrorTitle,
          mfRetry);
    }
    // getResourceName maps the failing id back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
