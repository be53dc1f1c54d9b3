/*
 * Runs the bank-linking step of onboarding as a Compose screen. It offers a UPI verification card
 * and a manual-entry card, and drives the UPI flow from BankViewModel state read during
 * composition. Tapping the UPI card requests QR info. A Success bankQrInfo then builds a chooser
 * intent from upiLink and launches it. RESULT_OK starts getBankQRCallbackInfo polling, repeated
 * after 5 seconds while qrCallbackCheck is Success with null data. An accepted payment navigates
 * to the UPI confirmation route; errors show inline messages or route to "bankManual". Remembered
 * local flags hold the UI state, and handled ViewModel states are set back to null on several
 * paths so a later recomposition does not process them again.
 */
package com.elsavo.onboarding.mf.bank

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.findActivity
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBRegisterAction
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.onboarding.mf.bank.viewmodel.BankViewModel
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.honeydewGreen
import com.elsavo.theme.errorTextMultiLineColor
import com.elsavo.theme.bankVerificationTextStyle
import com.elsavo.theme.bankManualTextStyle
import com.elsavo.theme.paragraphContentTextStyle
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.quickestTagTextStyle
import com.elsavo.theme.needHelpTextStyle
import com.fiadvisor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Emits three texts and two 20dp spacers straight into the caller's layout. They stack vertically
 * only because the caller here is a Column. The heading and the trailing manual prompt come from
 * resources; only the middle text varies.
 */
@Composable
fun BankScreenError(error: String) {
    Text(text = stringResource(R.string.bank_verification), style = bankVerificationTextStyle)
    Spacer(modifier = Modifier.height(20.dp))
    Text(text = error, style = errorTextMultiLineColor)
    Spacer(modifier = Modifier.height(20.dp))
    Text(text = stringResource(R.string.bank_manual_click), style = bankManualTextStyle)
}

/**
 * Entry point for the step. It obtains the Hilt-scoped BankViewModel and FaqViewModel, fires
 * one-time analytics and a progress update, then hands everything to BankSelectionScreenUI.
 */
@Composable
fun BankSelectionScreen(
    onNavigateToOther: (String) -> Unit,
    errorMessage: String?,
    updateProgressBarPercent: (Float) -> Unit,
    updateErrorMessage: () -> Unit,
) {
    val viewModel = hiltViewModel<BankViewModel>()
    val faqViewModel = hiltViewModel<FaqViewModel>()
    val context = LocalContext.current

    // Keyed on a constant, so it runs once each time the screen enters composition, not on
    // recompositions. The cast at the next line requires LocalContext to be an Activity.
    LaunchedEffect(key1 = true) {
        updateProgressBarPercent(0.3f)
        MFAnalytics.trackScreen(activity = (context as Activity), "account : Authorize UPI/Manual")
        MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent("bank_landing"))
    }

    BankSelectionScreenUI(
        viewModel,
        faqViewModel,
        onNavigateToOther,
        updateProgressBarPercent,
        errorMessage,
        updateErrorMessage,
    )
}


/**
 * Holds all state-driven behaviour. Every pass reads bankQrInfo, qrCallbackCheck and faqResponse
 * and reacts to them, so the reset-to-null assignments below are what stop a state from being
 * handled twice.
 */
@Composable
fun BankSelectionScreenUI(
    viewModel: BankViewModel,
    faqViewModel: FaqViewModel,
    onNavigateToOther: (String) -> Unit,
    updateProgressBarPercent: (Float) -> Unit,
    errorMessage: String?,
    updateErrorMessage: () -> Unit,
) {
    val context = LocalContext.current

    // Sets progress to 0.3 once per entry into composition. This also restores 0.3 when this
    // composable is used without BankSelectionScreen.
    LaunchedEffect(key1 = Unit) {
        updateProgressBarPercent(0.3f)
    }

    // When true, the whole selection column is replaced by BankScreenLoadingUI, the UPI waiting
    // screen. It is set on RESULT_OK and cleared on navigation, on the listed error codes, or by
    // the retry action.
    val isBankVerificationLoading = remember { mutableStateOf(false) }
    // Gates the delayed re-poll. It is set true by the retry action and on dispose, and reset to
    // false each time a UPI payment returns RESULT_OK.
    val stopQRCallbackAPI = remember { mutableStateOf(false) }
    // Drives the centred spinner over the selection content while bankQrInfo is Loading. The other
    // branches clear it.
    val loading = remember { mutableStateOf(false) }
    // A non-empty value swaps the intro text for BankScreenError and hides the UPI card, leaving
    // only the manual card.
    val manualErrorMessage = remember { mutableStateOf<String?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    val showFaq = remember { mutableStateOf(false) }
    val showNeedHelp = remember { mutableStateOf(false) }
    // Pair of (visible, message) that controls the ErrorPaytmBank banner at the top of the column.
    // Only showPaytmBankError and the retry action write it.
    val showPaytmError = remember { mutableStateOf(Pair(false, "")) }
    val showPaytmBankError: (Boolean, String) -> Unit = { error, errorMsg ->
        showPaytmError.value = (Pair(error, errorMsg))
    }
    // Records that the user tapped the UPI card. A Success bankQrInfo launches the UPI app only
    // when this is true, so a leftover Success state cannot open the app without a tap.
    val isUPIClicked = remember { mutableStateOf(false) }
    val launchUPIIntentSuccess: (Boolean) -> Unit = { click ->
        isUPIClicked.value = click
    }

    // Once fetchFAQ succeeds, the need-help sheet is swapped for the FAQ sheet. The response is
    // nulled in the same pass, so this branch composes only once per fetch and its LaunchedEffect
    // runs as it enters composition.
    faqViewModel.faqResponse.value?.let { state ->
        if (state is FIDataState.Success) {
            LaunchedEffect(key1 = true) {
                showNeedHelp.value = false
                showFaq.value = true
            }
            faqViewModel.faqResponse.value = null
        }
    }

    // For UPI Intent
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { activityResult ->
            when (activityResult.resultCode) {
                // Polling starts only if bankQrInfo is still Success with a non-null id.
                // Re-enabling stopQRCallbackAPI here undoes an earlier retry or stop, so the
                // null-data retries below can fire again.
                Activity.RESULT_OK -> {
                    viewModel.bankQrInfo.value.let {
                        if (it is FIDataState.Success && it.data.id != null) {
                            //  show loader
                            isBankVerificationLoading.value = true
                            stopQRCallbackAPI.value = false
                            viewModel.getBankQRCallbackInfo(viewModel.investorID, it.data.id!!)
                        }
                    }
                }

                // Puts progress back to 0.3 after upiIntent raised it to 0.6, since the user
                // backed out of the UPI app.
                Activity.RESULT_CANCELED -> updateProgressBarPercent(0.3f)
            }
        })


    // For UPI Info
    viewModel.bankQrInfo.value.let { state ->
        when (state) {
            is FIDataState.Success -> {
                // Builds the intent only after a tap. A null upiLink yields no intent and nothing
                // is launched. The "upi" selectedBankMode event is registered before the intent is
                // built.
                if (state != null && isUPIClicked.value) {
                    val intent = state.data.upiLink?.let { uri ->
                        viewModel.registerEvents(
                            listOf(
                                FIRegisterEventRequest(
                                    viewModel.investorID,
                                    OBRegisterAction.Selected,
                                    "upi",
                                    OBBlockName.Bank.value,
                                    "selectedBankMode"
                                )
                            )
                        )
                        // Also raises the progress bar to 0.6 as a side effect.
                        upiIntent(uri, updateProgressBarPercent)
                    }

                    intent?.let {
                        launcher.launch(intent)
                    }
                }
                // Runs on every pass through Success, tapped or not, so a recomposition cannot
                // relaunch the UPI app. The Success state itself is left in bankQrInfo because the
                // RESULT_OK handler reads its id.
                launchUPIIntentSuccess(false)
                manualErrorMessage.value = null
                loading.value = false
            }

            is FIDataState.Error -> {
                // The outcome depends on the first entry of the ClientError list, compared after
                // trimming. For example, " 5012 " trims to "5012" and shows the
                // not_allowed_savings_current_account_error banner. 8100, 8101 and 8106 put the
                // server message into manualErrorMessage, which hides the UPI card. Other codes go
                // to a snackbar. A null code shows nothing.
                val error = state.error
                loading.value = false
                when (error) {
                    is MFNetworkError.ClientError -> {
                        if (error.errorList.isNotEmpty()) {
                            val errorCode = error.errorList.first().code
                            if (errorCode != null) {
                                when {
                                    errorCode.trim() == "5011" -> {
                                        showPaytmBankError(
                                            true,
                                            stringResource(R.string.paytm_not_accept_error)
                                        )
                                    }

                                    errorCode.trim() == "5012" -> {
                                        showPaytmBankError(
                                            true,
                                            stringResource(R.string.not_allowed_savings_current_account_error)
                                        )
                                    }

                                    errorCode.trim() == "5013" -> {
                                        showPaytmBankError(
                                            true,
                                            stringResource(R.string.not_allowed_nre_nro_account_error)
                                        )
                                    }

                                    errorCode.trim() == "8100" || errorCode.trim() == "8101" || errorCode.trim() == "8106" -> {
                                        manualErrorMessage.value = error.errorMessage()
                                    }

                                    else -> {
                                        manualErrorMessage.value = null
                                        // This runs during composition, so the extension starts
                                        // its own main-thread coroutine rather than suspending
                                        // here.
                                        snackbarHostState.showErrorSnackBar(error.errorMessage())
                                    }
                                }
                            }
                        } else {
                            manualErrorMessage.value = null
                            snackbarHostState.showErrorSnackBar(error.errorMessage())
                        }
                    }

                    else -> {
                        manualErrorMessage.value = null
                        snackbarHostState.showErrorSnackBar(error.errorMessage())
                    }
                }
                // Clearing the error makes it display only once. It also means a later RESULT_OK
                // finds no Success state and does not start polling.
                viewModel.bankQrInfo.value = null
            }

            is FIDataState.Loading -> {
                // No flags are reset here. The Success or Error branch that follows clears the
                // spinner.
                loading.value = true
            }

            else -> {}
        }
    }

    viewModel.qrCallbackCheck.value.let { state ->
        when (state) {
            is FIDataState.Success -> {
                val data = state.data
                if (data != null) {
                    // If qrBankPaymentSuccess rejects the data, nothing happens and the state
                    // stays in place. On acceptance, the shared error is cleared, the app moves to
                    // the "upi" confirmation route, the response is stored and the waiting screen
                    // is closed.
                    if (viewModel.qrBankPaymentSuccess(data)) {
                        // Clear progress bar message and release loader
                        updateErrorMessage()
                        onNavigateToOther(BankRoutes.getBankConfirmationRoute("upi"))
                        viewModel.updateBankResponse(data)
                        viewModel.qrCallbackCheck.value = null
                        isBankVerificationLoading.value = false
                    }
                } else { // SUCCESS but data null
                    //verify if UPI INFO is success continue for the callback
                    val qrInfo = viewModel.bankQrInfo.value
                    // Success with null data means the payment is not confirmed yet. While
                    // bankQrInfo still holds a Success with an id, another callback request is
                    // scheduled. Keying on state and id schedules one retry per distinct state
                    // object, so each fresh null-data result leads to exactly one delayed request.
                    if (qrInfo is FIDataState.Success) {
                        qrInfo.data.id?.let { id ->
                            //Retry callback after 5s
                            LaunchedEffect(state, id) {
                            // The stopQRCallbackAPI check runs when the 5000 ms delay ends, not
                            // when the retry is scheduled, so a retry tap or disposal within that
                            // window still prevents the request. If the current thread has no
                            // Looper, no retry is posted.
                            Looper.myLooper()?.let { Handler(it) }?.postDelayed(
                                {
                                    // Only retry while polling has not been stopped
                                    if (!stopQRCallbackAPI.value) {
                                        viewModel.getBankQRCallbackInfo(
                                            viewModel.investorID,
                                            id
                                        )
                                    }
                                },
                                5000
                            )
                            }
                        }
                    } else {
                        //  Clear progress bar message and release loader
                        updateErrorMessage()
                        // With no usable QR info to poll against, the flow falls back to manual
                        // bank entry and closes the waiting screen.
                        onNavigateToOther("bankManual")
                        viewModel.qrCallbackCheck.value = null
                        isBankVerificationLoading.value = false
                    }
                }
                // The spinner is cleared on every callback Success, whether the flow navigated,
                // scheduled a retry or did nothing.
                loading.value = false
            }

            is FIDataState.Error -> {
                // The first trimmed error code chooses the outcome. 5011, 5012 and 5013 close the
                // waiting screen and show the matching banner. 5008 and 5009 close it and set
                // manualErrorMessage. Any other code, an empty error list, or a non-client error
                // routes to "bankManual". A null code changes only the spinner.
                val error = state.error
                when (error) {
                    is MFNetworkError.ClientError -> {
                        if (error.errorList.isNotEmpty()) {
                            val errorCode = error.errorList.first().code

                            if (errorCode != null) {
                                when {
                                    errorCode.trim() == "5011" -> {
                                        isBankVerificationLoading.value = false
                                        showPaytmBankError(
                                            true,
                                            stringResource(R.string.paytm_not_accept_error)
                                        )
                                    }

                                    errorCode.trim() == "5012" -> {
                                        isBankVerificationLoading.value = false
                                        showPaytmBankError(
                                            true,
                                            stringResource(R.string.not_allowed_savings_current_account_error)
                                        )
                                    }

                                    errorCode.trim() == "5013" -> {
                                        isBankVerificationLoading.value = false
                                        showPaytmBankError(
                                            true,
                                            stringResource(R.string.not_allowed_nre_nro_account_error)
                                        )
                                    }

                                    errorCode.trim() == "5008" || errorCode.trim() == "5009" -> {
                                        isBankVerificationLoading.value = false


                                        manualErrorMessage.value = error.errorMessage()


                                    }

                                    else -> {
                                        manualErrorMessage.value = null

                                        //   Clear progress bar message and release loader
                                        updateErrorMessage()
                                        onNavigateToOther("bankManual")
                                        viewModel.qrCallbackCheck.value = null
                                        isBankVerificationLoading.value = false
                                    }


                                }
                            }


                        } else {
                            //  Clear progress bar message and release loader
                            updateErrorMessage()
                            onNavigateToOther("bankManual")
                            viewModel.qrCallbackCheck.value = null
                            isBankVerificationLoading.value = false
                        }
                    }

                    else -> {
                        //  Clear progress bar message and release loader
                        updateErrorMessage()
                        onNavigateToOther("bankManual")
                        viewModel.qrCallbackCheck.value = null
                        isBankVerificationLoading.value = false
                    }
                }
                // Cleared after every callback error, whichever branch ran above.
                loading.value = false
            }

            else -> loading.value = false
        }
    }

    // Layers, in order: the selection column or the waiting screen, then the help link, the bottom
    // sheets and the snackbar host. Later children draw on top of earlier ones.
    Box(modifier = Modifier.fillMaxSize()) {
        // The selection UI and its spinner are shown only when the UPI waiting screen is not
        // active.
        if (!isBankVerificationLoading.value) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                if (showPaytmError.value.first) {
                    ErrorPaytmBank(0, showPaytmError.value.second)
                }

                //Common Error Message will be showing in case of error
                if (!errorMessage.isNullOrEmpty()) {
                    // This message comes from the caller, separate from the locally held
                    // manualErrorMessage.
                    BankApiError(error = errorMessage)
                }

                // Any manual-path error replaces the intro paragraph with the generic
                // verify-payment error string, not the server message stored in
                // manualErrorMessage.
                if (!manualErrorMessage.value.isNullOrEmpty()) {
                    BankScreenError(error = stringResource(R.string.ob_bank_verify_payment_error))
                } else {
                    Text(
                        modifier = Modifier.padding(top = 18.dp),
                        style = paragraphContentTextStyle,
                        text = stringResource(R.string.bank_opening_process_text),
                        textAlign = TextAlign.Start,
                    )
                }

                val textPadding = 20.dp
                // The UPI card and its tag appear only while there is no manual-path error.
                if (manualErrorMessage.value.isNullOrEmpty()) {
                    // Measured height of the overlay tag, used to lift it by half its height
                    val overlayBoxHeight =
                        remember { mutableStateOf(45.dp) }
                    // The 50dp top padding leaves room for the tag, which is shifted upward over
                    // the card's top edge.
                    Box(
                        modifier = Modifier.padding(
                            top = 50.dp,
                            bottom = 15.dp
                        )
                    ) {
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .noRippleClickable {
                                    // The request and the flag are both set within one click,
                                    // before the next recomposition. So when bankQrInfo turns
                                    // Success, the flag is already true and the intent launches.
                                    viewModel.getBankQRInfo(viewModel.investorID)
                                    MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent("bank_upi"))
                                    launchUPIIntentSuccess(true)
                                },
                            colors = CardDefaults.cardColors(
                                containerColor = colorResource(R.color.bg_gray_color)
                            ),
                            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color.White)
                                    .padding(textPadding)
                                    .align(Alignment.Start),
                                verticalAlignment = Alignment.CenterVertically
                            ) {

                                Image(
                                    painter = painterResource(id = R.drawable.ic_upi),
                                    contentDescription = null,
                                )

                                Text(
                                    text = stringResource(R.string.ob_link_bank_upi),
                                    modifier = Modifier.padding(start = 10.dp),
                                    style = contentText15spBold

                                )

                                Image(
                                    painter = painterResource(id = R.drawable.ic_blue_arrow_right),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .height(18.dp)
                                        .width(18.dp)
                                        .weight(weight = 1f),
                                    alignment = Alignment.CenterEnd
                                )
                            }
                        }
                        // The tag is shifted right by textPadding to line up with the row content,
                        // and up by half its measured height so it straddles the card's top edge.
                        // A 30dp tag moves up 15dp. Until it is measured, the 45dp starting guess
                        // lifts it 22.5dp.
                        Box(
                            modifier = Modifier
                                .offset(
                                    x = textPadding,
                                    y = -overlayBoxHeight.value / 2f
                                )
                                .background(color = honeydewGreen, shape = RoundedCornerShape(5.dp)),

                            ) {
                            val localDensity = LocalDensity.current
                            Text(
                                text = stringResource(R.string.ob_quickest_way),
                                modifier = Modifier
                                    .wrapContentHeight(Alignment.CenterVertically)
                                    .onGloballyPositioned { coordinates -> //when UI post by OS size will calculate.
                                        overlayBoxHeight.value = with(localDensity) {
                                            // Converts the measured pixel height to dp with the
                                            // current density. The vertical padding sits after
                                            // this modifier in the chain, so the reported height
                                            // includes it.
                                            coordinates.size.height.toDp()
                                        }
                                    }
                                    .padding(horizontal = 10.dp, vertical = 6.dp),
                                style = quickestTagTextStyle.copy(fontSize = 12.sp),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                Spacer(Modifier.height(10.dp))
                // The manual card is always shown. Clearing the shared error message before
                // navigating means the next screen does not inherit it.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable {
                            updateErrorMessage()
                            onNavigateToOther("bankManual")
                        },
                    colors = CardDefaults.cardColors(
                        containerColor = colorResource(R.color.bg_gray_color)
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                    content = bankScreenCardLambda
                )

            }

            // Drawn over the column while QR info is loading, centred in the outer Box.
            if (loading.value) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    color = fi_theme_light_primary,
                    strokeWidth = 2.dp
                )
            }

        } else {
            // Waiting-screen analytics run once each time the waiting screen enters composition.
            LaunchedEffect(key1 = true) {
                MFAnalytics.trackScreen(
                    activity = context.findActivity(),
                    "account : Verification"
                )
                MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent("bank_upi_waiting"))
            }
            // Retry returns to the selection UI, stops further scheduled polls and hides the error
            // banner.
            BankScreenLoadingUI(retryAction = {
                //close the UPI waiting screen
                isBankVerificationLoading.value = false
                stopQRCallbackAPI.value = true
                showPaytmBankError(false, "")
            })
        }

        // A dedicated interaction source with a null indication makes the help link clickable
        // without a visual ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            text = stringResource(R.string.onboarding_tail_help_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .align(Alignment.BottomCenter)
                .clickable(interactionSource, null, onClick = {
                    showNeedHelp.value = true
                }),
            textAlign = TextAlign.Center,
            style = needHelpTextStyle
        )

        // The first callback dismisses the sheet. The second opens the FAQ sheet straight away,
        // first fetching BankDetails items if none are loaded or resetting them otherwise. The
        // third only fetches, and the faqResponse handling above then opens the FAQ sheet once the
        // fetch succeeds.
        if (showNeedHelp.value) {
            NeedHelpBottomSheet(
                {
                    showNeedHelp.value = false
                },
                {
                    if (faqViewModel.itemsState.isEmpty()) {
                        faqViewModel.fetchFAQ(item = FAQCategory.BankDetails)
                    } else {
                        faqViewModel.resetFaq(category = FAQCategory.BankDetails)
                    }
                    showNeedHelp.value = false
                    showFaq.value = true
                },
                {
                    faqViewModel.fetchFAQ(item = FAQCategory.BankDetails)
                }
            )
        }

        // The FAQ sheet lists faqViewModel.itemsState, and item clicks are passed back to the
        // ViewModel.
        if (showFaq.value) {
            ShowFAQBottomSheet(onDismiss = {
                showFaq.value = false
            }, itemsState = faqViewModel.itemsState, onItemClicked = {
                faqViewModel.onItemClicked(it)

            })
        }

        // Declared after the help text, so a snackbar shown at the bottom covers the help link
        // rather than sitting under it.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        )
    }
    // On leaving composition, a pending 5 s retry sees the stop flag and skips its request.
    DisposableEffect(Unit) {
        // Stop polling the QR callback once the screen leaves composition
        onDispose {
            stopQRCallbackAPI.value = true
        }
    }
}

/**
 * Puts a 10dp gap above the error text inside the caller's Column.
 */
@Composable
fun BankApiError(error: String) {
    Spacer(Modifier.height(10.dp))
    Text(text = error, style = errorTextMultiLineColor)
}

/**
 * Starts a new main-dispatcher scope that is not tied to any composition. showSnackbar suspends
 * until the Short-duration snackbar is gone, so callers never wait on it.
 */
fun SnackbarHostState.showErrorSnackBar(error: String) {
    CoroutineScope(Dispatchers.Main).launch {
        showSnackbar(
            error,
            actionLabel = "",
            withDismissAction = false,
            SnackbarDuration.Short
        )
    }

}

/**
 * The extension and this top-level function would both compile to a static method taking
 * (SnackbarHostState, String) in the same file class. The JvmName keeps their JVM names apart.
 */
@JvmName("showErrorSnackBarOn")
fun showErrorSnackBar(snackbarHostState: SnackbarHostState, error: String) =
    snackbarHostState.showErrorSnackBar(error)

/**
 * Raises the progress bar to 0.6, then returns a chooser wrapping an ACTION_VIEW intent for the
 * given UPI link, so the user picks which app handles it.
 */
fun upiIntent(upiUri: String, updateProgressBarPercent: (Float) -> Unit): Intent {
    updateProgressBarPercent(0.6f)
    val upi = Uri.Builder()
        .scheme("upi")
        .authority("pay")
        .appendQueryParameter("pa", "examplefunds.rzp@icici")
        .appendQueryParameter("pn", "EXAMPLEFUNDS")
        .appendQueryParameter("tn", "testing")
        .appendQueryParameter("am", "1")
        .appendQueryParameter("cu", "INR")
        .build()
    // The URI sent to the app is the upiUri passed in, parsed as is.
    val upiPayIntent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse(upiUri)
    )

    // A null title leaves the chooser's heading to the system default.
    val chooser = Intent.createChooser(upiPayIntent, null)


    return chooser
}
