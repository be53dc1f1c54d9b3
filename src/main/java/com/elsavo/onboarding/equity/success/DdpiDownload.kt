/*
 * Two no-argument download actions request the DDPI document for the current investor, each
 * against a different view model type, so either can serve as a plain callback.
 */
package com.elsavo.onboarding.equity.success

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

class DdpiDownload(
    private val viewModel: ONDDocumentsDownloadViewModel,
) : () -> Unit {
    override fun invoke() {
        // The token and investor id are read at each call.
        viewModel.downloadFile(
            viewModel.fiAccessToken(),
            FIDownloadDocRequest(
                FIDocDownloadType.EQDdpi,
                viewModel.getInvestorId(),
            ),
        )
    }
}


internal class OnriDdpiDownload(
    private val viewModel: ONRIDocumentsDownloadViewModel,
) : () -> Unit {
    override fun invoke() {
        // The token comes from getAccessToken here, unlike fiAccessToken in DdpiDownload.
        viewModel.downloadFile(
            viewModel.getAccessToken(),
            FIDownloadDocRequest(
                FIDocDownloadType.EQDdpi,
                viewModel.getInvestorId()
            )
        )
    }
}
