/*
 * Invoked as a function, it starts equity registration for the selected investor through the view
 * model.
 */
package com.elsavo.equity.scenes

import com.elsavo.equity.service.network.EquityViewModel
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBProductInvestorInfoRequest

class HandleUserStatusInitiateRegistration(
    private val viewModel: EquityViewModel,
    private val activity: EquityActivity
) : () -> Unit {
    override fun invoke() {
        val investors = viewModel.selectedInvestor()
        // Does nothing while the activity is loading or no investor is selected; otherwise it
        // sends the pan, the id and a true flag.
        if (!activity.isLoading && investors != null) {
            viewModel.initiateEQRegistration(
                OBProductInvestorInfoRequest(investors.pan, investors.investorId.toString(), FIProductNew.Equity, true)
            )
        }
    }
}
