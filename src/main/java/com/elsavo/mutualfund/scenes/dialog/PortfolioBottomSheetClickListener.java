package com.elsavo.mutualfund.scenes.dialog;

import android.view.View;

/**
 * Mode picks the sheet action: 0 redeem, 1 STP, 2 switch, 3 transaction history, 4 move; any other
 * value opens SWP.
 */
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
                MFPortfolioBottomSheet.onRedeemClick(this.sheet, it);return;
            case 1:
                MFPortfolioBottomSheet.onStpClick(this.sheet, it);return;
            case 2:
                MFPortfolioBottomSheet.onSwitchClick(this.sheet, it);return;
            case 3:
                MFPortfolioBottomSheet.onTransactionHistoryClick(this.sheet, it);return;
            case 4:
                MFPortfolioBottomSheet.onMoveClick(this.sheet, it);return;
            default:
                MFPortfolioBottomSheet.onSwpClick(this.sheet, it);return;
        }
    }
}
