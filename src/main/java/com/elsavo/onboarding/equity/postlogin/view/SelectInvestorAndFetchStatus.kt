/*
 * Tap handler that first records the tapped investor as selected, then requests the equity profile
 * status through the view model.
 */
package com.elsavo.onboarding.equity.postlogin.view

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.EquityInvestorBo
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.equity.postlogin.viewmodel.EquityContinueRegViewModel

class SelectInvestorAndFetchStatus(
    private val item: EquityInvestorBo,
    private val viewModel: EquityContinueRegViewModel
) : () -> Unit {
    override fun invoke() {
        item.investorId?.also {
            viewModel.updateSelectedInvestorId(it)
        }
        with(viewModel) {
            // The investor id sent here is read from OBDataStore.getInvestorID(), not from item;
            // when item.investorId is null, no selection update happens first.
            fetchProfileStatusAPI(fiAccessToken(), OBDataStore.getInvestorID(), FIProductNew.Equity.value)
        }
    }
}
