package com.elsavo.onboarding.equity.nomineee

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.NomineeScreenState
import com.elsavo.onboarding.mf.kycdetails.ContinueButton
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.fi_theme_light_primary
import kotlinx.coroutines.launch

// Lays out the nominee screen: its error sheet, FAQ and help sheets, the opt-in or
// opt-out content and the continue button.
@Composable
fun PopulateData(
    nomineeScreenState: NomineeScreenState,
    viewModel: EquityNomineeViewModel,
    isNavigation: Boolean,
    isLoading: Boolean,
    isOptInOutChanged: (Boolean) -> Unit,
    changeAddressRedirection: (Boolean, Int) -> Unit,
    updateLoaderState: (Boolean) -> Unit
) {
    // This is a local copy so that closing the sheet can clear the message without changing
    // nomineeScreenState.
    var errorMessage by remember {
        mutableStateOf(nomineeScreenState.errorMessage)
    }

    // Keyed on the state object, so each new state copies its message in again and can reopen an
    // error sheet that the user closed earlier.
    LaunchedEffect(nomineeScreenState) {
        errorMessage = nomineeScreenState.errorMessage
    }

    var showNeedHelp by remember { mutableStateOf(false) }
    val faqViewModel = hiltViewModel<FaqViewModel>()
    var showFaq by remember { mutableStateOf(false) }
    val faqState = faqViewModel.faqResponse
    if (faqState.value != null && faqState.value is FIDataState.Success) {
        // The sheet flags are changed inside an effect rather than directly during composition.
        LaunchedEffect(true) {
            showNeedHelp = false
            showFaq = true
        }

        // The response is cleared in the same pass, so this branch is true for only one
        // composition and the sheets are not forced open again on later recompositions.
        faqViewModel.faqResponse.value = null
    }

    if (showNeedHelp) {
        NeedHelpBottomSheet(
            closeView = {
                showNeedHelp = false
            },
            showFAQ = {
                if (faqViewModel.itemsState.isEmpty()) {
                    // FAQs are fetched only when no items are held yet. Otherwise the existing
                    // list is reset.
                    faqViewModel.fetchFAQ(FAQCategory.EquityNominee)
                } else {
                    faqViewModel.resetFaq(FAQCategory.EquityNominee)
                }
                showNeedHelp = false
                showFaq = true
            },
            requestCallBack = {
                faqViewModel.fetchFAQ(FAQCategory.EquityNominee)
            }
        )
    }

    if (showFaq) {
        ShowFAQBottomSheet(closeView = {
            showFaq = false
        }, itemsState = faqViewModel.itemsState, onItemClicked = { faq ->
            faqViewModel.onItemClicked(faq)
        })
    }

    val mContext = LocalContext.current

    val focusManager = LocalFocusManager.current

    val coroutineScope = rememberCoroutineScope()

    val nomineeListState = rememberLazyListState()

    // A blank message means no sheet is shown, and closing the sheet sets the message back to
    // blank.
    if (errorMessage.isNotBlank()) {
        ShowErrorBottomSheet(
            message = errorMessage,
            closeView = {
                errorMessage = ""

            })
    }

    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .pointerInput(Unit) {
                // Tapping anywhere outside a field clears focus, which hides the keyboard.
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            }
    ) {
        if (nomineeScreenState.isLoading)
            CircularProgressIndicator(
                Modifier
                    .size(30.dp)
                    .align(Alignment.Center), color = fi_theme_light_primary, strokeWidth = 2.dp
            )
        if (nomineeScreenState.isOptedOut) {
            ShowOptOutView(
                isOptInOutChanged = isOptInOutChanged
            )
        } else {
            ShowOptInView(
                nomineeInfoList = nomineeScreenState.nomineeInfoList,
                viewModel,
                isOptInOutChanged,
                nomineeScreenState.isLoading,
                nomineeListState,
                { isAddressChanged, position -> changeAddressRedirection(isAddressChanged, position) }
            )
        }
        // This is pinned to the bottom of the Box, so the button sits over the list.
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Taps are ignored while loading or navigating, and they are also debounced by 500 ms.
            ContinueButton(
                btnText = stringResource(id = R.string.onboarding_continue),
                focusManager = focusManager, primaryAction = {
                    if (!isLoading && !isNavigation) {
                        // A result of -1 lets the remaining checks run. A result of 0 or more
                        // scrolls to that nominee. Any other negative value does nothing.
                        val invalidPosition = viewModel.validate()
                        if (invalidPosition == -1) {
                            // Allocation is checked before names, so only the first failing rule's
                            // message is shown.
                            if (!viewModel.validateNomineeAllocation()) {
                                errorMessage = mContext.getString(R.string.ob_nominee_total_error_msg)
                            } else if (!viewModel.validateNomineeNames()) {
                                errorMessage = mContext.getString(R.string.ob_nominee_names_error_msg)
                            } else {
                                viewModel.postNomineeDetailsToAPI()
                                // Turning the loader on here also makes isLoading true, which
                                // blocks repeat submits until the loader is cleared.
                                updateLoaderState(true)
                            }

                        } else  if (invalidPosition >= 0) {
                            // Bring the first nominee that failed validation into view
                            coroutineScope.launch {
                                nomineeListState.animateScrollToItem(invalidPosition)
                            }
                        }
                    }
                },footerAction = {
                    showNeedHelp = true
                }, debounceTime = 500L)
        }
    }
}
