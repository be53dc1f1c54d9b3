/*
 * Routes checked-state changes from many screens through one listener class. The constructor
 * stores a target object and a type number, and onCheckedChanged casts the target by that number
 * and forwards the new state. The number and the target's class must agree, because a mismatch
 * throws ClassCastException on the first change. Most cases pass both the button and the state to
 * a listener the target exposes; a few pass only the boolean to a target method.
 */
package com.elsavo.dashboard;

import android.widget.CompoundButton;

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

import kotlin.jvm.functions.Function1;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public CheckedChangeDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                ((SettingsFragment) this.target).getOnCheckedChangeListener().onCheckedChanged(compoundButton, isChecked);
                return;
            // The target can be any one-argument Kotlin function; isChecked is boxed to a Boolean
            // and the function's return value is discarded.
            case 1:
                ((Function1) this.target).invoke(isChecked);
                return;
            case 2:
                ((ChangeUserRVAdapter) this.target).getOnCheckedChangeListener().onCheckedChanged(compoundButton, isChecked);
                return;
            // Passes only the new state, so validateCheckbox cannot tell which button changed.
            case 3:
                ((DDPIActivationDetailsBottomSheet) this.target).validateCheckbox(isChecked);
                return;
            case 4:
                ((FnoOrderFragment) this.target).getOnCheckedChangeListener().onCheckedChanged(compoundButton, isChecked);
                return;
            case 5:
                ((OrderFragment) this.target).getOnCheckedChangeListener().onCheckedChanged(compoundButton, isChecked);
                return;
            case 6:
                ((HorizontalFilterView) this.target).getChipCheckedChangeListener().onCheckedChanged(compoundButton, isChecked);
                return;
            case 7:
                ((EQCreateStockSIPFragment) this.target).getOnCheckedChangeListener().onCheckedChanged(compoundButton, isChecked);
                return;
            case 8:
                ((DocumentsRvAdapter) this.target).onCheckedChanged(compoundButton, isChecked);
                return;
            case 9:
                ((EditWatchListAdapter) this.target).getOnCheckedChangeListener().onCheckedChanged(compoundButton, isChecked);
                return;
            case 10:
                ((WatchListRVAdapter.WatchListViewHolder) this.target).getOnCheckedChangeListener().onCheckedChanged(compoundButton, isChecked);
                return;
            // Ticking calls onAgreeOrDisAgreeTC(true) and unticking calls it with false.
            case 11:
                ((MFInvestmentConfirmationRVAdapter.FooterViewHolder) this.target).getListener().onAgreeOrDisAgreeTC(isChecked);
                return;
            // The state goes to the fragment's view model rather than the fragment itself.
            case 12:
                ((MFPortfolioSchemeInfoFragment) this.target).getViewModel().updateZeroHoldings(isChecked);
                return;
            // Any other type is ignored.
            default:
                return;
        }
    }
}
