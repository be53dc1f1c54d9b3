/*
 * Shows a selected investor's bank accounts and mandates, driven by BankDetailsViewModel.
 * BanksDetailsScreen gets the view model, routes system back to the caller and turns the entry
 * flags into events. InitUI collects uiState and selectedInvestor, keeps the last Success data in
 * local state, and draws an investor selector, an add-bank row and BankDetailsContent. Taps on
 * cards and the selector become UiEvent calls to handleEvent. When the make-primary,
 * delete-mandate, delete-bank and API-error fields of the Success data change, effects set the
 * shared messageType and showMessageBottomSheet values. The make-primary and delete effects also
 * reload banks and mandates.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.bankdetails.presentation.viewmodel.BankDetailsScreenData
import com.elsavo.bankdetails.presentation.viewmodel.BankDetailsViewModel
import com.elsavo.bankdetails.presentation.viewmodel.BankUiState
import com.elsavo.bankdetails.presentation.viewmodel.UiEvent
import com.elsavo.bankdetails.utils.BankDetailCards
import com.elsavo.bankdetails.utils.EmptyBankView
import com.elsavo.bankdetails.utils.InvestorNameSelector
import com.elsavo.bankdetails.utils.LottieAnimationAsset
import com.elsavo.bankdetails.utils.MessageItemType
import com.elsavo.bankdetails.utils.MessageType
import com.elsavo.bankdetails.utils.ShowSuccessBottomSheet
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.mf_primary_blue
import com.elsavo.theme.openSansContentSemiBold15sp
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlinx.coroutines.flow.collectLatest

/**
 * Draws the bank cards or the empty view for one investor. It also reports through
 * shouldShowEmptyView, during composition, whether the empty view is showing, so InitUI can hide
 * its own add-bank row.
 */
@Composable
internal fun BankDetailsContent(
    data: BankDetailsScreenData,
    selectedInvestorId: String?,
    viewModel: BankDetailsViewModel,
    onNavigateToMFCreateMandate: (String, String, String) -> Unit,
    onBankCompleteRegCallBack: (BankListData) -> Unit,
    onAddBank: () -> Unit,
    shouldShowEmptyView: (Boolean) -> Unit,
    uiState: BankUiState<BankDetailsScreenData>
) {
    // If bankDetails is null, nothing is drawn and shouldShowEmptyView is not called, so InitUI's
    // isEmptyView keeps its previous value.
    data.bankDetails?.let { bankDetails ->
        // Only complete bank records of the selected investor are shown
        val validBanks = bankDetails.data.filter {
            // Because this uses ==, a null selectedInvestorId only matches records whose
            // investorId is also null.
            it.investorId == selectedInvestorId &&
                    it.ifsc.isNotEmpty() &&
                    it.accountNo.isNotEmpty() &&
                    it.bankId.isNotEmpty()
        }

        // validBanks is a filter of this same list, so a non-empty validBanks already implies that
        // this list has items.
        val isInvestorDataEmpty = bankDetails.data.isNotNullAndEmpty()
        if (isInvestorDataEmpty && validBanks.isNotEmpty()) {
            // This writes InitUI's isEmptyView state during composition, which recomposes InitUI
            // with the add-bank row shown.
            shouldShowEmptyView(false)
            // Each card action becomes a view model event, and the make-primary request carries
            // the fixed action string "make_as_primary". The mandate and completion callbacks are
            // passed up to InitUI's lambdas unchanged.
            BankDetailCards(
                validBanks,
                data.mandateDetails?.data,
                onMakePrimaryCallback = { userBankId, investorId ->
                    viewModel.handleEvent(
                        UiEvent.MakePrimaryBankRequest(
                            userBankId,
                            investorId,
                            "make_as_primary"
                        )
                    )
                },
                onBankCompleteRegCallBack = {
                    onBankCompleteRegCallBack(it)
                },
                onDeleteMandate = {
                    viewModel.handleEvent(UiEvent.DeleteMandate(it))
                },
                onDeleteBank = { investorId, userBankId ->
                    viewModel.handleEvent(UiEvent.DeleteBank(investorId, userBankId))
                },
                onNavigateToMFCreateMandate = { investorId, userBankId, mandatePromptSkip ->
                    onNavigateToMFCreateMandate(investorId, userBankId, mandatePromptSkip)
                }
            )
        } else {
            // With no valid banks, a Loading state shows only the loader, and shouldShowEmptyView
            // is not called, so the flag keeps its last value until loading ends.
            when (uiState) {
                is BankUiState.Loading -> LoaderView()
                else -> {
                    // Setting the flag to true hides InitUI's add-bank row, leaving the add action
                    // inside EmptyBankView as the only one on screen.
                    shouldShowEmptyView(true)
                    Box(modifier = Modifier.fillMaxSize()) {
                        EmptyBankView(
                            modifier = Modifier.align(Alignment.Center),
                            onAddBank = { onAddBank() }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Entry point for the screen. Each entry flag gets its own keyed effect, which runs on first
 * composition and again when that flag changes, and only sends an event when the flag is true.
 * Both UPI-mandate success and mandate success send the same SetNavigationSuccessUPIMandateData
 * event.
 */
@Composable
fun BanksDetailsScreen(
    onNavigateToMFCreateMandate: (String, String, String) -> Unit,
    onAddBank: () -> Unit,
    onBankCompleteRegCallBack: (BankListData) -> Unit,
    isFromChequeUploadScreen: Boolean = false,
    isFromUPIMandateSuccess: Boolean = false,
    isFromMandateSuccess: Boolean = false,
    onBackPress: () -> Unit
) {

    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so recomposition
    // does not recreate it or lose its state.
    val viewModel: BankDetailsViewModel = viewModel()
    // Overrides the default system back behavior so the caller's onBackPress decides where to go.
    BackHandler { onBackPress() }
    LaunchedEffect(isFromChequeUploadScreen) {
        if (isFromChequeUploadScreen) {
            viewModel.handleEvent(UiEvent.SetNavigationSuccessData(true))
        }
    }

    LaunchedEffect(isFromUPIMandateSuccess) {
        if (isFromUPIMandateSuccess) {
            viewModel.handleEvent(UiEvent.SetNavigationSuccessUPIMandateData(true))
        }
    }

    LaunchedEffect(isFromMandateSuccess) {
        if (isFromMandateSuccess) {
            viewModel.handleEvent(UiEvent.SetNavigationSuccessUPIMandateData(true))
        }
    }
    InitUI(
        viewModel, onNavigateToMFCreateMandate, onAddBank, onBankCompleteRegCallBack
    )
}

/**
 * Main layout. uiState is read in composition, and a Success value is copied into successData,
 * which drives everything below. Loading and Error do not clear successData, so the last loaded
 * cards stay on screen under the loader or the error sheet. Keyed effects watch the result fields
 * of successData and open the bottom sheet. Some of them also queue reloads for the current
 * investor.
 */
@Composable
fun InitUI(
    viewModel: BankDetailsViewModel,
    onNavigateToMFCreateMandate: (String, String, String) -> Unit,
    onAddBank: () -> Unit,
    onBankCompleteRegCallBack: (BankListData) -> Unit
) {
    // collectAsState recomposes InitUI on every new uiState emission, which re-runs the when block
    // below.
    val uiState = viewModel.uiState.collectAsState()
    val selectedInvestorState = viewModel.selectedInvestor.collectAsState()

    // Set only by the selector's onSelect, so it stays null until the user picks an investor. It
    // is separate from the view model's selectedInvestor.
    val selectedInvestorId = remember { mutableStateOf<String?>(null) }
    // Holding profile user id from the last selection. The mandate navigation lambda below needs
    // it and does nothing while it is null.
    val selectedHoldingProfileUserId = remember { mutableStateOf<String?>(null) }

    val showMessageBottomSheet = remember { mutableStateOf(false) }

    // Holds the latest Success data so content survives later Loading or Error states. Only a new
    // Success replaces it.
    val successData = remember { mutableStateOf<BankDetailsScreenData?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val messageType = remember { mutableStateOf<MessageType?>(null) }
    // Written by BankDetailsContent through shouldShowEmptyView. It decides whether the top
    // add-bank row is drawn.
    val isEmptyView = remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(fi_milk_white_color),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // These state writes happen during composition, so they re-run every time uiState is
            // recomposed.
            when (val state = uiState.value) {
                is BankUiState.Loading -> LoaderView()

                is BankUiState.Success -> {
                    successData.value = state.data
                    errorMessage.value = null
                }

                is BankUiState.Error -> {
                    // An Error opens the failure sheet but leaves successData as it was, so the
                    // previously loaded banks remain visible behind the sheet.
                    errorMessage.value = state.message
                    errorMessage.value?.let { msg ->
                        messageType.value = MessageType.Failure(msg)
                    }
                    showMessageBottomSheet.value = true
                }
                else -> {}
            }
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                    // Nothing below, including the investor selector, is drawn until the first
                    // Success arrives.
                    successData.value?.let { data ->
                        data.investorNames?.let { investorNames ->
                            InvestorNameSelector(
                                investorNames = investorNames,
                                selectedInvestor = selectedInvestorState.value,
                                onSelect = { investorId, userId, investorName ->
                                    selectedInvestorId.value = investorId
                                    selectedHoldingProfileUserId.value = userId
                                    viewModel.handleEvent(
                                        UiEvent.SetSelectedInvestor(
                                            Triple(
                                                investorId,
                                                userId,
                                                investorName
                                            )
                                        )
                                    )
                                    selectedInvestorId.value?.let {
                                        // selectedInvestorId was just set to investorId, so this
                                        // runs whenever that id is non-null. The following loads
                                        // use a string template, which turns a null id into the
                                        // text "null".
                                        viewModel.handleEvent(
                                            UiEvent.SetSelectedInvestorId(
                                                investorId = it
                                            )
                                        )
                                    }
                                    viewModel.handleEvent(
                                        UiEvent.LoadBankDetails(
                                            "MF", "${selectedInvestorId.value}"
                                        )
                                    )
                                    viewModel.handleEvent(UiEvent.LoadMandatesDetails("${selectedInvestorId.value}"))
                                }
                            )
                        }

                        // Hidden while BankDetailsContent is showing its empty view, so only one
                        // add action is visible.
                        if (!isEmptyView.value) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 15.dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // indication = null removes the ripple, and the remembered
                                        // interaction source keeps the clickable stable across
                                        // recompositions.
                                        onAddBank()
                                    },
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painterResource(
                                        id = R.drawable.ic_bank_add_blue
                                    ), contentDescription = null, Modifier.size(16.dp)
                                )

                                Spacer(modifier = Modifier.width(7.dp))

                                Text(
                                    text = stringResource(id = R.string.add_new_bank),
                                    style = openSansContentSemiBold15sp.copy(
                                        color = mf_primary_blue
                                    ),
                                    textAlign = TextAlign.Start
                                )
                            }
                        }

                        // The mandate lambda ignores its first two arguments and sends the stored
                        // holding profile id and selected investor id instead. The third argument
                        // is forwarded unchanged. The trailing uiState.value fills
                        // BankDetailsContent's uiState parameter by position after the named
                        // arguments.
                        BankDetailsContent(
                            data = data, selectedInvestorId = selectedInvestorId.value,
                            viewModel = viewModel,
                            onNavigateToMFCreateMandate = { investorId, userId, investorName ->
                                selectedHoldingProfileUserId.value?.let { holdingId ->
                                    onNavigateToMFCreateMandate(
                                        holdingId,
                                        "${selectedInvestorId.value}",
                                        investorName
                                    )
                                }
                            },
                            onBankCompleteRegCallBack = {
                                onBankCompleteRegCallBack(it)
                            },
                            onAddBank = {
                                onAddBank()
                            },
                            shouldShowEmptyView = { isEmptyView.value = it }, uiState.value
                        )
                    }
                }
            }
        }

        // Drawn at the bottom of the outer Box on top of the content. It appears only once
        // messageType has a value.
        if (showMessageBottomSheet.value) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 25.dp)
            ) {

                // Dismissing closes the sheet and sends ClearErrorMessage, so the same Error state
                // does not reopen it on the next recomposition.
                messageType.value?.let { type ->
                    ShowSuccessBottomSheet(
                        messageType = type,
                        onDismiss = {
                            showMessageBottomSheet.value = false
                            viewModel.handleEvent(UiEvent.ClearErrorMessage)
                        },
                        openSheet = showMessageBottomSheet.value
                    )
                }
            }
        }

        // Relaunches only when makePrimaryBank changes. A non-null result shows the primary-bank
        // success sheet and queues a bank and mandate reload for the current investor. If the next
        // Success carries an equal value, the effect does not fire again.
        LaunchedEffect(successData.value?.makePrimaryBank) {
            successData.value?.let { data ->
                if (data.makePrimaryBank != null) {
                    messageType.value = MessageType.Success(
                        MessageItemType.PRIMARY_BANK_CHANGES
                    )
                    showMessageBottomSheet.value = true
                    viewModel.handleEvent(
                        UiEvent.LoadBankDetails(
                            "MF", "${selectedInvestorId.value}"
                        )
                    )
                    viewModel.handleEvent(UiEvent.LoadMandatesDetails("${selectedInvestorId.value}"))
                }
            }
        }

        // Same pattern for a deleted mandate. It shows the mandate-deleted sheet, then reloads
        // both lists so the removed mandate disappears from its card.
        LaunchedEffect(successData.value?.deleteMandate) {
            successData.value?.let { data ->
                if (data.deleteMandate != null) {
                    messageType.value = MessageType.Success(MessageItemType.MANDATE_DELETE)
                    showMessageBottomSheet.value = true
                    viewModel.handleEvent(
                        UiEvent.LoadBankDetails(
                            "MF", "${selectedInvestorId.value}"
                        )
                    )
                    viewModel.handleEvent(UiEvent.LoadMandatesDetails("${selectedInvestorId.value}"))
                }
            }
        }
        // Same pattern for a deleted bank. It shows the bank-deleted sheet and reloads banks and
        // mandates for the selected investor.
        LaunchedEffect(successData.value?.deleteBank) {
            successData.value?.let { data ->
                if (data.deleteBank != null) {
                    messageType.value = MessageType.Success(MessageItemType.BANK_DELETE)
                    showMessageBottomSheet.value = true
                    viewModel.handleEvent(
                        UiEvent.LoadBankDetails(
                            "MF", "${selectedInvestorId.value}"
                        )
                    )
                    viewModel.handleEvent(UiEvent.LoadMandatesDetails("${selectedInvestorId.value}"))
                }
            }
        }

        // Shows an API error from inside Success data as a failure sheet, then sends
        // ClearErrorMessage right away instead of waiting for the sheet to be dismissed.
        LaunchedEffect(successData.value?.apiErrorMessage) {
            successData.value?.let { data ->
                data.apiErrorMessage?.let { error ->
                    messageType.value = MessageType.Failure(error)
                    showMessageBottomSheet.value = true
                    viewModel.handleEvent(UiEvent.ClearErrorMessage)
                }
            }
        }

        // snapshotFlow re-reads the boolean whenever successData changes and emits only when it
        // flips. For example, going from no result to a make-primary result emits true once. That
        // sets the same message and sheet flags as the keyed effect above but does not reload.
        // collectLatest cancels any unfinished handling when a newer value arrives.
        LaunchedEffect(Unit) {
            snapshotFlow { successData.value?.makePrimaryBank != null }
                .collectLatest { value ->
                    if (value) {
                        messageType.value = MessageType.Success(
                            MessageItemType.PRIMARY_BANK_CHANGES
                        )
                        showMessageBottomSheet.value = true
                    }
                }
        }

        // Same observer for the delete-mandate result. It only sets the success message and opens
        // the sheet.
        LaunchedEffect(Unit) {
            snapshotFlow { successData.value?.deleteMandate != null }
                .collectLatest { value ->
                    if (value) {
                        messageType.value = MessageType.Success(MessageItemType.MANDATE_DELETE)
                        showMessageBottomSheet.value = true
                    }
                }
        }

        // Same observer for the delete-bank result. The reload stays with the keyed effect above.
        LaunchedEffect(Unit) {
            snapshotFlow { successData.value?.deleteBank != null }
                .collectLatest { value ->
                    if (value) {
                        messageType.value = MessageType.Success(MessageItemType.BANK_DELETE)
                        showMessageBottomSheet.value = true
                    }
                }
        }
    }
}

/**
 * Full-size loader that plays the bank Lottie asset on an endless loop.
 */
@Composable
fun LoaderView() {
    // The composition is loaded from the app assets by the file name stored in
    // LottieAnimationAsset.BANK_LOADER.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset(LottieAnimationAsset.BANK_LOADER.fileName)
    )
    // progress is read through a lambda below, so each animation frame updates the drawing without
    // recomposing this function.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        iterations = LottieConstants.IterateForever
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The padding comes after size and clip, so it shrinks the drawing area inside the 120dp
        // box. That moves the animation 5dp away from the end edge and 20dp up from the bottom
        // edge.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .align(Alignment.Center)
                .size(120.dp)
                .clipToBounds()
                .padding(end = 5.dp, bottom = 20.dp)
        )
    }
}
