/*
 * Turns one download request into a no-argument function, so a caller can start the
 * account-opening form download without building the request itself.
 */
package com.elsavo.onboarding.mf.doc_download

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadViewModel

internal class AccountOpenFormDownload(private val viewModel: NRIDocumentsDownloadViewModel) : () -> Unit {
    override fun invoke() {
        // The access token and investor id are read from the view model each time this runs.
        viewModel.downloadDocument(
            viewModel.accessToken,
            FIDownloadDocRequest(
                FIDocDownloadType.MFAccountOpenForm,
                viewModel.investorId,
            )
        )
    }
}
