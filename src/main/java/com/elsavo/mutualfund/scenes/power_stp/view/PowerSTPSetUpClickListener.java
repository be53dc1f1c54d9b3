package com.elsavo.mutualfund.scenes.power_stp.view;

import android.view.View;

/**
 * The four click targets of otherClickListener share one class; type 10 to 13 picks the handler.
 */
public final class PowerSTPSetUpClickListener implements View.OnClickListener {
  // Selects which fragment handler this listener forwards the click to
  public final int type;

  public PowerSTPSetUpClickListener(MFPowerSTPSetUpFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  public void onClick(View it) {
    switch (type) {
      case 10: {
        fragment.onNewInvestmentOtherClick(fragment, it);
        break;
      }
      case 11: {
        fragment.onRedemptionBankClick(fragment, it);
        break;
      }
      case 12: {
        fragment.onInvestMoreClick(fragment, it);
        break;
      }
      case 13: {
        fragment.onInvestMoreInfoClick(fragment, it);
        break;
      }
    }
  }

  public final MFPowerSTPSetUpFragment fragment;
}
