/*
 * Starts a download of the investor's cancelled cheque through the view model. The request is
 * built from the view model's access token and investor id, plus the bank entry held in the review
 * state.
 */
package com.elsavo.onboarding.mf.reviewscreen

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.reviewscreen.reviewState.ReviewPrimaryState

class CancelledChequeDownloadAction(
    private val viewModel: ReviewScreenViewModel,
    private val reviewInfo: ReviewPrimaryState
) : () -> Unit {
    override fun invoke() {
        viewModel.downloadFile(
            accessToken = viewModel.getAccessToken(),
            fIDownloadDocRequest = FIDownloadDocRequest(
                documentType = FIDocDownloadType.InvestorCancelledCheque,
                investorId = viewModel.getInvestorId(),
                userBankId = reviewInfo.bank?.userBankId
            )
        )
    }
}
