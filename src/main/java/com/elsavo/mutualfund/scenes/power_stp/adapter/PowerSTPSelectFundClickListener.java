/*
 * Routes a tap on a Power STP fund row to one of two static adapter handlers, passing the adapter,
 * the row's scheme captured at construction, and the tapped view.
 */
package com.elsavo.mutualfund.scenes.power_stp.adapter;

import android.view.View;

public final class PowerSTPSelectFundClickListener implements View.OnClickListener {
  // Selects which adapter handler this listener forwards the click to
  public final int type;

  public PowerSTPSelectFundClickListener(MFPowerSTPSelectFundAdapter adapter,
      Object scheme, int type) {
    this.type = type;
    this.adapter = adapter;
    this.scheme = scheme;
  }

  public void onClick(View it) {
    switch (type) {
      case 0: {
        MFPowerSTPSelectFundAdapter.selectFromScheme(adapter, scheme, it);
        break;
      }
      // Type 0 selects the scheme as source; any other value selects it as destination.
      default: {
        MFPowerSTPSelectFundAdapter.selectToScheme(adapter, scheme, it);
      }
    }
  }

  /**
   * Held untyped, so the handlers receive it as Object.
   */
  public final Object scheme;

  public final MFPowerSTPSelectFundAdapter adapter;
}
