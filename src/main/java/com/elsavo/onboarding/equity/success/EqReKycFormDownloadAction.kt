/*
 * Asks the view model to download the equity re-KYC form: invoking this object builds a request
 * from the form type and the view model's investor id, then passes it to downloadFile with the
 * view model's access token.
 */
package com.elsavo.onboarding.equity.success

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

class EqReKycFormDownloadAction(
    private val viewModel: ONRIDocumentsDownloadViewModel,
) {
    operator fun invoke() {
        viewModel.downloadFile(
            accessToken = viewModel.fiAccessToken(),
            fIDownloadDocRequest = FIDownloadDocRequest(
                documentType = FIDocDownloadType.EQReKYCForm,
                investorId = viewModel.getInvestorId()
            )
        )
    }
}
