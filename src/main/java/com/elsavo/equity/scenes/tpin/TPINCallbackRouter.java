package com.elsavo.equity.scenes.tpin;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elsavo.equity.scenes.transaction.TransactionFragment;
import com.elsavo.equity.scenes.transaction.TransactionOrderFragment;
import com.elsavo.equity.scenes.transaction.TransactionTradeFragment;
import com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSTPFragment;
import com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentTriggerFragment;
import com.elsavo.mutualfund.scenes.current_sip.view.MFSystematicPlanContainerFragment;
import com.elsavo.mutualfund.scenes.insights.view.FIInsightsFragment;
import com.elsavo.mutualfund.scenes.invest_more.view.MFInvestMoreFragment;
import com.elsavo.mutualfund.scenes.notifications.view.NotificationFragment;
import com.elsavo.mutualfund.scenes.pendingpayment.view.MFPendingAlertConfirmationFragment;
import com.elsavo.mutualfund.scenes.pendingpayment.view.MFPendingPaymentConfirmationFragment;
import com.elsavo.mutualfund.scenes.pendingpayment.view.MFPendingPaymentFragment;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.AssestAllocationFragment;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioContainerFragment;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioSchemeInfoFragment;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioSummaryExternalFragment;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioSummaryTabContainerFragment;
import com.elsavo.mutualfund.scenes.recent_transactions.view.MFCompletedTransactionListFragment;
import com.elsavo.mutualfund.scenes.recent_transactions.view.MFPendingTransactionsFragment;
import com.elsavo.mutualfund.scenes.recent_transactions.view.MFRecentTransactionFragment;
import com.elsavo.mutualfund.scenes.scheme_detail.view.MFSchemeDetailFragment;
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeFilterFragment;
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeSearchFragment;
import com.elsavo.mutualfund.scenes.transactions.MFTransactionsFragment;
import com.elsavo.push.NotificationActivity;
import com.elsavo.push.PushFirebaseMessagingService;
import com.elsavo.referral.view.FIShareReferralFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The selector picks both the handler and the type that target is cast to. So target must match
 * the selector and the interface the instance is registered under. A mismatched pair compiles, but
 * throws ClassCastException only when the callback fires.
 */
public final class TPINCallbackRouter implements
        ActivityResultCallback,
        TabLayoutMediator.TabConfigurationStrategy,
        SwipeRefreshLayout.OnRefreshListener,
        FragmentResultListener,
        OnCompleteListener,
        SynchronizationGuard.CriticalSection {

    // Chooses which target and handler each callback is routed to.
    public final int selector;
    public final Object target;

    /**
     * Selector 28 runs the Uploader step. Every other selector assumes target is a
     * ClientHealthMetricsStore, including selectors meant for the other interfaces.
     */
    @Override
    public Object execute() {
        switch (this.selector) {
            case 28: {
                return Uploader.c((Uploader) this.target);
            }
            default: {
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            }
        }
    }

    /**
     * The result is treated as an ActivityResult for selectors 0, 10, 11 and 25, and as a Boolean
     * for all others.
     */
    @Override
    public void onActivityResult(final Object result) {
        switch (this.selector) {
            case 0: {
                TPINActivity.onCdslActivityResult((TPINActivity) this.target, (ActivityResult) result);
                break;
            }
            case 10: {
                MFPendingAlertConfirmationFragment.handleStartPGResult((MFPendingAlertConfirmationFragment) this.target, (ActivityResult) result);
                break;
            }
            case 11: {
                MFPendingPaymentConfirmationFragment.MyLifecycleObserver.onActivityResult((MFPendingPaymentConfirmationFragment.MyLifecycleObserver) this.target, (ActivityResult) result);
                break;
            }
            case 25: {
                NotificationActivity.handleActivityResult((NotificationActivity) this.target, (ActivityResult) result);
                break;
            }
            // Default catches every selector not listed above. A permission launcher must
            // therefore use a selector outside 0, 10, 11 and 25.
            default: {
                // Unboxing throws NullPointerException if result is null, before the fragment
                // handler runs.
                final boolean granted = (Boolean) result;
                FIShareReferralFragment.onPermissionResult((FIShareReferralFragment) this.target, granted);
                break;
            }
        }
    }

    /**
     * Selector is not consulted. Target must be a PushFirebaseMessagingService whenever this is
     * registered as a task listener.
     */
    @Override
    public void onComplete(final Task task) {
        PushFirebaseMessagingService.handleNewTokenTask((PushFirebaseMessagingService) this.target, task);
    }

    /**
     * Selectors without a case fall to MFSchemeFilterFragment. A wrong selector therefore fails at
     * the cast rather than configuring another screen's tabs.
     */
    @Override
    public void onConfigureTab(final TabLayout.Tab tab, final int position) {
        switch (this.selector) {
            case 1: {
                TransactionFragment.configureTab((TransactionFragment) this.target, tab, position);
                break;
            }
            case 6: {
                MFSystematicPlanContainerFragment.configureTab((MFSystematicPlanContainerFragment) this.target, tab, position);
                break;
            }
            case 7: {
                FIInsightsFragment.configureTab((FIInsightsFragment) this.target, tab, position);
                break;
            }
            case 9: {
                NotificationFragment.configureTab((NotificationFragment) this.target, tab, position);
                break;
            }
            case 14: {
                MFPortfolioContainerFragment.configureTab((MFPortfolioContainerFragment) this.target, tab, position);
                break;
            }
            case 17: {
                MFPortfolioSummaryTabContainerFragment.configureTab((MFPortfolioSummaryTabContainerFragment) this.target, tab, position);
                break;
            }
            case 20: {
                MFRecentTransactionFragment.configureTabView((MFRecentTransactionFragment) this.target, tab, position);
                break;
            }
            case 21: {
                MFSchemeDetailFragment.configureTab((MFSchemeDetailFragment) this.target, tab, position);
                break;
            }
            default: {
                MFSchemeFilterFragment.configureTabView((MFSchemeFilterFragment) this.target, tab, position);
                break;
            }
        }
    }

    /**
     * Selector is not consulted. Target must be an MFPendingPaymentFragment whenever this is
     * registered as a fragment result listener.
     */
    @Override
    public void onFragmentResult(final String requestKey, final Bundle result) {
        MFPendingPaymentFragment.onRefreshResult((MFPendingPaymentFragment) this.target, requestKey, result);
    }

    /**
     * Unlisted selectors, including those meant for tabs or results, all reach
     * MFTransactionsFragment at the default.
     */
    @Override
    public void onRefresh() {
        switch (this.selector) {
            case 2: {
                TransactionOrderFragment.onRefresh((TransactionOrderFragment) this.target);
                break;
            }
            case 3: {
                TransactionTradeFragment.onRefreshRequested((TransactionTradeFragment) this.target);
                break;
            }
            case 4: {
                MFCurrentSTPFragment.onRefreshRequested((MFCurrentSTPFragment) this.target);
                break;
            }
            case 5: {
                MFCurrentTriggerFragment.reloadTriggers((MFCurrentTriggerFragment) this.target);
                break;
            }
            case 8: {
                MFInvestMoreFragment.reloadInvestedSchemes((MFInvestMoreFragment) this.target);
                break;
            }
            case 13: {
                AssestAllocationFragment.onRefreshGoals((AssestAllocationFragment) this.target);
                break;
            }
            case 15: {
                MFPortfolioSchemeInfoFragment.onPullDownRefresh((MFPortfolioSchemeInfoFragment) this.target);
                break;
            }
            case 16: {
                MFPortfolioSummaryExternalFragment.onSwipeRefresh((MFPortfolioSummaryExternalFragment) this.target);
                break;
            }
            case 18: {
                MFCompletedTransactionListFragment.refreshOnSwipe((MFCompletedTransactionListFragment) this.target);
                break;
            }
            case 19: {
                MFPendingTransactionsFragment.onSwipeRefresh((MFPendingTransactionsFragment) this.target);
                break;
            }
            case 23: {
                MFSchemeSearchFragment.refreshSchemes((MFSchemeSearchFragment) this.target);
                break;
            }
            default: {
                MFTransactionsFragment.onPullToRefresh((MFTransactionsFragment) this.target);
                break;
            }
        }
    }

    /**
     * Target is kept as Object so one class can hold any routed receiver. Nothing here checks it
     * against the selector.
     */
    public TPINCallbackRouter(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }
}
