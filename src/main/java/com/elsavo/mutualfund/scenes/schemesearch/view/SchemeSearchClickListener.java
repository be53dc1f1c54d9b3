/*
 * Dispatches a click to one of five static handlers on MFSchemeSearchFragment according to the
 * clickId fixed in the constructor, passing along the fragment and the clicked view.
 */
package com.elsavo.mutualfund.scenes.schemesearch.view;

import android.view.View;

public final class SchemeSearchClickListener implements View.OnClickListener {
  public final int clickId;

  public final MFSchemeSearchFragment fragment;

  public SchemeSearchClickListener(MFSchemeSearchFragment fragment, int clickId) {
    this.clickId = clickId;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // Values 0 to 3 map one to one onto the first four handlers; anything else, for example 4 or
    // 9, reaches onFifthViewClick.
    switch (this.clickId) {
      case 0:
        MFSchemeSearchFragment.onFirstViewClick(this.fragment, view);
        break;
      case 1:
        MFSchemeSearchFragment.onSecondViewClick(this.fragment, view);
        break;
      case 2:
        MFSchemeSearchFragment.onThirdViewClick(this.fragment, view);
        break;
      case 3:
        MFSchemeSearchFragment.onFourthViewClick(this.fragment, view);
        break;
      default:
        MFSchemeSearchFragment.onFifthViewClick(this.fragment, view);
        break;
    }
  }
}
