package com.elsavo.mutualfund.scenes.power_stp.view;

import android.view.View;

/**
 * Type 0 starts a new setup (KYC check first); other values do nothing.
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
        investment.getViewModel().checkForKYC();
        break;
      }
    }
  }

  public final MFPowerSTPExistingInvestment investment;
}
