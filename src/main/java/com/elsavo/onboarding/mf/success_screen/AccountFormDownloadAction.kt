/*
 * Click handler that asks the documents view model to download the account opening form for the
 * current investor.
 */
package com.elsavo.onboarding.mf.success_screen

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

internal class AccountFormDownloadAction(
    private val viewModel: ONRIDocumentsDownloadViewModel,
) : () -> Unit {
    override fun invoke() {
        // The token and investor id are fetched on each tap, not at construction, so every tap
        // uses the view model's current values.
        viewModel.downloadFile(
            viewModel.getAccessToken(),
            FIDownloadDocRequest(FIDocDownloadType.MFAccountOpenForm,
                viewModel.getInvestorId()
            )
        )
    }
}
