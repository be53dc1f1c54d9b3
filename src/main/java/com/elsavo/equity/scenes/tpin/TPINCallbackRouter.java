/*
 * Routes callbacks from six listener interfaces (activity results, tab configuration, swipe
 * refresh, fragment results, Play services Task completion and the transport synchronization
 * critical section) to one target object. The handler is picked by an integer selector fixed at
 * construction. Each instance pairs one target with one selector, so the target's type must match
 * the cast that selector uses in whichever callback actually fires. A mismatch throws
 * ClassCastException when the callback runs, not when the router is built. In onActivityResult,
 * onConfigureTab and onRefresh, selectors without a case do nothing; execute and onComplete cast
 * the target for every selector.
 */
package com.elsavo.equity.scenes.tpin;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elsavo.equity.scenes.transaction.TransactionOrderFragment;
import com.elsavo.equity.scenes.transaction.TransactionTradeFragment;
import com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSTPFragment;
import com.elsavo.mutualfund.scenes.insights.view.FIInsightsFragment;
import com.elsavo.mutualfund.scenes.pendingpayment.view.MFPendingPaymentFragment;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioSchemeInfoFragment;
import com.elsavo.mutualfund.scenes.recent_transactions.view.MFCompletedTransactionListFragment;
import com.elsavo.mutualfund.scenes.recent_transactions.view.MFPendingTransactionsFragment;
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeFilterFragment;
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeSearchFragment;
import com.elsavo.mutualfund.scenes.transactions.MFTransactionsFragment;
import com.elsavo.push.NotificationActivity;
import com.elsavo.push.PushFirebaseMessagingService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TPINCallbackRouter implements
        ActivityResultCallback,
        TabLayoutMediator.TabConfigurationStrategy,
        SwipeRefreshLayout.OnRefreshListener,
        FragmentResultListener,
        OnCompleteListener,
        SynchronizationGuard.CriticalSection {

    // Chooses which target and handler each callback is routed to.
    public final int selector;
    /**
     * Typed as Object so one router class can wrap activities, fragments, services and stores;
     * each callback casts it to the type its selector expects.
     */
    public final Object target;

    /**
     * Every selector assumes target is a ClientHealthMetricsStore, including selectors meant for
     * the other interfaces.
     */
    @Override
    public Object execute() {
        // Only a default branch exists, so the selector never changes what execute returns.
        switch (this.selector) {
            default: {
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            }
        }
    }

    /**
     * Only selector 25 has a handler; it takes the result as an ActivityResult.
     */
    @Override
    public void onActivityResult(final Object result) {
        switch (this.selector) {
            case 25: {
                // The raw result is cast to ActivityResult, so this router must be registered with
                // a launcher whose contract yields ActivityResult; any other result type throws
                // here.
                NotificationActivity.handleActivityResult((NotificationActivity) this.target, (ActivityResult) result);
                break;
            }
        }
    }

    /**
     * There is no selector check, so any router that receives a Task completion hands it to its
     * target as a PushFirebaseMessagingService.
     */
    @Override
    public void onComplete(final Task task) {
        ((PushFirebaseMessagingService) this.target).onNewTokenTaskComplete(task);
    }

    /**
     * Only selector 7 has a handler; other selectors leave the tab as it is.
     */
    @Override
    public void onConfigureTab(final TabLayout.Tab tab, final int position) {
        switch (this.selector) {
            case 7: {
                ((FIInsightsFragment) this.target).configureTab(tab, position);
                break;
            }
        }
    }

    /**
     * No fragment result has a handler here.
     */
    @Override
    public void onFragmentResult(final String requestKey, final Bundle result) {
    }

    /**
     * Unlisted selectors do nothing.
     */
    @Override
    public void onRefresh() {
        // Each listed selector fixes both the fragment type of the cast and the reload method
        // called. For example, a router built with selector 18 casts to
        // MFCompletedTransactionListFragment and calls refreshRecentTransactions. Selectors 2 and
        // 3 call the same method name on two different fragment types.
        switch (this.selector) {
            case 2: {
                ((TransactionOrderFragment) this.target).fetchBookList();
                break;
            }
            case 3: {
                ((TransactionTradeFragment) this.target).fetchBookList();
                break;
            }
            case 4: {
                ((MFCurrentSTPFragment) this.target).onRefreshRequested();
                break;
            }
            case 15: {
                ((MFPortfolioSchemeInfoFragment) this.target).refreshSchemeInfoData();
                break;
            }
            case 18: {
                ((MFCompletedTransactionListFragment) this.target).refreshRecentTransactions();
                break;
            }
            case 19: {
                ((MFPendingTransactionsFragment) this.target).refreshRecentTransactions();
                break;
            }
            case 23: {
                ((MFSchemeSearchFragment) this.target).fetchAPISchemesList();
                break;
            }
        }
    }

    /**
     * Stores the pair without checking it; a target of the wrong type fails only when a callback
     * casts it.
     */
    public TPINCallbackRouter(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }
}
