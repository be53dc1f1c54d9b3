/*
 * Callable that asks the view model to download the equity account-opening form with KYC for the
 * current investor.
 */
package com.elsavo.onboarding.equity.success

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

internal class KycFormDownloadOne(
    private val viewModel: ONRIDocumentsDownloadViewModel,
) : () -> Unit {
    override fun invoke() {
        // Reads the token and investor ID fresh on each call, not at construction.
        viewModel.downloadFile(
            viewModel.getAccessToken(),
            FIDownloadDocRequest(
                FIDocDownloadType.EQAccountOpeningFormWithKYC,
                viewModel.getInvestorId()
            )
        )
    }
}
