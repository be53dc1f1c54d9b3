/*
 * Click handler that asks the shared download view model to fetch the equity DDPI form for the
 * current investor. It reads the access token and investor id fresh on every click.
 */
package com.elsavo.onboarding.equity.success

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel

class DdpiFormDownloadClick(
    private val viewModel: ONDDocumentsDownloadViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.downloadFile(
            viewModel.fiAccessToken(),
            FIDownloadDocRequest(
                FIDocDownloadType.EQDdpi,
                viewModel.getInvestorId()
            )
        )
    }
}
