/*
 * Renders the body of the Aadhaar KYC list item: a header text, three step views, an offline
 * option, and the need-help, FAQ and initiate-error bottom sheets. Which sheets appear depends on
 * three MutableState holders passed in (showNeedHelp, showFaq, showInitiateErrorBottomSheet). The
 * caller owns that state, so writing to those holders recomposes this content and opens or closes
 * the sheets. The class keeps its collaborators from construction and is called like a composable
 * through invoke. Button actions are small callable objects built with the same view model,
 * product and loading state.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.Retry
import com.elsavo.bottomsheet.ShowLocationErrorBottomSheet
import com.elsavo.bottomsheet.ShowLocationErrorBottomSheetNew
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.contentText15spMedium

/**
 * Holds everything the item needs to draw and react. A non-null showInitiateErrorBottomSheet value
 * means an initiate error sheet is shown. isLoading and onOffline go only into the offline
 * callbacks.
 */
internal class AadhaarKycItemContent(
    private val viewModel: TorvenorViewModel,
    private val faqViewModel: FaqViewModel,
    private val showInitiateErrorBottomSheet: MutableState<ApiResultEvents.ShowError?>,
    private val selectedFIProduct: FIProductNew,
    private val onOffline: () -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val showNeedHelp: MutableState<Boolean>,
    private val showFaq: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Text(
            text = stringResource(id = R.string.digilocker_header_content),
            modifier = Modifier.wrapContentWidth().wrapContentHeight().padding(5.dp),
            textAlign = TextAlign.Start,
            style = contentText15spMedium.copy(
                Color.Black
            )
        )

        StepOneUI(modifier = Modifier
            .wrapContentSize()
            .padding(top = 30.dp, end = 10.dp))

        StepTwoUI(modifier = Modifier
            .wrapContentSize()
            .padding(top = 20.dp, end = 10.dp))

        StepThreeUI(modifier = Modifier
            .wrapContentSize()
            .padding(top = 20.dp, end = 10.dp))

        // The offline option is left out entirely while the view model reports the MF re-KYC flow;
        // otherwise it registers an address through the selected product with the shared loading
        // state.
        if (viewModel.isMFREKYCFlow().not()) TorvenorOffline(
            RegisterAddressCallback(
                selectedFIProduct,
                viewModel,
                onOffline,
                isLoading
            )
        )

        if (showNeedHelp.value) {
            // remember keeps one HideNeedHelpAction across recompositions, while the FAQ actions
            // are rebuilt on each recomposition of this sheet.
            NeedHelpBottomSheet(
                remember { HideNeedHelpAction(showNeedHelp) },
                ShowFaqAction(faqViewModel, showNeedHelp, showFaq),
                FetchTorvenorFaqAction(faqViewModel)
            )
        }

        if (showFaq.value) {
            // The remembered hide action is invoked with false on dismiss, which is what closes
            // the FAQ sheet from inside it.
            val hideFaq = remember { HideFaqAction(showFaq) }
            ShowFAQBottomSheet(
                onDismiss = { hideFaq(false) },
                itemsState = faqViewModel.itemsState,
                onItemClicked = FaqItemClickAction(faqViewModel)
            )
        }
        // A null value shows no error sheet; a non-null ShowError picks one of two sheets by its
        // error code.
        showInitiateErrorBottomSheet.value?.let {
            // Only the exact code "8408" gets the geo-location sheet, whose offline and retry
            // buttons re-run registration or the initiate call with the current product.
            if (it.errorCode.equals("8408")) {
                ShowLocationErrorBottomSheetNew(
                    onDismiss = remember {
                        ClearInitiateErrorAction(
                            showInitiateErrorBottomSheet
                        )
                    },
                    retry = Retry.True,
                    offlineAction = RegisterOrOfflineAction(
                        showInitiateErrorBottomSheet,
                        selectedFIProduct,
                        viewModel,
                        onOffline,
                        isLoading
                    ),
                    retryAction = RetryInitiateTorvenorAction(
                        showInitiateErrorBottomSheet,
                        viewModel,
                        selectedFIProduct
                    ),
                    errorDescription = stringResource(R.string.txt_geo_location_error),
                    errorImage = R.raw.geo_location_error
                )
            } else {
                // Any other code shows the server message, or a fixed fallback text when it is
                // null, and both buttons are no-ops, so only dismissing clears the error.
                ShowLocationErrorBottomSheet(
                    onDismiss = remember {
                        ClearInitiateErrorAction(
                            showInitiateErrorBottomSheet
                        )
                    },
                    retry = Retry.True,
                    offlineAction = DigiLockerAadhaarKycNoOp2,
                    retryAction = DigiLockerAadhaarKycNoOp5,
                    errorDescription = it.message ?: "something went wrong",
                    errorImage = R.raw.close_error_animation
                )
            }
        }

        // Adds 120 dp of blank space at the end of the item's content.
        Spacer(modifier = Modifier.height(120.dp))
    }
}
