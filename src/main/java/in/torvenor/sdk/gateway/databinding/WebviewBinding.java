/*
 * Collects the views of a web-view screen whose root is a SwipeRefreshLayout, using the same
 * lookup-then-construct pattern as the error-screen binding. bind finds each child by id in a
 * fixed order and casts the root for both the root and swipeRefreshContainer fields. It hands the
 * nested error-screen subtree to ErrorScreenBinding.bind, so the result exposes that subtree as a
 * binding rather than a plain view. The first missing id stops the sequence and is reported by
 * name in a NullPointerException.
 */
package in.torvenor.sdk.gateway.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.torvenor.sdk.gateway.R;
import in.torvenor.sdk.gateway.ui.custom.TorvenorLinearProgress;

public final class WebviewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Nested binding for the error-screen subtree; use errorScreen.getRoot() to reach its root view.
   */
  @NonNull
  public final ErrorScreenBinding errorScreen;

  @NonNull
  public final AppCompatTextView internetText;

  @NonNull
  public final ConstraintLayout internetView;

  @NonNull
  public final AppCompatTextView loadingMsgTxtV;

  @NonNull
  public final TorvenorLinearProgress progressBar;

  @NonNull
  public final LinearLayoutCompat progressBarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webViewLayout;

  private WebviewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ErrorScreenBinding errorScreen, @NonNull AppCompatTextView internetText,
      @NonNull ConstraintLayout internetView, @NonNull AppCompatTextView loadingMsgTxtV,
      @NonNull TorvenorLinearProgress progressBar, @NonNull LinearLayoutCompat progressBarLayout,
      @NonNull SwipeRefreshLayout swipeRefreshContainer, @NonNull WebView webView,
      @NonNull RelativeLayout webViewLayout) {
    this.rootView = rootView;
    this.errorScreen = errorScreen;
    this.internetText = internetText;
    this.internetView = internetView;
    this.loadingMsgTxtV = loadingMsgTxtV;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Labeled block: a failed lookup breaks to the throw below with id still set to the view that
    // was missing.
    missingId: {
      id = R.id.error_screen;
      View errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }
      // Binding the nested subtree checks its children right away, and a missing one there throws
      // from ErrorScreenBinding with that child's id before any later lookup here runs. The
      // error_screen view must also be a ConstraintLayout, or the nested cast fails.
      ErrorScreenBinding binding_errorScreen = ErrorScreenBinding.bind(errorScreen);

      id = R.id.internet_text;
      AppCompatTextView internetText = ViewBindings.findChildViewById(rootView, id);
      if (internetText == null) {
        break missingId;
      }

      id = R.id.internet_view;
      ConstraintLayout internetView = ViewBindings.findChildViewById(rootView, id);
      if (internetView == null) {
        break missingId;
      }

      id = R.id.loading_msg_txtV;
      AppCompatTextView loadingMsgTxtV = ViewBindings.findChildViewById(rootView, id);
      if (loadingMsgTxtV == null) {
        break missingId;
      }

      id = R.id.progressBar;
      TorvenorLinearProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      LinearLayoutCompat progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefreshContainer = (SwipeRefreshLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      RelativeLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      // The same root object fills both getRoot() and swipeRefreshContainer.
      return new WebviewBinding((SwipeRefreshLayout) rootView, binding_errorScreen, internetText,
          internetView, loadingMsgTxtV, progressBar, progressBarLayout, swipeRefreshContainer,
          webView, webViewLayout);
    }
    // Example: if internet_text is absent, id still holds R.id.internet_text and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
