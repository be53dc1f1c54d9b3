/*
 * Invoked as a function, it reads the selected investor and calls fetchOBInitialAPIs for the
 * equity product with the access token and lookup request.
 */
package com.elsavo.equity.scenes

import com.elsavo.equity.service.network.EquityViewModel
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.FILookUpRequest

class HandleUserStatusFetchOBInitialApis(private val viewModel: EquityViewModel) : () -> Unit {
    override fun invoke() {
        val investors = viewModel.selectedInvestor()
        // With no investor selected the id is null, and the call still goes ahead.
        viewModel.fetchOBInitialAPIs(
            viewModel.fiAccessToken(),
            investors?.investorId?.toString(),
            FIProductNew.Equity.value,
            FILookUpRequest(viewModel.getLookupRequest()),
            null
        )
    }
}
