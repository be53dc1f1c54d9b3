package com.elsavo.mutualfund.scenes.redeem.view;

import android.view.View;

/**
 * Type 0 proceeds; other values do nothing.
 */
public final class RedeemInstaClickListener implements View.OnClickListener {
  // Selects which fragment handler this listener forwards the click to
  public final int type;

  public RedeemInstaClickListener(RedeemInstaFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  public void onClick(View view) {
    switch (type) {
      case 0: {
        fragment.checkServiceRedeemEnabled();
        break;
      }
    }
  }

  public final RedeemInstaFragment fragment;
}
