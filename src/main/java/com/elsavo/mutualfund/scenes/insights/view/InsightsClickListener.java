/*
 * Handles clicks for many unrelated screens, adapters and bottom sheets with one listener type.
 * The caller pairs a target object with an int kind, and onClick casts target to the type that
 * kind expects before calling that type's handler. Because target is stored as Object, a kind
 * paired with the wrong target type fails only when the click happens, with a ClassCastException.
 * Some branches forward the clicked view and others ignore it.
 */
package com.elsavo.mutualfund.scenes.insights.view;

import android.view.View;

import com.elsavo.mutualfund.scenes.dialog.MFPortfolioSealedClass;
import com.elsavo.mutualfund.scenes.investment.adapter.FIThemeSelectionRvAdapter;
import com.elsavo.mutualfund.scenes.pendingpayment.view.MFPendingAlertConfirmationFragment;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.view.MFCapitalGainFragment;
import com.elsavo.mutualfund.scenes.portfolio.move.view.MFPortfolioSelectionPicker;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.AssetAllocationAdapter;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFExternalPortfolioBottomSheet;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFPortfolioCreateRenameBottomSheet;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioSchemeInfoFragment;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioSummaryFragment;
import com.elsavo.mutualfund.scenes.power_stp.view.MFPowerSTPIntroFragment;
import com.elsavo.mutualfund.scenes.power_stp.view.MFPowerSTPSelectFundFragment;
import com.elsavo.mutualfund.scenes.redeem.view.RedeemFragment;
import com.elsavo.mutualfund.scenes.scheme_detail.adapter.SectorContentRVAdapter;
import com.elsavo.referral.bottomsheet.FIReferralTermsAndConditionBottomSheet;

// com.elsavo.mutualfund.scenes.insights.view.InsightsClickListener
// Shared click listener: kind selects which screen's handler receives the click and the target.
public final class InsightsClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object so one listener type can wrap any of these classes; its runtime type must
     * match what the case for kind casts it to.
     */
    public final Object target;

    public InsightsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 closes the insights details activity that owns the listener.
            case 0:
                ((FIInsightsDetailsActivity) this.target).finish();
                return;
            // Calls a static helper on the adapter's companion rather than the holder itself,
            // passing the bottom-sheet holder and the clicked view.
            case 1:
                FIThemeSelectionRvAdapter.Companion.checkRadioOnClick((FIThemeSelectionRvAdapter.BottomSheetViewHolder) this.target, view);
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                ((MFPendingAlertConfirmationFragment) this.target).onApplyClick(view);
                return;
            case 5:
                return;
            case 6:
                ((MFCapitalGainFragment) this.target).initBottomSheet();
                return;
            case 7:
                ((MFPortfolioSelectionPicker) this.target).onSelectClick();
                return;
            // Invokes the adapter's show callback with true; getShow must return a non-null
            // callback, or the invoke throws.
            case 8:
                ((AssetAllocationAdapter) this.target).getShow().invoke(true);
                return;
            case 9:
                return;
            // Sets the sheet's callback to the TransactionHistory case of MFPortfolioSealedClass
            // instead of navigating directly.
            case 10:
                ((MFExternalPortfolioBottomSheet) this.target).setCallBack(MFPortfolioSealedClass.TransactionHistory.INSTANCE);
                return;
            case 11:
                return;
            case 12:
                MFPortfolioCreateRenameBottomSheet.onButtonClick((MFPortfolioCreateRenameBottomSheet) this.target, view);
                return;
            // Kinds 13 and 15 both call navigateToExploreScreen, each on a different fragment
            // type, so the target must match the kind.
            case 13:
                ((MFPortfolioSchemeInfoFragment) this.target).navigateToExploreScreen();
                return;
            case 14:
                return;
            case 15:
                ((MFPortfolioSummaryFragment) this.target).navigateToExploreScreen();
                return;
            // Goes through the fragment's view model to start the KYC check rather than calling
            // the fragment itself.
            case 16:
                ((MFPowerSTPIntroFragment) this.target).getViewModel().checkForKYC();
                return;
            case 17:
                ((MFPowerSTPSelectFundFragment) this.target).onSelectFundClick();
                return;
            case 18:
                return;
            case 19:
                return;
            case 20:
                return;
            case 21:
                return;
            case 22:
                return;
            case 23:
                ((RedeemFragment) this.target).showQuestionarie();
                return;
            // The same holder is both the receiver and the first argument of onChevronClicked,
            // with the clicked view passed as well.
            case 24:
                ((SectorContentRVAdapter.SectorContentViewHolder) this.target).onChevronClicked((SectorContentRVAdapter.SectorContentViewHolder) this.target, view);
                return;
            case 25:
                return;
            case 26:
                return;
            case 27:
                return;
            case 28:
                return;
            // Any kind not listed above, including negative values and anything above 28, lands
            // here and casts target to the referral terms bottom sheet to dismiss it.
            default:
                ((FIReferralTermsAndConditionBottomSheet) this.target).dismiss();
                return;
        }
    }
}
