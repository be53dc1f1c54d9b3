/*
 * Sends a click to one of three static handlers on MFSchemeSortFragment, selected by the clickId
 * stored at construction.
 */
package com.elsavo.mutualfund.scenes.schemesearch.view;

import android.view.View;

public final class SchemeSortClickListener implements View.OnClickListener {
  public final int clickId;

  public final MFSchemeSortFragment fragment;

  public SchemeSortClickListener(MFSchemeSortFragment fragment, int clickId) {
    this.clickId = clickId;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // 0 and 1 pick the first two handlers; any other value, such as 2 or -1, picks the third.
    switch (this.clickId) {
      case 0:
        MFSchemeSortFragment.onFirstViewClick(this.fragment, view);
        break;
      case 1:
        MFSchemeSortFragment.onSecondViewClick(this.fragment, view);
        break;
      default:
        MFSchemeSortFragment.onThirdViewClick(this.fragment, view);
        break;
    }
  }
}
