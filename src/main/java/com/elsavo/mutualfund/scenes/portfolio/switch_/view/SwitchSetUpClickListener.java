package com.elsavo.mutualfund.scenes.portfolio.switch_.view;

import android.view.View;

/**
 * Types 0 and 1 (edit, target) open the scheme list; type 2 (proceed) does nothing. Type 3 and any
 * unlisted value open the switch mode sheet.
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
        fragment.redirectToListScreen();
        break;
      }
      case 1: {
        fragment.redirectToListScreen();
        break;
      }
      case 2: {
        break;
      }
      // Catches every type not matched above, so a mistyped value still triggers a switch mode
      // click.
      default: {
        fragment.setValuesForSwitchBottomSheet();
      }
    }
  }

  public final MFSwitchSetUpFragment fragment;
}
