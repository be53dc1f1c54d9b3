/*
 * Builds the rows of a lazy list for the equity client information screen: one header item, then,
 * when allowed, one card for each cached equity investor. The class is itself a function of
 * LazyListScope, so a caller applies an instance to a lazy column's scope. It reads shared
 * MutableState values for loading, navigation, address and the blocked-bank dialog, and writes the
 * loader and dialog states from card callbacks. A download tap starts equity registration through
 * the view model, which reports the result on its own flow.
 */
package com.elsavo.onboarding.equity.postlogin.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.EQUserInfoResponse
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.onboarding.equity.postlogin.viewmodel.EquityContinueRegViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.utils.Utils

/**
 * All state holders come from the caller, so writes made here are seen by whatever else observes
 * the same MutableState objects.
 */
private class EquityClientInformationListContent(
    private val viewModel: EquityContinueRegViewModel,
    private val cachedEqUsersList: EQUserInfoResponse?,
    private val showloader: MutableState<Boolean>,
    private val formViewModel: FormViewModel,
    private val isNavigation: MutableState<Boolean>,
    private val fiAddress: MutableState<FIReachUsResponse>,
    private val showBlockedBank: MutableState<Pair<Boolean, String>>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            EquityInfoItemContent(viewModel, showloader)(this)
        }

        // Computed once for each invoke and passed to every card; it is true only when exactly one
        // investor is cached and that investor is Registered.
        val isHavingDownloadListAlone = viewModel.isHavingDownloadListAlone()

        // Non-FIA flavors always get the card list. The FIA flavor gets it only when the first
        // cached investor has partnerEqAccepted true and a status other than NotEnabled; otherwise
        // only the header shows.
        if (!Utils.isFIAFlavor() || Utils.isFIAFlavor() && viewModel.checkIsPartnerAccepted()) {

            // A null response or null data list adds no cards.
            cachedEqUsersList?.data?.let { rawData ->
                lazyColumn.itemsIndexed(
                    items = rawData
                ) { index, _ ->
                    val data = rawData[index]

                    // Actions stay disabled while loading or navigating
                    val isEnableDownloadButton =
                        !showloader.value && !isNavigation.value

                    // Setting the loader first makes isEnableDownloadButton false on
                    // recomposition, which disables actions on every card while the request runs.
                    val onClickDownload: () -> Unit = {
                        showloader.value = true
                        viewModel.initiateEQRegistration(
                            OBProductInvestorInfoRequest(investorId = data.investorId, product = FIProductNew.Equity)
                        )
                    }

                    // A null investorId is stored as an empty string.
                    val onClickMandateStatus: () -> Unit = {
                        viewModel.updateSelectedInvestorId(data.investorId ?: "")
                    }

                    // Remembered so the same lambda instance survives recomposition of this item;
                    // it only raises the blocked-bank dialog with the tapped bank name.
                    val onClickBrokerImage = remember {
                        { bankName: String -> showBlockedBank.value = Pair(true, bankName) }
                    }

                    EquityClientCard(
                        viewModel = formViewModel,
                        item = data,
                        singleItemWithDownload = isHavingDownloadListAlone,
                        isNotProcessing = isEnableDownloadButton,
                        doInitiateEQResAPICall = onClickDownload,
                        doProfileStatusAPICall = onClickMandateStatus,
                        fiAddress = fiAddress.value,
                        onBottomSheetError = onClickBrokerImage
                    )
                }

            }

        }
    }
}
