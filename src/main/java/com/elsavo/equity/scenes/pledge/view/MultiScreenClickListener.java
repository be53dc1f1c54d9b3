/*
 * Shares one click listener across many screens in the pledge, transaction, portfolio and mutual
 * fund areas. The target is held as Object and cast at click time to the type its index expects,
 * so callers must pass an index and target that match. Some branches dismiss a fragment or sheet;
 * others run a single action on it, such as fetching a book list, showing a date sheet or
 * validating terms acceptance.
 */
package com.elsavo.equity.scenes.pledge.view;

import android.view.View;

import com.elsavo.equity.scenes.portfolio.TransactionHistoryFragment;
import com.elsavo.equity.scenes.transaction.TransactionOrderFragment;
import com.elsavo.equity.scenes.transaction.TransactionTradeFragment;
import com.elsavo.mutualfund.scenes.bottom_sheet.MFSelectBottomSheet;
import com.elsavo.mutualfund.scenes.current_sip.adapter.MFCurrentSIPPortFolioSchemeAdapter;
import com.elsavo.mutualfund.scenes.current_sip.bottomsheet.MFCurrentSIPChangeAmountBottomSheet;
import com.elsavo.mutualfund.scenes.current_sip.bottomsheet.MFPortfolioSIPBottomSheetFragment;
import com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSIPEditConfrimationFragment;
import com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSTPCreateFragment;
import com.elsavo.mutualfund.scenes.current_sip.view.MFSWPCreateFragment;
import com.elsavo.mutualfund.scenes.dialog.MFInfoViewBottomSheet;
import com.elsavo.mutualfund.scenes.dialog.MFShowWarningBottomSheet;

public final class MultiScreenClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    /**
     * The field is typed as Object so one class can serve unrelated targets. A target whose type
     * does not match its index makes the cast throw ClassCastException on click.
     */
    public final Object target;

    public MultiScreenClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only the listed indices have cases and there is no default, so any other index, such as
        // 2, 3 or 5, makes the click do nothing.
        switch (caseIndex) {
            case 0:
                ((EQPledgeHistoryFragment) this.target).dismiss();
                return;
            case 1:
                ((EQUnPledgeHistoryFragment) this.target).dismiss();
                return;
            case 4:
                ((TransactionHistoryFragment) this.target).dismiss();
                return;
            // Indices 9 and 10 both call fetchBookList, one on TransactionOrderFragment and one on
            // TransactionTradeFragment.
            case 9:
                ((TransactionOrderFragment) this.target).fetchBookList();
                return;
            case 10:
                ((TransactionTradeFragment) this.target).fetchBookList();
                return;
            case 13:
                ((MFSelectBottomSheet) this.target).onSelectClick();
                return;
            case 14:
                ((MFCurrentSIPPortFolioSchemeAdapter) this.target).getCallback().invoke(true);
                return;
            case 15:
                ((MFCurrentSIPChangeAmountBottomSheet) this.target).onSelectClicked(view);
                return;
            case 16:
                ((MFPortfolioSIPBottomSheetFragment) this.target).dismiss();
                return;
            case 17:
                ((MFCurrentSIPEditConfrimationFragment) this.target).validateIsTCAccepted();
                return;
            case 18:
                ((MFCurrentSTPCreateFragment) this.target).navigateSourceScheme();
                return;
            case 21:
                ((MFSWPCreateFragment) this.target).showDateBottomSheet();
                return;
            case 25:
                ((MFInfoViewBottomSheet) this.target).dismiss();
                return;
            case 26:
                // Index 26 uses a static handler that receives both the sheet and the clicked
                // view.
                MFShowWarningBottomSheet.onConfirmClick((MFShowWarningBottomSheet) this.target, view);
                return;
        }
    }
}
