package com.elsavo.mutualfund.scenes.redeem.view;

import android.view.View;

/**
 * Type 0 proceeds; any other value, not only 1, shows cutoff info.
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
        RedeemInstaFragment.onProceedClick(fragment, view);
        break;
      }
      default: {
        RedeemInstaFragment.onCutoffInfoClick(fragment, view);
      }
    }
  }

  public final RedeemInstaFragment fragment;
}
