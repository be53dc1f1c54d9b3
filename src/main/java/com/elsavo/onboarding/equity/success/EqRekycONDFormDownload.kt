/*
 * A no-argument callable that, when invoked, asks the view model to download the
 * EQReKycESignedForm document for the stored investor using the stored access token.
 */
package com.elsavo.onboarding.equity.success

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel

class EqRekycONDFormDownload(
    private val viewModel: ONDDocumentsDownloadViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.downloadFile(
            viewModel.fiAccessToken(),
            FIDownloadDocRequest(
                FIDocDownloadType.EQReKycESignedForm,
                viewModel.getInvestorId()
            )
        )
    }
}
