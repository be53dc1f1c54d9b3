/*
 * Packages the account opening form download as a no-argument function, usable wherever a plain
 * callback is expected.
 */
package com.elsavo.onboarding.equity.success

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel

class AccountOpeningFormDownload(
    private val viewModel: ONDDocumentsDownloadViewModel,
) : () -> Unit {
    override fun invoke() {
        // The token and investor id are read at each call, not at construction.
        viewModel.downloadFile(
            viewModel.fiAccessToken(),
            FIDownloadDocRequest(
                FIDocDownloadType.EQESignAccountOpeningForm,
                viewModel.getInvestorId(),
            ),
        )
    }
}
