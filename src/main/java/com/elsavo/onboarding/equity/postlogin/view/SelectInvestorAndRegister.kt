package com.elsavo.onboarding.equity.postlogin.view

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.EquityInvestorBo
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.onboarding.equity.postlogin.viewmodel.EquityContinueRegViewModel

class SelectInvestorAndRegister(
    private val item: EquityInvestorBo,
    private val viewModel: EquityContinueRegViewModel,
    private val showLoader: MutableState<Boolean>
) : () -> Unit {
    /**
     * The selected id is updated on every tap, but a null investorId leaves the previous selection
     * in place.
     */
    override fun invoke() {
        item.investorId?.also {
            viewModel.updateSelectedInvestorId(it)
        }
        // While the loader is showing no new registration starts, so repeated taps during a
        // request send only one; the request carries a null investorId when the item has none.
        if (!showLoader.value) {
            viewModel.initiateEQRegistration(
                OBProductInvestorInfoRequest(
                    product = FIProductNew.Equity,
                    investorId = item.investorId,
                    rekyc = false
                )
            )
        }
    }
}
