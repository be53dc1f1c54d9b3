/*
 * Handles taps on a redeem list row by calling one of two static RedeemAdapter helpers, passing
 * the callback function, the adapter, the row's invested scheme and the tapped view.
 */
package com.elsavo.mutualfund.scenes.redeem.adapter;

import android.view.View;

import com.elsavo.mutualfund.services.model.MFInvestedScheme;

import kotlin.jvm.functions.Function1;

public final class RedeemViewHolderClickListener implements View.OnClickListener {
  // Selects which view holder handler this listener forwards the click to
  public final int type;

  /**
   * Each row gets its own instance so the scheme and callback are bound when the row is set up.
   */
  public RedeemViewHolderClickListener(Function1 function, RedeemAdapter adapter,
      MFInvestedScheme scheme, int type) {
    this.type = type;
    this.function = function;
    this.adapter = adapter;
    this.scheme = scheme;
  }

  public void onClick(View it) {
    switch (type) {
      case 0: {
        // The field is read into a local before the call; behaviour is the same either way.
        MFInvestedScheme investedScheme = scheme;
        RedeemAdapter.showUnitsInfoDialog(function, adapter, investedScheme, it);
        break;
      }
      // Type 0 opens the units info dialog; every other value calls the other units info helper.
      default: {
        MFInvestedScheme investedScheme = scheme;
        RedeemAdapter.showUnitsInfo(function, adapter, investedScheme, it);
      }
    }
  }

  public final RedeemAdapter adapter;

  public final Function1 function;

  public final MFInvestedScheme scheme;
}
