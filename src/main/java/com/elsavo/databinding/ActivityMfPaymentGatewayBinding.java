/*
 * Binds the activity_mf_payment_gateway layout: its root, a nested loading-indicator binding, a
 * custom web view, a toolbar and three text or image views. Each inflate overload routes its root
 * through bind. bind checks the required children in a fixed order, stops at the first missing one
 * and throws with its resource name; otherwise it stores them all in final fields. The loader is
 * reached through its own binding class rather than as a raw view.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.utils.webView.AdvancedWebView;

public final class ActivityMfPaymentGatewayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Holds the binding for the included loading-indicator layout, so its inner views are reached
   * through this object rather than by id.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final AdvancedWebView paymentGatewayWebview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatImageView tvRefresh;

  @NonNull
  public final AppCompatTextView tvSell;

  private ActivityMfPaymentGatewayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull AdvancedWebView paymentGatewayWebview, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvBuy, @NonNull AppCompatImageView tvRefresh,
      @NonNull AppCompatTextView tvSell) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ilLoader = ilLoader;
    this.paymentGatewayWebview = paymentGatewayWebview;
    this.toolbar = toolbar;
    this.tvBuy = tvBuy;
    this.tvRefresh = tvRefresh;
    this.tvSell = tvSell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMfPaymentGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMfPaymentGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach off, so the parent only lends layout params. The explicit
    // addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mf_payment_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMfPaymentGatewayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The root itself doubles as clParent, so both fields refer to one view.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // This runs only once the il_loader view is known to exist. The nested binding is built
      // before the remaining lookups, so if a later child is missing it is simply dropped when the
      // exception is thrown.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.payment_gateway_webview;
      AdvancedWebView paymentGatewayWebview = ViewBindings.findChildViewById(rootView, id);
      if (paymentGatewayWebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      AppCompatTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      AppCompatImageView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      AppCompatTextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      // Worked case: if the web view, toolbar and tv_buy are found but tv_refresh is not, id still
      // holds R.id.tv_refresh at the break. The exception then names tv_refresh, and tv_sell is
      // never checked.
      return new ActivityMfPaymentGatewayBinding((ConstraintLayout) rootView, clParent, binding_ilLoader,
          paymentGatewayWebview, toolbar, tvBuy, tvRefresh, tvSell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
