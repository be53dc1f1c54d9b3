/*
 * Shows the investor picker bottom sheet. The cached customer statuses become investor entries,
 * and both closing paths lead back into the activity through small callback objects.
 */
package com.elsavo.dashboard.view

import androidx.compose.runtime.Composable
import com.elsavo.dashboard.compose.commonComponent.InvestorSelectionBottomSheet
import com.elsavo.dashboard.compose.view.getInvestorListFromMelriNexCache
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerStatus

/**
 * Content of the investor selection bottom sheet built from the cached Volt Money customers.
 */
internal class InvestorSelectionSheetContent(
    private val voltCustomersList: List<MelriNexCustomerStatus>,
    private val activity: FIDashboardActivity
) {
    /**
     * Invoking an instance like a function emits the sheet, so it has to be called from a
     * composable context.
     */
    @Composable
    operator fun invoke() {
        // Both callbacks end in activity.removeComposeView(). The selection callback first fetches
        // details, but only when the chosen investorId is non-null.
        InvestorSelectionBottomSheet(
            getInvestorListFromMelriNexCache(
                voltCustomersList
            ),
            InvestorSelectedCallback(activity),
            RemoveComposeViewCallback(activity),
            true
        )
    }
}
