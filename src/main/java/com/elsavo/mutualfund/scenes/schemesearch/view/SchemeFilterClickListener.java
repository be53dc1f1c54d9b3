/*
 * Forwards a click to one of two static handlers on MFSchemeFilterFragment, picked by the clickId
 * given at construction.
 */
package com.elsavo.mutualfund.scenes.schemesearch.view;

import android.view.View;

public final class SchemeFilterClickListener implements View.OnClickListener {
  public final int clickId;

  public final MFSchemeFilterFragment fragment;

  public SchemeFilterClickListener(MFSchemeFilterFragment fragment, int clickId) {
    this.clickId = clickId;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // Only 0 picks the first handler; every other value, such as 1 or -1, picks the second.
    switch (this.clickId) {
      case 0:
        MFSchemeFilterFragment.onFirstViewClick(this.fragment, view);
        break;
      default:
        MFSchemeFilterFragment.onSecondViewClick(this.fragment, view);
        break;
    }
  }
}
