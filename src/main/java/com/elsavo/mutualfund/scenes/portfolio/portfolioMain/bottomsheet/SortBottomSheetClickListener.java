/*
 * Forwards taps from the portfolio sort bottom sheet's controls to that sheet, with the integer
 * type fixed at construction choosing the handler, so one class serves several buttons.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet;

import android.view.View;

public final class SortBottomSheetClickListener implements View.OnClickListener {
  // Selects which sheet handler this listener forwards the click to
  public final int type;
  public SortBottomSheetClickListener(MFPortfolioDashboardSortBottomSheet sheet, int type) {
    this.type = type;
    this.sheet = sheet;
  }

  public void onClick(View it) {
    switch (type) {
      case 0: {
        sheet.changeSortOrderType();
        break;
      }
      case 1: {
        sheet.onApplyButtonClick();
        break;
      }
      // Type 0 toggles the order and type 1 applies; every other value, not just 2, resets.
      default: {
        sheet.onResetButtonClick();
      }
    }
  }

  public final MFPortfolioDashboardSortBottomSheet sheet;
}
