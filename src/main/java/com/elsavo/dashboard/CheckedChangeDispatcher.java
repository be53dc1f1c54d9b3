package com.elsavo.dashboard;

import android.widget.CompoundButton;

import com.elsavo.dashboard.nominee.adapter.ExistingFolioNomineeAdapter;
import com.elsavo.equity.scenes.common.dialog.ChangeUserRVAdapter;
import com.elsavo.equity.scenes.order.DDPIActivationDetailsBottomSheet;
import com.elsavo.equity.scenes.order.FnoOrderFragment;
import com.elsavo.equity.scenes.order.OrderFragment;
import com.elsavo.equity.scenes.portfolio.HorizontalFilterView;
import com.elsavo.equity.scenes.stocksip.EQCreateStockSIPFragment;
import com.elsavo.equity.scenes.termsconditions.DocumentsRvAdapter;
import com.elsavo.equity.scenes.watchlist.EditWatchListAdapter;
import com.elsavo.equity.scenes.watchlist.WatchListRVAdapter;
import com.elsavo.mutualfund.scenes.investment.adapter.MFInvestmentConfirmationRVAdapter;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioSchemeInfoFragment;
import com.elsavo.mutualfund.scenes.portfolio.switch_.view.MFSwitchSetUpConfirmationFragment;
import com.elsavo.mutualfund.scenes.portfolio.switch_.view.MFSwitchSetUpFragment;
import com.elsavo.mutualfund.scenes.redeem.view.MFRedeemFragment;
import com.google.android.material.chip.Chip;

import kotlin.jvm.functions.Function1;

/**
 * Routes one checked-change event to one of many screens or adapters. The type picks the handler,
 * and target must be the object that handler casts it to.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    /**
     * target is kept as Object and cast only inside the matching case. A wrong type and target
     * pair is not caught at construction; it throws ClassCastException the first time the button
     * changes state.
     */
    public final Object target;

    public CheckedChangeDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // These case numbers are shared with every place that creates this listener. Renumbering
        // or reordering them silently sends events to the wrong screen.
        switch (this.type) {
            case 0:
                SettingsFragment.onNotificationSwitchChanged((SettingsFragment) this.target, compoundButton, isChecked);
                return;
            case 1:
                // In this case the target is a Kotlin Function1 and not the owning object, so the
                // creator must pass the callback itself.
                ExistingFolioNomineeAdapter.HeaderViewHolder.onDeclareChanged((Function1) this.target, compoundButton, isChecked);
                return;
            case 2:
                ChangeUserRVAdapter.onRadioButtonChecked((ChangeUserRVAdapter) this.target, compoundButton, isChecked);
                return;
            case 3:
                DDPIActivationDetailsBottomSheet.onConsentCheckChanged((DDPIActivationDetailsBottomSheet) this.target, compoundButton, isChecked);
                return;
            case 4:
                FnoOrderFragment.onOrderOptionCheckedChanged((FnoOrderFragment) this.target, compoundButton, isChecked);
                return;
            case 5:
                OrderFragment.handleCheckedChange((OrderFragment) this.target, compoundButton, isChecked);
                return;
            case 6:
                HorizontalFilterView.onChipCheckedChanged((HorizontalFilterView) this.target, compoundButton, isChecked);
                return;
            case 7:
                EQCreateStockSIPFragment.onModeCheckedChanged((EQCreateStockSIPFragment) this.target, compoundButton, isChecked);
                return;
            case 8:
                DocumentsRvAdapter.onCheckedChanged((DocumentsRvAdapter) this.target, compoundButton, isChecked);
                return;
            case 9:
                EditWatchListAdapter.onCheckedChanged((EditWatchListAdapter) this.target, compoundButton, isChecked);
                return;
            case 10:
                WatchListRVAdapter.WatchListViewHolder.onCheckedChanged((WatchListRVAdapter.WatchListViewHolder) this.target, compoundButton, isChecked);
                return;
            case 11:
                MFInvestmentConfirmationRVAdapter.FooterViewHolder.onTermsCheckedChanged((MFInvestmentConfirmationRVAdapter.FooterViewHolder) this.target, compoundButton, isChecked);
                return;
            case 12:
                MFPortfolioSchemeInfoFragment.onZeroHoldingsChecked((MFPortfolioSchemeInfoFragment) this.target, compoundButton, isChecked);
                return;
            case 13:
                MFSwitchSetUpConfirmationFragment.onTermsCheckChanged((MFSwitchSetUpConfirmationFragment) this.target, compoundButton, isChecked);
                return;
            case 14:
                MFSwitchSetUpFragment.onInvestmentTypeChecked((MFSwitchSetUpFragment) this.target, compoundButton, isChecked);
                return;
            case 15:
                MFRedeemFragment.onRedeemTypeToggled((MFRedeemFragment) this.target, compoundButton, isChecked);
                return;
            // Every type above 15, and any negative type, lands here and casts target to Chip.
            default:
                Chip.a((Chip) this.target, compoundButton, isChecked);
                return;
        }
    }
}
