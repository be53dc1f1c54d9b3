package com.elsavo.mutualfund.scenes.power_stp.view;

import android.view.View;

/**
 * Type 0 starts a new setup; every other value, not just 1, goes to onKnowMoreClick.
 */
public final class PowerSTPExistingClickListener implements View.OnClickListener {
  // Selects which handler this listener forwards the click to
  public final int type;
  public PowerSTPExistingClickListener(MFPowerSTPExistingInvestment investment, int type) {
    this.type = type;
    this.investment = investment;
  }

  public void onClick(View it) {
    switch (type) {
      case 0: {
        MFPowerSTPExistingInvestment.onNewSetUpClick(investment, it);
        break;
      }
      default: {
        MFPowerSTPExistingInvestment.onKnowMoreClick(investment, it);
      }
    }
  }

  public final MFPowerSTPExistingInvestment investment;
}
