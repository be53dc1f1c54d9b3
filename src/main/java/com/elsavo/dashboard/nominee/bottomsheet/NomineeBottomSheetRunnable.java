package com.elsavo.dashboard.nominee.bottomsheet;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.elsavo.dashboard.nominee.offlinenominee.view.NomineeOfflineProcessFragment;
import com.elsavo.dashboard.view.adapter.FINewDashboardAdapter;
import com.elsavo.dashboard.view.fragments.FINewDashboardFragment;
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel;
import com.elsavo.databinding.FragmentMfInvestMoreBinding;
import com.elsavo.equity.scenes.order.FnoOrderFragment;
import com.elsavo.equity.scenes.order.OrderFragment;
import com.elsavo.equity.scenes.stocksip.EQCreateStockSIPFragment;
import com.elsavo.equity.scenes.stocksip.view.EQActiveStockSIPsFragment;
import com.elsavo.login.view.ChangePasswordActivity;
import com.elsavo.mutualfund.scenes.current_sip.view.MFSystematicPlanContainerFragment;
import com.elsavo.mutualfund.scenes.current_stp_edit.view.MFCurrentSTPEditFragment;
import com.elsavo.mutualfund.scenes.dialog.MFDeleteResultBottomSheet;
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet;
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet;
import com.elsavo.mutualfund.scenes.invest_more.view.MFInvestMoreFragment;
import com.elsavo.mutualfund.scenes.investment.view.MFInvestmentBasketOTPVerificationFragment;
import com.elsavo.mutualfund.scenes.investment.view.MFInvestmentConfirmationFragment;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.view.MFCapitalGainFragment;
import com.elsavo.mutualfund.scenes.redeem.bottomsheet.RedeemInfoBottomSheet;
import com.elsavo.mutualfund.scenes.redeem.view.RedeemConfirmFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.firebase.inappmessaging.internal.ForegroundNotifier;
import com.google.firebase.installations.FirebaseInstallations;
import com.microsoft.clarity.e.n;
import com.microsoft.clarity.f.f;

/** Shared runnable; {@code id} selects which target's task to run. */
public final class NomineeBottomSheetRunnable implements Runnable {
    /**
     * Each id fixes both the handler and the type target must have. Ids are shared across
     * unrelated screens, so renumbering a case changes what every creator passing that number
     * runs.
     */
    public final int id;
    /**
     * Held as Object and cast only in run. A target of the wrong type for its id is accepted here
     * and fails with ClassCastException only when the task runs.
     */
    public final Object target;

    public NomineeBottomSheetRunnable(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Ids 0 to 28 have their own case; any other value, negative included, falls to the last
        // branch.
        switch (this.id) {
            // Cases 0 to 2 serve the nominee sheets and the offline nominee screen.
            case 0:
                NomineeFailureBottomSheet.dismissAfterDelay((NomineeFailureBottomSheet) this.target);
                return;
            case 1:
                NomineeSuccessBottomSheet.onAutoDismissTimeout((NomineeSuccessBottomSheet) this.target);
                return;
            case 2:
                NomineeOfflineProcessFragment.handleDownloadClick((NomineeOfflineProcessFragment) this.target);
                return;
            case 3:
                FINewDashboardAdapter.AccountAggViewHolder.unbindComposeView((FINewDashboardAdapter.AccountAggViewHolder) this.target);
                return;
            case 4:
                FINewDashboardFragment.triggerInitBanner((FINewDashboardFragment) this.target);
                return;
            case 5:
                FIDashboardViewModel.retryAccountAggregationSummary((FIDashboardViewModel) this.target);
                return;
            case 6:
                FnoOrderFragment.handleOrderConfirmationCallback((FnoOrderFragment) this.target);
                return;
            case 7:
                OrderFragment.handleOrderConfirmationCallback((OrderFragment) this.target);
                return;
            // From here on, several targets are views or bindings rather than the screen owning
            // the handler, such as an AutoCompleteTextView here and a ScrollView for case 14.
            case 8:
                EQCreateStockSIPFragment.handleViewCallback((AutoCompleteTextView) this.target);
                return;
            case 9:
                EQActiveStockSIPsFragment.processImageAndTextCallback((AppCompatTextView) this.target);
                return;
            case 10:
                ChangePasswordActivity.setListenerCallback((AppCompatEditText) this.target);
                return;
            case 11:
                MFSystematicPlanContainerFragment.setViewPagerBindingCallback((MFSystematicPlanContainerFragment) this.target);
                return;
            case 12:
                MFCurrentSTPEditFragment.observersCallback((MFCurrentSTPEditFragment) this.target);
                return;
            case 13:
                MFDeleteResultBottomSheet.setTriggersCallback((MFDeleteResultBottomSheet) this.target);
                return;
            case 14:
                MFOtpBottomSheet.scrollToBottom((ScrollView) this.target);
                return;
            case 15:
                MFSuccessBottomSheet.setTriggersCallback((MFSuccessBottomSheet) this.target);
                return;
            case 16:
                MFInvestMoreFragment.showTooltipCallback((FragmentMfInvestMoreBinding) this.target);
                return;
            case 17:
                MFInvestmentBasketOTPVerificationFragment.observerCallback((MFInvestmentBasketOTPVerificationFragment) this.target);
                return;
            case 18:
                MFInvestmentConfirmationFragment.observersCallback((MFInvestmentConfirmationFragment) this.target);
                return;
            // The capital gain handler takes the RedeemInfoBottomSheet, not the capital gain
            // fragment itself.
            case 19:
                MFCapitalGainFragment.setupClickListenersCallback((RedeemInfoBottomSheet) this.target);
                return;
            case 20:
                RedeemConfirmFragment.observerCallback((RedeemConfirmFragment) this.target);
                return;
            // From this case on, targets are library objects, and each must be exactly the type
            // cast to below.
            case 21:
                WorkInitializer.b((WorkInitializer) this.target);
                return;
            case 22:
                BottomAppBar.a((View) this.target);
                return;
            case 23:
                CarouselLayoutManager.a((CarouselLayoutManager) this.target);
                return;
            case 24:
                DateSelector.a((EditText) this.target);
                return;
            // Calls the orchestrator directly instead of going through a static helper.
            case 25:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 26:
                ForegroundNotifier.a((ForegroundNotifier) this.target);
                return;
            case 27:
                FirebaseInstallations.d((FirebaseInstallations) this.target);
                return;
            case 28:
                n.b((n) this.target);
                return;
            // Reached for 29 and for every id without a case, so an unknown id still casts target
            // to f and may throw.
            default:
                f.h((f) this.target);
                return;
        }
    }
}
