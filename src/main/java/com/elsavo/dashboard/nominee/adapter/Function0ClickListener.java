package com.elsavo.dashboard.nominee.adapter;

import android.view.View;

import com.elsavo.equity.scenes.portfolio.PortfolioHoldingsAdapter;
import com.elsavo.equity.scenes.portfolio.PortfolioPositionAdapter;
import com.elsavo.mutualfund.utils.emptyStateUtil.PendingPaymentEmptyState;
import com.elsavo.mutualfund.utils.emptyStateUtil.PortfolioEmptyState;
import com.elsavo.mutualfund.utils.emptyStateUtil.SIPEmptyState;
import com.elsavo.mutualfund.utils.emptyStateUtil.STPEmptyState;
import com.elsavo.mutualfund.utils.emptyStateUtil.SWPEmptyState;
import com.elsavo.mutualfund.utils.emptyStateUtil.TriggerEmptyState;

import kotlin.jvm.functions.Function0;

/**
 * Routes a view click to one of several static handlers, passing the view and the stored callback.
 * One class serves many screens, so kind tells each instance which handler to use.
 */
public final class Function0ClickListener implements View.OnClickListener {
    // Selects which handler onClick dispatches to.
    public final int kind;

    public final Function0 callback;

    public Function0ClickListener(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 11, whether negative or 12 and up, falls to the TriggerEmptyState
        // handler, so an unexpected value never throws here but fires that handler. Renumbering
        // cases changes behavior for every instance already built with those numbers.
        switch (kind) {
            case 0:
                AddNomineeExistingFolioAdapter.FooterViewHolder.onAddNomineeClicked(view, callback);
                return;
            case 1:
                AddNomineeExistingFolioAdapter.RegularViewHolder.onAddNomineeTapped(view, callback);
                return;
            case 2:
                AddNomineeExistingFolioV2Adapter.FooterViewHolder.onFooterAddNomineeClick(view, callback);
                return;
            case 3:
                AddNomineeExistingFolioV2Adapter.RegularViewHolder.onRegularAddNomineeClick(view, callback);
                return;
            case 4:
                ExistingFolioNomineeAdapter.RegularViewHolder.onActionNeededTextClick(view, callback);
                return;
            case 5:
                PortfolioHoldingsAdapter.HeaderViewHolder.onRedeemClick(view, callback);
                return;
            case 6:
                PortfolioPositionAdapter.HeaderViewHolder.onRedeemClick(view, callback);
                return;
            case 7:
                PendingPaymentEmptyState.invokeCallBack(view, callback);
                return;
            case 8:
                PortfolioEmptyState.invokeCallBack(view, callback);
                return;
            case 9:
                SIPEmptyState.invokeCallBack(view, callback);
                return;
            case 10:
                STPEmptyState.invokeCallBack(view, callback);
                return;
            case 11:
                SWPEmptyState.runCallback(view, callback);
                return;
            default:
                TriggerEmptyState.runCallback(view, callback);
                return;
        }
    }
}
