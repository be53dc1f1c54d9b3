/*
 * Dispatches keyboard editor actions from the Power STP setup amount fields to static fragment
 * handlers, one class for all three fields, chosen by the type given at construction.
 */
package com.elsavo.mutualfund.scenes.power_stp.view;

import android.view.KeyEvent;
import android.widget.TextView;

public final class PowerSTPSetUpEditorActionListener implements TextView.OnEditorActionListener {
  // Selects which fragment handler this listener forwards the editor action to
  public final int type;
  public PowerSTPSetUpEditorActionListener(MFPowerSTPSetUpFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  /**
   * Returns the handler's result unchanged; under the Android contract true means the action was
   * consumed and the default IME behaviour is skipped.
   */
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    switch (type) {
      case 0: {
        return MFPowerSTPSetUpFragment.transferValueEditorAction(fragment, view, actionId, event);
      }
      case 1: {
        return MFPowerSTPSetUpFragment.monthlyAmountEditorAction(fragment, view, actionId, event);
      }
      // Types 0 and 1 cover transfer and monthly amounts; every other value goes to the investment
      // value handler.
      default: {
        return MFPowerSTPSetUpFragment.investmentValueEditorAction(fragment, view, actionId, event);
      }
    }
  }

  public final MFPowerSTPSetUpFragment fragment;
}
