package com.elsavo.equity.scenes.pledge.view;

import android.view.View;

import com.elsavo.equity.scenes.portfolio.HorizontalFilterView;
import com.elsavo.equity.scenes.portfolio.PortfolioPositionFragment;
import com.elsavo.equity.scenes.portfolio.TransactionHistoryFragment;
import com.elsavo.equity.scenes.search.SearchFragment;
import com.elsavo.equity.scenes.stocksip.adapter.EQCreateStockSIPAdapter;
import com.elsavo.equity.scenes.stocksip.view.EQStockSIPConfrimationFragment;
import com.elsavo.equity.scenes.termsconditions.EQWebViewActivity;
import com.elsavo.equity.scenes.transaction.TransactionOrderFragment;
import com.elsavo.equity.scenes.transaction.TransactionTradeFragment;
import com.elsavo.gold.customviews.GoldHoldingProfileSelectionBottomSheet;
import com.elsavo.gold.customviews.adapter.GoldFolioSelectionBottomSheet;
import com.elsavo.mutualfund.scenes.bottom_sheet.MFSelectBottomSheet;
import com.elsavo.mutualfund.scenes.current_sip.adapter.MFCurrentSIPPortFolioSchemeAdapter;
import com.elsavo.mutualfund.scenes.current_sip.bottomsheet.MFCurrentSIPChangeAmountBottomSheet;
import com.elsavo.mutualfund.scenes.current_sip.bottomsheet.MFPortfolioSIPBottomSheetFragment;
import com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSIPEditConfrimationFragment;
import com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSTPCreateFragment;
import com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSWPEditFragment;
import com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentTriggerDetailFragment;
import com.elsavo.mutualfund.scenes.current_sip.view.MFSWPCreateFragment;
import com.elsavo.mutualfund.scenes.current_sip.view.MFSystemeticPlanHPSelectionFragment;
import com.elsavo.mutualfund.scenes.current_stp_edit.view.MFCurrentSTPEditConfirmFragment;
import com.elsavo.mutualfund.scenes.current_stp_edit.view.MFCurrentSTPSourceSchemeSelectionFragment;
import com.elsavo.mutualfund.scenes.dialog.MFInfoViewBottomSheet;
import com.elsavo.mutualfund.scenes.dialog.MFShowWarningBottomSheet;
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet;
import com.elsavo.mutualfund.scenes.dialog.MFUpdatedInfoViewBottomSheet;
import com.elsavo.mutualfund.scenes.goal.view.MFGoalListFragment;
import com.google.android.material.chip.Chip;

/**
 * One click listener is shared by many unrelated screens. target is kept as Object and cast
 * separately in each case, so caseIndex and the type of target must always be chosen together.
 */
public final class MultiScreenClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    /**
     * Its runtime type must match the cast in the case that caseIndex selects. A mismatch throws
     * ClassCastException on the click, not at construction. A null target passes the cast and
     * reaches the handler as null.
     */
    public final Object target;

    /**
     * Nothing is checked here. A wrong pairing only shows up when the view is clicked.
     */
    public MultiScreenClickListener(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Indexes are fixed positions. Renumbering or inserting a case silently changes which
        // handler every existing caller reaches, and the cast there will then likely fail.
        switch (caseIndex) {
            case 0:
                EQPledgeHistoryFragment.dismissOnClick((EQPledgeHistoryFragment) this.target, view);
                return;
            case 1:
                EQUnPledgeHistoryFragment.onCloseClick((EQUnPledgeHistoryFragment) this.target, view);
                return;
            case 2:
                // Here target is a Chip rather than a screen, so index 2 must be constructed with
                // the chip itself.
                HorizontalFilterView.onChipCloseClick((Chip) this.target, view);
                return;
            case 3:
                PortfolioPositionFragment.onRetryClick((PortfolioPositionFragment) this.target, view);
                return;
            case 4:
                TransactionHistoryFragment.onCloseClicked((TransactionHistoryFragment) this.target, view);
                return;
            case 5:
                SearchFragment.handleViewClick((SearchFragment) this.target, view);
                return;
            case 6:
                // Adapters are valid targets too, at indexes 6 and 14, not only fragments, sheets
                // and the activity.
                EQCreateStockSIPAdapter.onDeleteStockClicked((EQCreateStockSIPAdapter) this.target, view);
                return;
            case 7:
                EQStockSIPConfrimationFragment.onBackClick((EQStockSIPConfrimationFragment) this.target, view);
                return;
            case 8:
                EQWebViewActivity.onViewClick((EQWebViewActivity) this.target, view);
                return;
            case 9:
                TransactionOrderFragment.onRetryClick((TransactionOrderFragment) this.target, view);
                return;
            case 10:
                TransactionTradeFragment.onRetryClicked((TransactionTradeFragment) this.target, view);
                return;
            case 11:
                GoldHoldingProfileSelectionBottomSheet.onSelectButtonClick((GoldHoldingProfileSelectionBottomSheet) this.target, view);
                return;
            case 12:
                GoldFolioSelectionBottomSheet.onSelectClick((GoldFolioSelectionBottomSheet) this.target, view);
                return;
            case 13:
                MFSelectBottomSheet.onSelectButtonClick((MFSelectBottomSheet) this.target, view);
                return;
            case 14:
                MFCurrentSIPPortFolioSchemeAdapter.onHeaderClick((MFCurrentSIPPortFolioSchemeAdapter) this.target, view);
                return;
            case 15:
                MFCurrentSIPChangeAmountBottomSheet.onSelectClicked((MFCurrentSIPChangeAmountBottomSheet) this.target, view);
                return;
            case 16:
                MFPortfolioSIPBottomSheetFragment.onCloseClicked((MFPortfolioSIPBottomSheetFragment) this.target, view);
                return;
            case 17:
                MFCurrentSIPEditConfrimationFragment.onProceedClicked((MFCurrentSIPEditConfrimationFragment) this.target, view);
                return;
            case 18:
                MFCurrentSTPCreateFragment.onSourceSchemeClicked((MFCurrentSTPCreateFragment) this.target, view);
                return;
            case 19:
                MFCurrentSWPEditFragment.onSwpDateClick((MFCurrentSWPEditFragment) this.target, view);
                return;
            case 20:
                MFCurrentTriggerDetailFragment.onCancelClick((MFCurrentTriggerDetailFragment) this.target, view);
                return;
            case 21:
                MFSWPCreateFragment.onSwpDateClick((MFSWPCreateFragment) this.target, view);
                return;
            case 22:
                MFSystemeticPlanHPSelectionFragment.onButtonSelectClick((MFSystemeticPlanHPSelectionFragment) this.target, view);
                return;
            case 23:
                MFCurrentSTPEditConfirmFragment.onProceedClicked((MFCurrentSTPEditConfirmFragment) this.target, view);
                return;
            case 24:
                MFCurrentSTPSourceSchemeSelectionFragment.onProceedToInvestClicked((MFCurrentSTPSourceSchemeSelectionFragment) this.target, view);
                return;
            case 25:
                MFInfoViewBottomSheet.onNoClick((MFInfoViewBottomSheet) this.target, view);
                return;
            case 26:
                MFShowWarningBottomSheet.onConfirmClick((MFShowWarningBottomSheet) this.target, view);
                return;
            case 27:
                MFSuccessBottomSheet.onGoToDashboardClick((MFSuccessBottomSheet) this.target, view);
                return;
            case 28:
                MFUpdatedInfoViewBottomSheet.onNoButtonClick((MFUpdatedInfoViewBottomSheet) this.target, view);
                return;
            // Index 29 and any unlisted value, including a negative one, are cast to
            // MFGoalListFragment. Passing any other target type with such an index fails here.
            default:
                MFGoalListFragment.onBackClicked((MFGoalListFragment) this.target, view);
                return;
        }
    }
}
