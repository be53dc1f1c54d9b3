/*
 * Click listener for the portfolio bottom sheet. Each mode passes a fixed singleton action to the
 * sheet's setCallBack: 0 Redeem, 1 STP, 2 Switch, 3 transaction history and 4 Move.
 */
package com.elsavo.mutualfund.scenes.dialog;

import android.view.View;

public final class PortfolioBottomSheetClickListener implements View.OnClickListener {
    public final int mode;
    public final MFPortfolioBottomSheet sheet;

    public PortfolioBottomSheetClickListener(MFPortfolioBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View it) {
        switch (this.mode) {
            case 0:
                this.sheet.setCallBack(MFPortfolioSealedClass.Redeem.INSTANCE);return;
            case 1:
                this.sheet.setCallBack(MFPortfolioSealedClass.STP.INSTANCE);return;
            case 2:
                this.sheet.setCallBack(MFPortfolioSealedClass.Switch.INSTANCE);return;
            case 3:
                this.sheet.setCallBack(MFPortfolioSealedClass.TransactionHistory.INSTANCE);return;
            case 4:
                this.sheet.setCallBack(MFPortfolioSealedClass.Move.INSTANCE);return;
            // Mode 5, or any value outside 0 to 4, selects SWP, so an unexpected mode still fires
            // an action.
            default:
                this.sheet.setCallBack(MFPortfolioSealedClass.SWP.INSTANCE);return;
        }
    }
}
