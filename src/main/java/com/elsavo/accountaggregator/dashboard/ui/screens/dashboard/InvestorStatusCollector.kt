/*
 * Bridges a Unit flow to the view model: each emission triggers a status check for the selected
 * investor, and the emitted value is ignored.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.dashboard

import kotlinx.coroutines.flow.FlowCollector

/**
 * [InvestorStatusCollector] for invoking [WealthDashboardViewModel.checkAccountAggStatusForSelectedInvestor] function
 * on each emitted [Unit]
 */
internal class InvestorStatusCollector(
    private val viewModel: WealthDashboardViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.checkAccountAggStatusForSelectedInvestor()
    }

}
