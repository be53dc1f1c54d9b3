/*
 * Routes a click to one of six static handlers on MFSchemeDetailFragment, chosen by the clickId
 * fixed at construction, so one listener class can serve several views and passes along both the
 * fragment and the clicked view.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.view;

import android.view.View;

public final class SchemeDetailClickListener implements View.OnClickListener {
  public final int clickId;

  public final MFSchemeDetailFragment fragment;

  public SchemeDetailClickListener(MFSchemeDetailFragment fragment, int clickId) {
    this.clickId = clickId;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // Values 0 to 4 pick the first five handlers; any other value, for example 5, 7 or -1, falls
    // to onSixthViewClick.
    switch (this.clickId) {
      case 0:
        MFSchemeDetailFragment.onFirstViewClick(this.fragment, view);
        break;
      case 1:
        MFSchemeDetailFragment.onSecondViewClick(this.fragment, view);
        break;
      case 2:
        MFSchemeDetailFragment.onThirdViewClick(this.fragment, view);
        break;
      case 3:
        MFSchemeDetailFragment.onFourthViewClick(this.fragment, view);
        break;
      case 4:
        MFSchemeDetailFragment.onFifthViewClick(this.fragment, view);
        break;
      default:
        MFSchemeDetailFragment.onSixthViewClick(this.fragment, view);
        break;
    }
  }
}
