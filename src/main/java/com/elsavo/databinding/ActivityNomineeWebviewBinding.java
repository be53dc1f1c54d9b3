/*
 * Builds a typed holder for the nominee web view screen, either by inflating its layout resource
 * or by binding a root that was already inflated. Both inflate overloads end in bind, which finds
 * the loader include, the web view and the toolbar under the root. If one is absent, bind throws a
 * NullPointerException naming the first missing id. The root also serves as the parent container
 * field, so the layout's top view must be a ConstraintLayout.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.utils.webView.AdvancedWebView;

public final class ActivityNomineeWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root to fill both fields.
   */
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Holds the binding for the included loading layout rather than a raw view, so the include's own
   * children are reached through it.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final AdvancedWebView nomineeWebView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNomineeWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull AdvancedWebView nomineeWebView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ilLoader = ilLoader;
    this.nomineeWebView = nomineeWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNomineeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNomineeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root rather than the parent. The
    // parent only shapes the root's layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_nominee_webview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNomineeWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // The include's root goes through its own bind, which may throw for missing children inside
      // the include.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.nominee_web_view;
      AdvancedWebView nomineeWebView = ViewBindings.findChildViewById(rootView, id);
      if (nomineeWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityNomineeWebviewBinding((ConstraintLayout) rootView, clParent,
          binding_ilLoader, nomineeWebView, toolbar);
    }
    // Reached only through a break, so id holds the failed lookup. For example, a missing web view
    // yields the name of nominee_web_view, and the loader binding already built is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
