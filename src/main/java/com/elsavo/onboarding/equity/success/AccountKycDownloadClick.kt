/*
 * Click handler that asks the shared download view model to fetch the equity e-sign account
 * opening form for the current investor. The token and investor id are read from the view model on
 * each click.
 */
package com.elsavo.onboarding.equity.success

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel

class AccountKycDownloadClick(
    private val viewModel: ONDDocumentsDownloadViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.downloadFile(
            viewModel.fiAccessToken(),
            FIDownloadDocRequest(
                FIDocDownloadType.EQESignAccountOpeningForm,
                viewModel.getInvestorId()
            )
        )
    }
}
