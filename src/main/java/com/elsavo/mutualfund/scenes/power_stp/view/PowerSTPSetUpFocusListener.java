/*
 * Forwards focus changes on the Power STP setup amount fields to static fragment handlers, passing
 * the view and the new focus state so the handler can react to gaining or losing focus.
 */
package com.elsavo.mutualfund.scenes.power_stp.view;

import android.view.View;

public final class PowerSTPSetUpFocusListener implements View.OnFocusChangeListener {
  // Selects which fragment handler this listener forwards the focus change to
  public final int type;
  public PowerSTPSetUpFocusListener(MFPowerSTPSetUpFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  /**
   * Runs on both gain and loss of focus, and hasFocus tells which.
   */
  public void onFocusChange(View view, boolean hasFocus) {
    switch (type) {
      case 0: {
        MFPowerSTPSetUpFragment.onTransferAmountFocusChange(fragment, view, hasFocus);
        break;
      }
      case 1: {
        MFPowerSTPSetUpFragment.onMonthlyAmountFocusChanged(fragment, view, hasFocus);
        break;
      }
      // Any type other than 0 or 1 reaches the investment value handler.
      default: {
        MFPowerSTPSetUpFragment.investmentValueFocusChanged(fragment, view, hasFocus);
      }
    }
  }

  public final MFPowerSTPSetUpFragment fragment;
}
