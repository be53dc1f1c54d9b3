/*
 * Click handler that downloads the investor's form through the view model.
 */
package com.elsavo.onboarding.mf.success_screen

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel

class AccountDownloadClick(private val viewModel: ONDDocumentsDownloadViewModel) : Function0<Unit> {
    override fun invoke() {
        // Requests the account-opening form, or the e-signed re-KYC form when the re-KYC flow is
        // active; a null access token is sent as an empty string.
        viewModel.downloadFile(
            viewModel.fiAccessToken().orEmpty(),
            FIDownloadDocRequest(
                FIDocDownloadType.MFAccountOpenForm.takeUnless { viewModel.isMFREKYCFlow() }
                    ?: FIDocDownloadType.MFReKYCESignedForm,
                viewModel.getInvestorId()
            )
        )
    }
}
