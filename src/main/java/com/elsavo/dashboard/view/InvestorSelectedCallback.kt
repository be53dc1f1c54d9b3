package com.elsavo.dashboard.view

import com.elsavo.dashboard.compose.view.InvestorData

/**
 * Called when an investor is picked in the investor selection bottom sheet:
 * fetches that investor's Volt Money details and closes the sheet.
 */
internal class InvestorSelectedCallback(private val activity: FIDashboardActivity) : (InvestorData) -> Unit {
    override fun invoke(selectedData: InvestorData) {
        // A null investorId skips the fetch, but the sheet is still closed below.
        selectedData.investorId?.apply {
            activity.viewModel.fetchMelriNexCustomerDetails(this)
        }
        activity.removeComposeView()
    }
}
