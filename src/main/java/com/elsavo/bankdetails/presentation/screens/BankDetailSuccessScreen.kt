/*
 * Shows a success tick animation for a captured bank account, then slides the content up and
 * reveals the account details and a Done button. The bank data comes from the passed-in view data
 * when it has an account number, and otherwise from the view model's success flow. A one-time
 * launched effect hands the incoming data to the view model and then, on a timer, flips the flags
 * that drive the slide-up and the reveal. BankDetailsSuccessView maps the first bank entry and
 * reports it back as the selected account. In the UPI flow, Done builds a confirm request from
 * that account, and the view model's qrConfirm state either closes the screen or opens an error
 * sheet.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.bankdetails.data.repository.local.BankDetailsViewData
import com.elsavo.bankdetails.presentation.viewmodel.BankDataSuccessViewmodel
import com.elsavo.bankdetails.utils.BankDetailsView
import com.elsavo.bankdetails.utils.LottieAnimationAsset
import com.elsavo.bankdetails.utils.PrimaryBankButton
import com.elsavo.bankdetails.utils.ShowUPIError
import com.elsavo.bankdetails.utils.toOBQRCallbackBankData
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.request.FIConfirmQRBankRequest
import com.elsavo.network.model.response.OBQRCallbackBankData
import com.elsavo.theme.contentText20spSemiBold
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.medium_black
import kotlinx.coroutines.delay

@Composable
fun BankDetailSuccessScreen(
    isFromUPI: Boolean,
    bankDetailsViewData: BankDetailsViewData?,
    onBackToBankScreen: () -> Unit
) {
    val viewmodel: BankDataSuccessViewmodel = hiltViewModel()
    val bankSuccess = viewmodel.bankSuccessFlow.collectAsStateWithLifecycle()
    val qrConfirm = viewmodel.qrConfirm
    var selectedBankDetailsViewData by remember { mutableStateOf<BankDetailsViewData?>(null) }
    var errorMessage: String? by remember { mutableStateOf(null) }
    val isLoading by viewmodel.isLoading.collectAsStateWithLifecycle()
    // Screen height in dp, used for the slide-up target: -(h/4) coerced to at least -(0.16h). For
    // h = 800 that is -200 raised to -128, so for any positive height the content moves up by 16%
    // of the screen.
    val fixOffset = LocalConfiguration.current.screenHeightDp.dp
    var isAnimationFinished by remember { mutableStateOf(false) }
    var showBankDetails by remember { mutableStateOf(false) }
    val animationDuration = 700
    // Only serves as a 700 ms timer inside the launched effect below; the Lottie tick runs on its
    // own progress state.
    val animationProgress = remember { Animatable(0f) }

    // Slide the content up once the tick animation has finished
    val animatedOffset by animateDpAsState(
        targetValue = if (isAnimationFinished) (-fixOffset / 4).coerceAtLeast(-fixOffset * 0.16f)
        else 0.dp,
        animationSpec = tween(animationDuration), label = "Offset"
    )

    // qrConfirm is read directly during composition. Each handled result is reset to null so the
    // next recomposition does not show the same error again or call onBackToBankScreen twice.
    // Loading and other states fall through the else branch untouched.
    val qrConfirmState = qrConfirm.value
    if (qrConfirmState != null) {
        when (qrConfirmState) {
            is FIDataState.Error -> {
                viewmodel.setLoadingState(false)
                // Setting errorMessage opens the ShowUPIError sheet at the bottom of the screen.
                errorMessage = qrConfirmState.error.errorMessage()
                viewmodel.qrConfirm.value = null
            }

            is FIDataState.Success -> {
                viewmodel.setLoadingState(false)
                viewmodel.qrConfirm.value = null
                onBackToBankScreen()
            }
            else -> {}
        }
    }

    // Keyed on Unit, so this runs once while the screen stays in composition. It plays the 700 ms
    // timer, then starts the offset tween, and 100 ms later reveals both the details and the Done
    // button, which share showBankDetails.
    LaunchedEffect(Unit) {
        viewmodel.setBankData(bankDetailsViewData = bankDetailsViewData)
        animationProgress.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = animationDuration)
        )
        isAnimationFinished = true
        delay(100)
        showBankDetails = true
    }


    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset(LottieAnimationAsset.BANK_SUCCESS_TICK.fileName)
    )

    // With default arguments the tick composition plays through once and holds its last frame;
    // progress stays at the start until the asset has loaded.
    val progress by animateLottieCompositionAsState(composition, isPlaying = true)

    // System back leaves the screen the same way as Done in the non-UPI path, with no confirm
    // request.
    BackHandler {
        onBackToBankScreen()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = fi_milk_white_color),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .offset(y = animatedOffset),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While loading, the loader replaces the whole column, including the tick and the
            // details.
            if (isLoading) {
                LoaderView()
            } else {
                // Navigation data with a non-empty account number takes precedence. Otherwise the
                // screen falls back to whatever the view model has published on bankSuccessFlow.
                if (bankDetailsViewData != null && bankDetailsViewData.accountNo.isNotEmpty()) {
                    // Success tick animation
                    AnimatedVisibility(visible = true) {
                        LottieAnimation(
                            composition = composition,
                            progress = { progress },
                            modifier = Modifier
                                .size(130.dp)
                                .clipToBounds()
                                .padding(start = 15.dp, end = 5.dp)
                        )
                    }

                    // Bank details appear once the offset animation has finished
                    AnimatedVisibility(visible = showBankDetails) {
                        // The single navigation item is wrapped in a list so the same view serves
                        // both data sources.
                        BankDetailsSuccessView(
                            bankDataList = listOf(bankDetailsViewData.toOBQRCallbackBankData()),
                        ) {
                            // Stores the mapped account so the Done button can build the confirm
                            // request from it.
                            selectedBankDetailsViewData = it
                        }
                    }
                } else {
                    val result = bankSuccess.value
                    if (result is ApiResultEvents.SuccessWithDataList<*>) {
                        // Elements of other types are dropped; if none remain, nothing is drawn in
                        // the column.
                        val bankDataList = result.dataList.filterIsInstance<OBQRCallbackBankData>()
                        if (bankDataList.isNotEmpty()) {
                            // Success tick animation
                            AnimatedVisibility(visible = true) {
                                LottieAnimation(
                                    composition = composition,
                                    progress = { progress },
                                    modifier = Modifier
                                        .size(130.dp)
                                        .clipToBounds()
                                        .padding(start = 15.dp, end = 5.dp)
                                )
                            }

                            // Bank details appear once the offset animation has finished
                            AnimatedVisibility(visible = showBankDetails) {
                                BankDetailsSuccessView(
                                    bankDataList = bankDataList,
                                ) {
                                    selectedBankDetailsViewData = it
                                }
                            }
                        }
                    } else if (result is ApiResultEvents.ShowError) {
                        val message = result.message // getting error message
                        // Keyed on the result, so the message is set once per error event. After
                        // the sheet is dismissed it stays closed until a different result arrives.
                        LaunchedEffect(result) {
                            errorMessage = message
                        }
                    }
                }
            }
        }

        // Done Button
        Box(
            contentAlignment = Alignment.BottomCenter,
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Uses the same reveal flag as the details. It fades in over 500 ms while sliding up
            // from half its own height over 600 ms.
            AnimatedVisibility(
                visible = showBankDetails,
                enter = fadeIn(
                    animationSpec = tween(durationMillis = 500)
                ) + slideInVertically(
                    animationSpec = tween(durationMillis = 600),
                    initialOffsetY = { it / 2 }
                ),
                exit = fadeOut(
                    animationSpec = tween(durationMillis = 300)
                )
            ) {
                // The bottom padding adds the system bar inset to 25 dp, so the button clears the
                // navigation bar.
                val doneText = stringResource(id = R.string.action_done)
                PrimaryBankButton(
                    text = doneText,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            bottom = 25.dp + WindowInsets.systemBars.asPaddingValues()
                                .calculateBottomPadding()
                        ),
                    onClick = {
                        errorMessage = null // closing error bottom sheet
                        if (isFromUPI) {
                            // If no account has been selected yet, makeQRConfirm does nothing and
                            // the screen stays open.
                            makeQRConfirm(selectedBankDetailsViewData, viewmodel)
                        } else {
                            onBackToBankScreen()
                        }
                    }
                )
            }
        }

        // Error bottom sheet
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 25.dp)
        ) {
            // The sheet shows while a message is set; dismissing it, or pressing Done, clears the
            // message.
            errorMessage?.let { message ->
                ShowUPIError(errorMessage = message, canBeDismissedByTappingOutside = true) {
                    errorMessage = null
                }
            }
        }
    }
}

/**
 * Renders the captured account and reports it to the caller. Only the first list entry is used,
 * and any further entries are ignored.
 */
@Composable
fun BankDetailsSuccessView(
    bankDataList: List<OBQRCallbackBankData>,
    onBankDetailsUpdated: (BankDetailsViewData) -> Unit
) {
    // Extract the first bank data from the list (or null if empty)
    val bankData = bankDataList.firstOrNull()

    // Map to the local BankDetailsViewData model
    val bankDetailsViewData = bankData?.let {
        // The account type fields are rebuilt from their raw values into the request enums.
        // Missing values stay null instead of failing.
        BankDetailsViewData(
            accountHolderName = it.accountHolderName,
            accountNo = it.accountNo,
            bankName = it.bankName,
            ifsc = it.ifsc,
            bankAccountType = it.bankAccountType?.value?.let { type -> OBBankAccountType(type) },
            accountType = it.accountType?.value?.let { type -> OBAccountType(type) },
            branchName = it.bankAddress?.branchName,
            userBankId = it.userBankId,
            verificationId = it.verificationId
        )
    }

    // This runs on every composition of this view, not once, so the caller's selection is
    // rewritten each time. With an empty list no callback is made and BankDetailsView receives
    // null.
    bankDetailsViewData?.let {
        onBankDetailsUpdated(it)
    }

    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .background(color = fi_milk_white_color), contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Bank Details Section
            val bankAccountText = stringResource(id = R.string.bank_account_captured)
            Text(
                text = bankAccountText,
                modifier = Modifier
                    .padding(vertical = 15.dp, horizontal = 15.dp),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = contentText20spSemiBold.copy(
                    color = medium_black,
                    fontSize = 18.sp
                )
            )

            // Pass the bankDetailsViewData to BankDetailsView
            BankDetailsView(bankDetailsViewData = bankDetailsViewData)
        }
    }
}

/**
 * Sends a QR confirm request for the selected account. If the account or its bank account type
 * value is missing, the view model is not called at all.
 */
private fun makeQRConfirm(
    bankDetailsViewData: BankDetailsViewData?,
    viewmodel: BankDataSuccessViewmodel
) {
    bankDetailsViewData?.let { data ->
        data.bankAccountType?.value?.let { accountTypeValue ->
            // The request stays null when the verification id or the investor code is missing
            val request = data.verificationId?.let {
                // The first element of the selected investor pair is used as the investor id.
                val fiCode = viewmodel.selectedInvestor.value?.first
                if (fiCode != null) {
                    FIConfirmQRBankRequest(
                        investorId = fiCode,
                        id = it,
                        bankAccountType = OBBankAccountType(accountTypeValue)
                    )
                } else {
                    null
                }
            }
            // The request reaches the view model as null when the verification id or the investor
            // code is missing.
            viewmodel.makeQRConfirm(request)
        }
    }
}
