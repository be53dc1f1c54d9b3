/*
 * Lays out the review cards in a fixed vertical order inside one lazy list item: PAN, nominees,
 * KYC, FATCA, bank and permanent address, with spacers between them. Card data comes from a
 * ReviewPrimaryState snapshot. The view model decides whether the nominee section appears and
 * supplies the resident type for FATCA. The edit callback goes to every card except PAN and bank,
 * so taps there can route to the matching block's edit flow.
 */
package com.elsavo.onboarding.mf.reviewscreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.equity.review.LoadPanDetailCard
import com.elsavo.onboarding.equity.review.LoadNomineeCardNew
import com.elsavo.onboarding.equity.review.LoadNomineeCard
import com.elsavo.onboarding.equity.review.LoadKYCCard
import com.elsavo.onboarding.equity.review.LoadFatcaCard
import com.elsavo.onboarding.equity.review.LoadBankCard
import com.elsavo.onboarding.mf.reviewscreen.reviewState.ReviewPrimaryState
import com.elsavo.network.model.response.PanKycStatus

class ReviewUiItemContent(
    private val obReviewInfo: ReviewPrimaryState,
    private val viewModel: ReviewScreenViewModel,
    private val selectedEditFlow: (OBBlockName) -> Unit,
    private val panKycStatus: PanKycStatus?,
    private val isContinueCTAClickable: Boolean,
    private val reviewRedirection: (ReviewRedirectionAction) -> Unit,
    private val remSelectedData: (String?) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        ComponentDispatcher.spacerHeight(15f, Modifier)
        // PAN receives a no-op edit callback, so an edit tap on it does nothing.
        LoadPanDetailCard(
            obPanDetail = obReviewInfo.obPanDetail,
            selectedEditFlow = {}
        )

        // The nominee section, including its leading spacer, is skipped when isMFREKYCFlow()
        // returns true.
        if (!viewModel.isMFREKYCFlow())
            run {
                ComponentDispatcher.spacerHeight(15f, Modifier)
                val nominees = obReviewInfo.nominees
                // A non-empty nominees list uses LoadNomineeCard. A null or empty list falls back
                // to LoadNomineeCardNew with nomineesNew.
                if (!nominees.isNullOrEmpty())
                    LoadNomineeCard(
                        nominee = nominees,
                        nomineeOptedOut = obReviewInfo.nomineeOptedOut,
                        selectedEditFlow = selectedEditFlow
                    )
                else
                    LoadNomineeCardNew(
                        nomineeList = obReviewInfo.nomineesNew,
                        nomineeOptedOut = obReviewInfo.nomineeOptedOut,
                        selectedEditFlow = selectedEditFlow
                    )
            }
        Spacer(modifier = Modifier.height(15.dp))
        val obInvestorInfo = obReviewInfo.obInvestorInfo
        LoadKYCCard(
            kycDetail = obInvestorInfo,
            selectedEditFlow = selectedEditFlow
        )
        ComponentDispatcher.spacerHeight(15f, Modifier)
        LoadFatcaCard(
            fatcaDetail = obReviewInfo.obFatcaInfo,
            residentType = viewModel.getInvestorType(),
            selectedEditFlow = selectedEditFlow
        )
        // The bank card and its spacer appear only when bank is non-null. apply makes that detail
        // the receiver passed as obBankDetail.
        obReviewInfo.bank?.apply {
            ComponentDispatcher.spacerHeight(15f, Modifier)
            LoadBankCard(
                obBankDetail = this,
                downLoadAction = CancelledChequeDownloadAction(
                    viewModel = viewModel,
                    reviewInfo = obReviewInfo
                )
            )
        }
        ComponentDispatcher.spacerHeight(20f, Modifier)
        // Receives panKycStatus, isContinueCTAClickable and the redirection and selection
        // callbacks alongside the edit callback.
        LoadPermanentAddressScreen(
            address = obReviewInfo.address,
            viewModel = viewModel,
            panKycStatus = panKycStatus,
            isContinueCTAClickable = isContinueCTAClickable,
            reviewRedirection = reviewRedirection,
            remSelectedData = remSelectedData,
            selectedEditFlow = selectedEditFlow
        )
    }
}
