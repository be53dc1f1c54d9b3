/*
 * Dispatches taps on the redeem screen to fragment methods, choosing cut-off info, redeem type
 * validation or the dividend sheet by the type given at construction.
 */
package com.elsavo.mutualfund.scenes.redeem.view;

import android.view.View;

public final class RedeemClickListener implements View.OnClickListener {
  // Selects which fragment handler this listener forwards the click to
  public final int type;

  public RedeemClickListener(MFRedeemFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  public void onClick(View view) {
    switch (type) {
      case 0: {
        fragment.showCutOffInfoBottomSheet();
        break;
      }
      case 1: {
        fragment.validateRedeemType();
        break;
      }
      // Types 0 and 1 are handled above; any other value opens the dividend sheet.
      default: {
        fragment.showDividendBottomSheet();
      }
    }
  }

  public final MFRedeemFragment fragment;
}
