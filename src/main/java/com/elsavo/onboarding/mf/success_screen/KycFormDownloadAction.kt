/*
 * Wraps a view-model call as a no-argument function: each invocation asks the view model to
 * download the customer-signed MF KYC form, using its current access token and investor id.
 */
package com.elsavo.onboarding.mf.success_screen

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadCompletedViewModel

class KycFormDownloadAction(
    private val viewModel: NRIDocumentsDownloadCompletedViewModel
) : () -> Unit {
    override fun invoke() {
        with(viewModel) {
            downloadDocument(
                getAccessToken(), FIDownloadDocRequest(
                    FIDocDownloadType.MFKycFormCustomerSigned,
                    getInvestorId()
                )
            )
        }
    }
}
