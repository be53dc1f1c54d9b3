/*
 * Holds typed references to a layout with a RecyclerView, a check box, an image, a nested
 * LinearLayout and six TextViews under a LinearLayout root. inflate builds the tree from the
 * layout resource and calls bind, and bind can also wrap a tree built elsewhere. bind looks up ten
 * children in a fixed order, stops at the first one that is absent and throws with its resource
 * name, so the ids after it are not checked. On success every field refers into the single tree
 * that was passed in.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class UpiIntentFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbUpiTAndCQr;

  @NonNull
  public final ImageView ivUpiSebiInfoQr;

  /**
   * Not a child: bind sets this to the root view itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llUpiIntentFlowDialog;

  @NonNull
  public final LinearLayout llUpiTncViewQr;

  @NonNull
  public final RecyclerView rvPopularUpiApps;

  @NonNull
  public final TextView tvAllUpiAppLabel;

  @NonNull
  public final TextView tvBankTransactionLimitLabel;

  @NonNull
  public final TextView tvNoUpiAppFoundLabel;

  @NonNull
  public final TextView tvSelectUpiAppLabel;

  @NonNull
  public final TextView tvUpiAppRedirectionLabel;

  @NonNull
  public final TextView tvUpiProceedCta;

  /**
   * Private, so every instance passes through bind's null checks; the argument order must match
   * the call in bind, because several arguments share the type TextView and a swap would still
   * compile.
   */
  private UpiIntentFlowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbUpiTAndCQr, @NonNull ImageView ivUpiSebiInfoQr,
      @NonNull LinearLayout llUpiIntentFlowDialog, @NonNull LinearLayout llUpiTncViewQr,
      @NonNull RecyclerView rvPopularUpiApps, @NonNull TextView tvAllUpiAppLabel,
      @NonNull TextView tvBankTransactionLimitLabel, @NonNull TextView tvNoUpiAppFoundLabel,
      @NonNull TextView tvSelectUpiAppLabel, @NonNull TextView tvUpiAppRedirectionLabel,
      @NonNull TextView tvUpiProceedCta) {
    this.rootView = rootView;
    this.cbUpiTAndCQr = cbUpiTAndCQr;
    this.ivUpiSebiInfoQr = ivUpiSebiInfoQr;
    this.llUpiIntentFlowDialog = llUpiIntentFlowDialog;
    this.llUpiTncViewQr = llUpiTncViewQr;
    this.rvPopularUpiApps = rvPopularUpiApps;
    this.tvAllUpiAppLabel = tvAllUpiAppLabel;
    this.tvBankTransactionLimitLabel = tvBankTransactionLimitLabel;
    this.tvNoUpiAppFoundLabel = tvNoUpiAppFoundLabel;
    this.tvSelectUpiAppLabel = tvSelectUpiAppLabel;
    this.tvUpiAppRedirectionLabel = tvUpiAppRedirectionLabel;
    this.tvUpiProceedCta = tvUpiProceedCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpiIntentFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is added below when requested, and a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.upi_intent_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpiIntentFlowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cb_upi_t_and_c_qr;
      AppCompatCheckBox cbUpiTAndCQr = ViewBindings.findChildViewById(rootView, id);
      if (cbUpiTAndCQr == null) {
        break missingId;
      }

      id = R.id.iv_upi_sebi_info_qr;
      ImageView ivUpiSebiInfoQr = ViewBindings.findChildViewById(rootView, id);
      if (ivUpiSebiInfoQr == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a LinearLayout still reports a
      // missing check box or info image first, and throws ClassCastException here only after those
      // two are found.
      LinearLayout llUpiIntentFlowDialog = (LinearLayout) rootView;

      id = R.id.ll_upi_tnc_view_qr;
      LinearLayout llUpiTncViewQr = ViewBindings.findChildViewById(rootView, id);
      if (llUpiTncViewQr == null) {
        break missingId;
      }

      id = R.id.rv_popular_upi_apps;
      RecyclerView rvPopularUpiApps = ViewBindings.findChildViewById(rootView, id);
      if (rvPopularUpiApps == null) {
        break missingId;
      }

      id = R.id.tv_all_upi_app_label;
      TextView tvAllUpiAppLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAllUpiAppLabel == null) {
        break missingId;
      }

      id = R.id.tv_bank_transaction_limit_label;
      TextView tvBankTransactionLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTransactionLimitLabel == null) {
        break missingId;
      }

      id = R.id.tv_no_upi_app_found_label;
      TextView tvNoUpiAppFoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUpiAppFoundLabel == null) {
        break missingId;
      }

      id = R.id.tv_select_upi_app_label;
      TextView tvSelectUpiAppLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectUpiAppLabel == null) {
        break missingId;
      }

      id = R.id.tv_upi_app_redirection_label;
      TextView tvUpiAppRedirectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiAppRedirectionLabel == null) {
        break missingId;
      }

      id = R.id.tv_upi_proceed_cta;
      TextView tvUpiProceedCta = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiProceedCta == null) {
        break missingId;
      }

      return new UpiIntentFlowBinding((LinearLayout) rootView, cbUpiTAndCQr, ivUpiSebiInfoQr,
          llUpiIntentFlowDialog, llUpiTncViewQr, rvPopularUpiApps, tvAllUpiAppLabel,
          tvBankTransactionLimitLabel, tvNoUpiAppFoundLabel, tvSelectUpiAppLabel,
          tvUpiAppRedirectionLabel, tvUpiProceedCta);
    }
    // id holds the last id assigned before the break; for example, if tv_no_upi_app_found_label is
    // absent, the message names that id and the three TextViews after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
