package com.elsavo.equity.scenes.features;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.elsavo.equity.scenes.model.FailureResponse;
import com.elsavo.equity.scenes.portfolio.PortfolioHoldingsFragment;
import com.elsavo.equity.scenes.portfolio.PortfolioPositionFragment;
import com.elsavo.equity.scenes.transaction.TransactionOrderFragment;
import com.elsavo.equity.scenes.transaction.TransactionTradeFragment;
import com.elsavo.mutualfund.scenes.home.view.MFHomeFragment;
import com.elsavo.mutualfund.scenes.investment.view.MFInvestmentBasketFragment;
import com.elsavo.mutualfund.scenes.investment.view.MFInvestmentBasketOTPVerificationFragment;
import com.elsavo.mutualfund.scenes.investment.view.MFInvestmentConfirmationFragment;
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent;

import java.util.List;

/**
 * LiveData observer shared across nine screens. The index decides both the handler and the casts,
 * so the fragment and the emitted value's type must agree with it, or onChanged throws
 * ClassCastException.
 */
public final class FeatureResponseObserver implements Observer {
    public final int index;
    public final Fragment fragment;

    public FeatureResponseObserver(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.index) {
            case 0:
                // A null value passes the cast and reaches the handler unchanged.
                RecommendationsFragment.handleRecommendations((RecommendationsFragment) this.fragment, (List) value);
                return;
            case 1:
                PortfolioHoldingsFragment.handleFailureResponse((PortfolioHoldingsFragment) this.fragment, (FailureResponse) value);
                return;
            case 2:
                PortfolioPositionFragment.handleFailureResponse((PortfolioPositionFragment) this.fragment, (FailureResponse) value);
                return;
            case 3:
                TransactionOrderFragment.onFailureResponse((TransactionOrderFragment) this.fragment, (FailureResponse) value);
                return;
            case 4:
                TransactionTradeFragment.onFailureResponse((TransactionTradeFragment) this.fragment, (FailureResponse) value);
                return;
            case 5:
                MFHomeFragment.onPowerSTPEventChanged((MFHomeFragment) this.fragment, (MFEvent) value);
                return;
            case 6:
                MFInvestmentBasketFragment.onCartDataChanged((MFInvestmentBasketFragment) this.fragment, (MFEvent) value);
                return;
            // Cases 7 and default pass the value uncast, leaving any type checks to the handler.
            case 7:
                MFInvestmentBasketOTPVerificationFragment.handleBuyCartResult((MFInvestmentBasketOTPVerificationFragment) this.fragment, value);
                return;
            // Every index from 8 up, and any negative index, goes to the confirmation fragment.
            default:
                MFInvestmentConfirmationFragment.handleBuyCartEvent((MFInvestmentConfirmationFragment) this.fragment, value);
                return;
        }
    }
}
