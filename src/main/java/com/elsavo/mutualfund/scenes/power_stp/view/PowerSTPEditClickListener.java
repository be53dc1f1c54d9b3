/*
 * Sends taps on the Power STP edit screen to static handlers on the fragment, passing the fragment
 * and the tapped view, with the constructor's type picking which one.
 */
package com.elsavo.mutualfund.scenes.power_stp.view;

import android.view.View;

public final class PowerSTPEditClickListener implements View.OnClickListener {
  // Selects which fragment handler this listener forwards the click to
  public final int type;
  public PowerSTPEditClickListener(MFPowerSTPEditFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  public void onClick(View it) {
    switch (type) {
      case 0: {
        MFPowerSTPEditFragment.onStopPowerStpClick(fragment, it);
        break;
      }
      case 1: {
        MFPowerSTPEditFragment.onTransferInfoClick(fragment, it);
        break;
      }
      // Type 0 stops the Power STP and type 1 shows transfer info; any other value shows the
      // monthly info.
      default: {
        MFPowerSTPEditFragment.onMonthlyInfoClick(fragment, it);
      }
    }
  }

  public final MFPowerSTPEditFragment fragment;
}
