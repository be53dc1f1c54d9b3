package com.elsavo.mutualfund.scenes.portfolio.switch_.view;

import android.view.View;

/**
 * Types 0 to 2 map to edit, target and proceed. Type 3 and any unlisted value go to
 * onSwitchModeClicked.
 */
public final class SwitchSetUpClickListener implements View.OnClickListener {
  // Selects which fragment handler this listener forwards the click to
  public final int type;
  public SwitchSetUpClickListener(MFSwitchSetUpFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  public void onClick(View it) {
    switch (type) {
      case 0: {
        MFSwitchSetUpFragment.onEditSchemeClicked(fragment, it);
        break;
      }
      case 1: {
        MFSwitchSetUpFragment.onTargetSchemeClicked(fragment, it);
        break;
      }
      case 2: {
        MFSwitchSetUpFragment.onProceedClicked(fragment, it);
        break;
      }
      // Catches every type not matched above, so a mistyped value still triggers a switch mode
      // click.
      default: {
        MFSwitchSetUpFragment.onSwitchModeClicked(fragment, it);
      }
    }
  }

  public final MFSwitchSetUpFragment fragment;
}
