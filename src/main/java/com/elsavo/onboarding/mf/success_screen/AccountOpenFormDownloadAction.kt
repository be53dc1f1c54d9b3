/*
 * A no-argument click callback that asks the view model to download the signed mutual-fund account
 * opening form for the current investor, using the view model's access token.
 */
package com.elsavo.onboarding.mf.success_screen

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadCompletedViewModel

class AccountOpenFormDownloadAction(private val viewModel: NRIDocumentsDownloadCompletedViewModel) : () -> Unit{
    override fun invoke() {
        viewModel.downloadDocument(viewModel.getAccessToken(),
            FIDownloadDocRequest(FIDocDownloadType.MFAccountOpeningFormSigned, viewModel.getInvestorId()))
    }
}
