/*
 * Lays out the review summary cards in a fixed order inside one lazy list item, with spacers
 * between them. The nominee, KYC, FATCA, address and segment cards forward edit requests to
 * selectedEditFlow. The view model supplies the investor type, the flow checks and the cheque
 * download. In the equity REKYC flow, the bank and segment cards are skipped when their data is
 * null.
 */
package com.elsavo.onboarding.equity.review

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.onboarding.mf.reviewscreen.reviewState.ReviewPrimaryState

@Composable
fun LazyItemScope.ReviewItemContent(
    obReviewInfo: ReviewPrimaryState,
    selectedEditFlow: (OBBlockName) -> Unit,
    viewModel: EquityReviewScreenViewModel
) {
    Spacer(modifier = Modifier.height(15.dp))
    // The trailing lambda is empty, so nothing from the PAN card reaches selectedEditFlow.
    LoadPanDetailCard(obReviewInfo.obPanDetail) {
    }
    Spacer(modifier = Modifier.height(15.dp))
    // A null or empty nominees list falls back to LoadNomineeCardNew with nomineesNew. Both
    // branches get the same opt-out flag.
    if (!obReviewInfo.nominees.isNullOrEmpty()) {
        LoadNomineeCard(
            nominee = obReviewInfo.nominees,
            nomineeOptedOut = obReviewInfo.nomineeOptedOut,
            selectedEditFlow = {
                selectedEditFlow(it)
            }
        )
    } else {
        LoadNomineeCardNew(
            nomineeList = obReviewInfo.nomineesNew,
            nomineeOptedOut = obReviewInfo.nomineeOptedOut,
            selectedEditFlow = {
                selectedEditFlow(it)
            }
        )
    }
    Spacer(modifier = Modifier.height(15.dp))
    LoadKYCCard(
        kycDetail = obReviewInfo.obInvestorInfo,
        selectedEditFlow = {
            selectedEditFlow(it)
        }
    )
    Spacer(modifier = Modifier.height(15.dp))
    LoadFatcaCard(
        fatcaDetail = obReviewInfo.obFatcaInfo,
        residentType = viewModel.getInvestorType(),
        selectedEditFlow = {
            selectedEditFlow(it)
        }
    )
    Spacer(modifier = Modifier.height(15.dp))
    // Outside REKYC the card always renders, even with a null bank. In REKYC with bank = null it
    // is skipped, but the spacers around it remain.
    if(!viewModel.isEquityREKYCFlow() || obReviewInfo.bank != null) {
        LoadBankCard(
            obBankDetail = obReviewInfo.bank,
            downLoadAction = {
                viewModel.downloadFile(
                    viewModel.getAccessToken(),
                    FIDownloadDocRequest(
                        FIDocDownloadType.InvestorCancelledCheque,
                        viewModel.getInvestorId(),
                        userBankId = obReviewInfo.bank?.userBankId
                    )
                )
            }
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
    LoadPermanentAddressScreen(obReviewInfo.address,viewModel,
        selectedEditFlow = {
            selectedEditFlow(it)
        }
    )
    // The spacer sits inside the condition, so a skipped segment card adds no gap before the
    // footer.
    if (!viewModel.isEquityREKYCFlow() || obReviewInfo.segmentActivation != null) {
        Spacer(modifier = Modifier.height(15.dp))
        LoadSegmentActivationCard(
            activation = obReviewInfo.segmentActivation,
            viewModel = viewModel,
            selectedEditFlow = {
                selectedEditFlow(it)
            }
        )
    }
    LoadReviewScreenFooter(viewModel)
}
