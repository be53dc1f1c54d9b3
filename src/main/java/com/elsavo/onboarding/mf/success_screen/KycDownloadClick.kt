/*
 * Implements a no-argument click callback that asks the view model to download the e-signed KYC
 * form for the current investor, using the view model's access token.
 */
package com.elsavo.onboarding.mf.success_screen

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel

internal class KycDownloadClick(
    private val viewModel: ONDDocumentsDownloadViewModel
) : Function0<Unit> {

    override fun invoke() {
        // With orEmpty, a null token still reaches downloadFile as an empty string instead of
        // null.
        viewModel.downloadFile(
            viewModel.fiAccessToken().orEmpty(),
            FIDownloadDocRequest(
                FIDocDownloadType.MFESignedKycForm,
                viewModel.getInvestorId()
            )
        )
    }
}
