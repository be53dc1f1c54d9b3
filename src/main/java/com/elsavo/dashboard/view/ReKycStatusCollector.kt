package com.elsavo.dashboard.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's re-KYC state and passes each value to the activity.
 */
internal class ReKycStatusCollector(
    private val activity: FIDashboardActivity
) {
    suspend operator fun invoke(viewLifecycleCoroutineScope: CoroutineScope) {
        // collectLatest drops work for an older state when a newer one arrives, and this call
        // suspends while collecting.
        activity.viewModel.reKYCState.collectLatest() {
            activity.handleReKycState(it)
        }
    }
}
