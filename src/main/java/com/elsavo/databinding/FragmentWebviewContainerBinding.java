/*
 * Binds the fragment_webview_container layout: an included loading indicator, a text view, a plain
 * view and an AdvancedWebView. inflate produces the tree and hands its root to bind. bind finds
 * the four required ids in a fixed order and wraps the loader include in its own binding. It
 * throws, naming the first id it cannot find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.utils.webView.AdvancedWebView;

public final class FragmentWebviewContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final AppCompatTextView tvInvest;

  @NonNull
  public final View viewTransparent;

  @NonNull
  public final AdvancedWebView webView;

  private FragmentWebviewContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeViewLoadingIndicatorBinding ilLoader, @NonNull AppCompatTextView tvInvest,
      @NonNull View viewTransparent, @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.ilLoader = ilLoader;
    this.tvInvest = tvInvest;
    this.viewTransparent = viewTransparent;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout root rather than parent, while a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_webview_container, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // The loader include's own bind runs here and may throw for its missing children before
      // tvInvest and the later ids are checked.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.tv_invest;
      AppCompatTextView tvInvest = ViewBindings.findChildViewById(rootView, id);
      if (tvInvest == null) {
        break missingId;
      }

      id = R.id.view_transparent;
      View viewTransparent = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparent == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The found view is cast to AdvancedWebView, so a view of another class under web_view
      // throws ClassCastException instead of the missing-id error.
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebviewContainerBinding((ConstraintLayout) rootView, binding_ilLoader,
          tvInvest, viewTransparent, webView);
    }
    // id still holds the id whose lookup failed, for example R.id.web_view when only the web view
    // is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
