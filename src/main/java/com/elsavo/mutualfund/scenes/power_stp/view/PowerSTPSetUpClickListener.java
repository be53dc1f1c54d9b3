package com.elsavo.mutualfund.scenes.power_stp.view;

import android.view.View;

/**
 * Sixteen click targets share one class. Type indexes 0 to 14 explicitly, with default as the
 * sixteenth.
 */
public final class PowerSTPSetUpClickListener implements View.OnClickListener {
  // Selects which fragment handler this listener forwards the click to
  public final int type;

  public PowerSTPSetUpClickListener(MFPowerSTPSetUpFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  /**
   * Pairs such as 1/2 and 0/9 call similarly named but different handlers. Renumbering must keep
   * each view's type tied to its exact handler.
   */
  public void onClick(View it) {
    switch (type) {
      case 0: {
        MFPowerSTPSetUpFragment.onTargetSchemeClick(fragment, it);
        break;
      }
      case 1: {
        MFPowerSTPSetUpFragment.sourceSchemeClicked(fragment, it);
        break;
      }
      case 2: {
        MFPowerSTPSetUpFragment.onSourceSchemeClick(fragment, it);
        break;
      }
      case 3: {
        MFPowerSTPSetUpFragment.onTransferAmountAltClick(fragment, it);
        break;
      }
      case 4: {
        MFPowerSTPSetUpFragment.onTransferAmountActionClick(fragment, it);
        break;
      }
      case 5: {
        MFPowerSTPSetUpFragment.onTransferAmountClicked(fragment, it);
        break;
      }
      case 6: {
        MFPowerSTPSetUpFragment.monthlyAmountClicked(fragment, it);
        break;
      }
      case 7: {
        MFPowerSTPSetUpFragment.onMonthlyAmountPlusClick(fragment, it);
        break;
      }
      case 8: {
        MFPowerSTPSetUpFragment.onMonthlyAmountClick(fragment, it);
        break;
      }
      case 9: {
        MFPowerSTPSetUpFragment.onTargetSchemeClicked(fragment, it);
        break;
      }
      case 10: {
        MFPowerSTPSetUpFragment.onOtherFieldClicked(fragment, it);
        break;
      }
      case 11: {
        MFPowerSTPSetUpFragment.onOtherClick(fragment, it);
        break;
      }
      case 12: {
        MFPowerSTPSetUpFragment.onOtherOptionClicked(fragment, it);
        break;
      }
      case 13: {
        MFPowerSTPSetUpFragment.onOtherActionClicked(fragment, it);
        break;
      }
      case 14: {
        MFPowerSTPSetUpFragment.onInvestmentValueClick(fragment, it);
        break;
      }
      // Any type above 14 or below 0 also ends up here, not only 15.
      default: {
        MFPowerSTPSetUpFragment.onInvestmentValueMinusClick(fragment, it);
      }
    }
  }

  public final MFPowerSTPSetUpFragment fragment;
}
