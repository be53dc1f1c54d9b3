package com.elsavo.onboarding.equity.success

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

/**
 * Click action for the DDPI document. The access token and investor id are read again on every
 * click.
 */
internal class DdpiDownload(
    private val viewModel: ONRIDocumentsDownloadViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.downloadFile(
            viewModel.accessToken,
            FIDownloadDocRequest(
                FIDocDownloadType.EQDdpi,
                viewModel.investorId
            )
        )
    }
}
