package com.elsavo.mutualfund.scenes.insights.view;

import android.view.View;

import com.elsavo.databinding.ItemAssetAllocationLayoutBinding;
import com.elsavo.mutualfund.scenes.investment.adapter.FIThemeSelectionRvAdapter;
import com.elsavo.mutualfund.scenes.investment.view.MFAlertDateSelectionBottomSheet;
import com.elsavo.mutualfund.scenes.investment.view.MFAlertEditDateSelectionBottomSheet;
import com.elsavo.mutualfund.scenes.pendingpayment.view.MFPendingAlertConfirmationFragment;
import com.elsavo.mutualfund.scenes.pendingpayment.view.MFPendingAlertFragment;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.view.MFCapitalGainFragment;
import com.elsavo.mutualfund.scenes.portfolio.move.view.MFPortfolioSelectionPicker;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.AssetAllocationAdapter;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioAdapter;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFExternalPortfolioBottomSheet;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFPortfolioActionBottomSheet;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFPortfolioCreateRenameBottomSheet;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioSchemeInfoFragment;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioSummaryExternalFragment;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioSummaryFragment;
import com.elsavo.mutualfund.scenes.power_stp.view.MFPowerSTPIntroFragment;
import com.elsavo.mutualfund.scenes.power_stp.view.MFPowerSTPSelectFundFragment;
import com.elsavo.mutualfund.scenes.power_stp.view.MFPowerSTPTransactionHistoryFragment;
import com.elsavo.mutualfund.scenes.recent_transactions.view.MFCompletedTransactionListFragment;
import com.elsavo.mutualfund.scenes.recent_transactions.view.MFPendingTransactionsFragment;
import com.elsavo.mutualfund.scenes.recent_transactions.view.MFRecentTransactionFragment;
import com.elsavo.mutualfund.scenes.redeem.bottomsheet.RedemptionOrInstaRedemptionOptionFragment;
import com.elsavo.mutualfund.scenes.redeem.view.RedeemFragment;
import com.elsavo.mutualfund.scenes.scheme_detail.adapter.SectorContentRVAdapter;
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeNRIUserFragment;
import com.elsavo.mutualfund.scenes.stp.view.STPFragment;
import com.elsavo.mutualfund.scenes.swp.view.SWPFragment;
import com.elsavo.referral.adapter.FIViewCouponAdapter;
import com.elsavo.referral.bottomsheet.FIReferralTermsAndConditionBottomSheet;

// com.elsavo.mutualfund.scenes.insights.view.InsightsClickListener
// Shared click listener: kind selects which screen's handler receives the click and the target.
public final class InsightsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public InsightsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FIInsightsDetailsActivity.onBackButtonClick((FIInsightsDetailsActivity) this.target, view);
                return;
            case 1:
                FIThemeSelectionRvAdapter.onItemViewClick((FIThemeSelectionRvAdapter.BottomSheetViewHolder) this.target, view);
                return;
            case 2:
                MFAlertDateSelectionBottomSheet.onInfoClick((MFAlertDateSelectionBottomSheet) this.target, view);
                return;
            case 3:
                MFAlertEditDateSelectionBottomSheet.toggleInfoText((MFAlertEditDateSelectionBottomSheet) this.target, view);
                return;
            case 4:
                MFPendingAlertConfirmationFragment.onApplyClick((MFPendingAlertConfirmationFragment) this.target, view);
                return;
            case 5:
                MFPendingAlertFragment.onApplySortClick((MFPendingAlertFragment) this.target, view);
                return;
            case 6:
                MFCapitalGainFragment.onFinancialYearClicked((MFCapitalGainFragment) this.target, view);
                return;
            case 7:
                MFPortfolioSelectionPicker.onSelectButtonClick((MFPortfolioSelectionPicker) this.target, view);
                return;
            case 8:
                AssetAllocationAdapter.VpCategoryAllocationViewHolder.showInfo((AssetAllocationAdapter) this.target, view);
                return;
            case 9:
                MFPortfolioAdapter.onPagerIndicatorClick(view, (ItemAssetAllocationLayoutBinding) this.target);
                return;
            case 10:
                MFExternalPortfolioBottomSheet.onTransactionClick((MFExternalPortfolioBottomSheet) this.target, view);
                return;
            case 11:
                MFPortfolioActionBottomSheet.onSelectClick((MFPortfolioActionBottomSheet) this.target, view);
                return;
            case 12:
                MFPortfolioCreateRenameBottomSheet.onButtonClick((MFPortfolioCreateRenameBottomSheet) this.target, view);
                return;
            case 13:
                MFPortfolioSchemeInfoFragment.onEmptyStateExploreClicked((MFPortfolioSchemeInfoFragment) this.target, view);
                return;
            case 14:
                MFPortfolioSummaryExternalFragment.onOverallIconClick((MFPortfolioSummaryExternalFragment) this.target, view);
                return;
            case 15:
                MFPortfolioSummaryFragment.onStartSipClick((MFPortfolioSummaryFragment) this.target, view);
                return;
            case 16:
                MFPowerSTPIntroFragment.onBtnPowerStpClicked((MFPowerSTPIntroFragment) this.target, view);
                return;
            case 17:
                MFPowerSTPSelectFundFragment.handleSelectFundClick((MFPowerSTPSelectFundFragment) this.target, view);
                return;
            case 18:
                MFPowerSTPTransactionHistoryFragment.onEditClick((MFPowerSTPTransactionHistoryFragment) this.target, view);
                return;
            case 19:
                MFCompletedTransactionListFragment.navigateToExplore((MFCompletedTransactionListFragment) this.target, view);
                return;
            case 20:
                MFPendingTransactionsFragment.onExploreClick((MFPendingTransactionsFragment) this.target, view);
                return;
            case 21:
                MFRecentTransactionFragment.showSortBottomSheet((MFRecentTransactionFragment) this.target, view);
                return;
            case 22:
                RedemptionOrInstaRedemptionOptionFragment.onApplyClick((RedemptionOrInstaRedemptionOptionFragment) this.target, view);
                return;
            case 23:
                RedeemFragment.onProceedClick((RedeemFragment) this.target, view);
                return;
            case 24:
                SectorContentRVAdapter.SectorContentViewHolder.onChevronClicked((SectorContentRVAdapter.SectorContentViewHolder) this.target, view);
                return;
            case 25:
                MFSchemeNRIUserFragment.onSelectButtonClicked((MFSchemeNRIUserFragment) this.target, view);
                return;
            case 26:
                STPFragment.onProceedClicked((STPFragment) this.target, view);
                return;
            case 27:
                SWPFragment.onProceedClick((SWPFragment) this.target, view);
                return;
            case 28:
                FIViewCouponAdapter.ViewHolder.onCouponClick((FIViewCouponAdapter.ViewHolder) this.target, view);
                return;
            default:
                FIReferralTermsAndConditionBottomSheet.onCloseClick((FIReferralTermsAndConditionBottomSheet) this.target, view);
                return;
        }
    }
}
