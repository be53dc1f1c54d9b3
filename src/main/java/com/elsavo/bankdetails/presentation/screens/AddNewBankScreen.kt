/*
 * Runs the screen for adding a bank account through UPI, where the user either picks an installed
 * UPI app or asks for a QR code. The view model fetches the link or QR data and the screen
 * launches the UPI app. It then polls a callback request until bank data arrives, and routes to
 * cheque upload or to success. The view model's flows and the local flags isUPIClicked and
 * isFromQRCall are shared state, and those two flags decide which branch reacts to a successful
 * bankQrInfo. Errors from either request are shown as a banner or a UPI error sheet according to
 * the first client error code.
 */
package com.elsavo.bankdetails.presentation.screens

import com.elsavo.network.model.ApiResultEvents
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fiadvisor.R
import com.elsavo.bankdetails.data.repository.local.AddNewBankUIModel
import com.elsavo.bankdetails.presentation.viewmodel.AddNewBankViewModel
import com.elsavo.bankdetails.utils.ORDivider
import com.elsavo.bankdetails.utils.ShowQRCodeView
import com.elsavo.bankdetails.utils.ShowUPIError
import com.elsavo.bankdetails.utils.periodicFlow
import com.elsavo.bankdetails.utils.startUPIApp
import com.elsavo.mutualfund.services.model.RecommendedUPIApp
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBRegisterAction
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.response.OBQRCallbackBankData
import com.elsavo.onboarding.mf.bank.upiIntent
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.light_black_color
import com.elsavo.theme.mf_primary_blue
import com.elsavo.theme.medium_black
import com.elsavo.theme.kycCompletedContentTextStyle
import com.elsavo.theme.mfVerificationBodyTextStyle
import com.elsavo.theme.openSansContentMedium13sp
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.takeWhile

/**
 * Both `when` blocks over bankQrInfo and qrCallbackCheck run in the composition body on every
 * recomposition, so one-time work is guarded by the handled* markers or by flags that are reset
 * once they have been used.
 */
@Composable
fun AddNewBankScreen(
    onAddBankManual: () -> Unit,
    onChequeUpload: (data: OBQRCallbackBankData, updateBottomSheet: Boolean) -> Unit,
    onNavigateSuccess: (updateBottomSheet: Boolean) -> Unit,
    onBackPress: () -> Unit
) {
    // All request, polling and loader state lives in this view model, so it outlasts
    // recomposition, and the local flags below only steer how that state is acted on.
    val viewModel: AddNewBankViewModel = hiltViewModel()
    // Runs once per entry into composition; the result arrives through serviceEnabled and is
    // handled by the effect keyed on it.
    LaunchedEffect(Unit) {
        viewModel.fetchServiceAvailability()
    }
    val uiState = viewModel.uiState.collectAsState()
    val serviceEnabled = viewModel.serviceEnabled.collectAsState()
    val stopQRCallbackAPI = viewModel.stopQRCallbackAPI.collectAsState()
    // Callback requests from the QR branch need shouldPollQRCallbackAPI to be true and
    // stopQRCallbackAPI to be false at the same time.
    val shouldPollQRCallbackAPI = viewModel.shouldPollQRCallbackAPI.collectAsState()
    val context = LocalContext.current
    // Set by progress events and Loading responses and cleared when a UPI launch is handled or a
    // QR error arrives; the spinner below reads uiState.isLoading.
    val isLoading = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Holds the last Error object processed; the `!==` check compares by reference, so a new Error
    // instance is handled even if it equals the previous one.
    val handledQrError = remember { mutableStateOf<Any?>(null) }
    // Same reference guard for callback successes, so cheque-upload or success navigation fires
    // once per Success instance, not once per recomposition.
    val handledQrCallback = remember { mutableStateOf<Any?>(null) }
    // Both flows start as Loading, so before the first emission the QR branch sets isLoading to
    // true.
    val bankQrInfo = viewModel.bankQrInfo.collectAsState(FIDataState.Loading)
    val qrCallbackCheck = viewModel.qrCallbackCheck.collectAsState(FIDataState.Loading)
    // isUPIClicked means the user asked to launch a UPI app, and isFromQRCall means the QR flow is
    // active; together they pick the branch taken on a QR info Success.
    val isUPIClicked = remember { mutableStateOf (false) }
    // These setter lambdas go to child composables so they can flip the flags without owning the
    // state.
    val launchUPIIntentSuccess: (Boolean) -> Unit = { launched -> isUPIClicked.value = launched}
    val upiErrorMessage = remember { mutableStateOf<String?>(null) }
    val showUPIErrorBottomSheet = remember { mutableStateOf(false) }
    val showUPIBottomSheetClosure: (Boolean) -> Unit = { show -> showUPIErrorBottomSheet.value = show }
    // Filled from the QR response's qrCode and passed down to the QR sheet in TopViewHints.
    val qrCodeData = remember { mutableStateOf<String?>(null) }
    val isFromQRCall = remember { mutableStateOf(false) }
    val qrCall: (Boolean) -> Unit = { show -> isFromQRCall.value = show }

    // Polling is stopped before back navigation is delegated to the caller.
    BackHandler {
        viewModel.stopQRPolling()
        onBackPress()
    }

    // Null means availability is not known yet, so only an explicit false redirects to manual
    // entry: null gives nothing, true gives nothing, false calls onAddBankManual.
    LaunchedEffect(serviceEnabled.value) {
        if (serviceEnabled.value != null && !serviceEnabled.value!!) {
            onAddBankManual()
        }
    }

    // Re-runs whenever the recommended list changes, handing the device's current UPI-capable apps
    // to the view model; the rows drawn later come from uiState.eligibleUPIApps.
    LaunchedEffect(uiState.value.recommendedUPIAppsList) {
        val installedUPIApps = getInstalledUPIApps(context.packageManager)
        viewModel.updateInstalledUPIApps(installedUPIApps)
    }

    // Collects one-off events while the screen is composed; only progress and error-object events
    // are acted on and all others are ignored.
    LaunchedEffect(Unit) {
        viewModel.sharedFlow.collect {
            when (it) {
                is ApiResultEvents.ShowProgressLoader -> {
                    isLoading.value = true
                }

                is ApiResultEvents.ShowErrorObject -> {
                    errorMessage.value = it.networkError.errorMessage()
                }

                else -> {}
            }
        }
    }

    // Receives the result when the UPI app returns, whether it was started by startUPIApp or by
    // the generic UPI intent.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val resultCode = result.resultCode
        val intentData = result.data
        // A missing Status extra compares unequal to both failure words, so RESULT_OK without that
        // extra takes the success path.
        val txnStatus = intentData?.getStringExtra("Status")
            ?: ""

        // Success needs RESULT_OK and a status other than FAILURE or USER_CANCELLED, compared
        // ignoring case; for example RESULT_OK with "failure" falls to the reset branch, and
        // RESULT_CANCELED always does.
        if (resultCode == RESULT_OK && !txnStatus.equals("FAILURE", ignoreCase = true) && !txnStatus.equals("USER_CANCELLED", ignoreCase = true)) {
            viewModel.setLoadingState(false)
            viewModel.setLoaderView(true)
            // Runs in the composition's coroutine scope, so the work is cancelled when the screen
            // leaves composition; the value returned by BankQRPollingLauncher is invoked with the
            // coroutine's scope.
            coroutineScope.launch {
                BankQRPollingLauncher(viewModel, bankQrInfo, shouldPollQRCallbackAPI, stopQRCallbackAPI, onChequeUpload, onNavigateSuccess)(this)
            }
        } else if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            // The reset clears the direct-UPI and QR flags, stops polling, sets the stop flag so
            // the QR branch makes no further callback requests, and hides both loaders, which
            // brings back the options list.
            viewModel.setDirectFromUPI(false)
            qrCall(false)
            viewModel.stopQRPolling()
            launchUPIIntentSuccess(false)
            viewModel.setLoadingState(false)
            viewModel.setStopQRCallbackAPI(true)
            viewModel.setLoadingState(false)
            viewModel.setLoaderView(false)
        }
    }

    // On a Success the first matching branch runs again on each recomposition, which is why the
    // UPI branch resets isUPIClicked after it has acted.
    when (val qrResponse = bankQrInfo.value) {
        is FIDataState.Success -> {
            val data = qrResponse.data
            // The UPI branch applies only when a UPI app was requested and the QR flow is not
            // active.
            if(isUPIClicked.value && !isFromQRCall.value) {
                // Without a upiLink nothing is launched or registered, but the flags below are
                // still reset.
                data.data?.upiLink?.let { upiLink ->
                    viewModel.selectedInvestor.value?.first?.let { shareReferenceKey ->
                        viewModel.registerEvents(
                            listOf(
                                FIRegisterEventRequest(
                                    investorId = shareReferenceKey,
                                    action = OBRegisterAction.Selected,
                                    value = "upi",
                                    blockName = OBBlockName.Bank.value,
                                    eventName = "selectedBankMode",
                                )
                            )
                        )
                    }
                    // A tap on an app row sets isFromDirectUPICall, so the chosen package is
                    // opened with the link; otherwise the link is launched through the generic UPI
                    // intent built by upiIntent.
                    if (viewModel.isFromDirectUPICall.value) {
                        LaunchedEffect(Unit) {
                            uiState.value.selectedUPIApp?.let {
                                startUPIApp(
                                    packageName = it.packageName,
                                    upiLink = upiLink,
                                    launcher = launcher
                                )
                            }
                        }
                    } else {
                        launcher.launch(upiIntent(upiLink) {})
                    }
                }

                // Clearing isUPIClicked takes the next recomposition out of this branch, so the
                // same Success does not launch the app twice; any earlier UPI error state is
                // cleared as well.
                launchUPIIntentSuccess(false)
                upiErrorMessage.value = null
                showUPIBottomSheetClosure(false)
                isLoading.value = false
            }else if(isFromQRCall.value){
                // Clearing isUPIClicked keeps this QR response from also triggering the UPI launch
                // branch.
                launchUPIIntentSuccess(false)
                data.data?.qrCode?.let{
                    qrCodeData.value = it
                    data.data?.id?.let { orderId ->
                        if (shouldPollQRCallbackAPI.value && !stopQRCallbackAPI.value) {
                            viewModel.getBankQRCallbackInfo(orderId)
                        }
                    }
                }
            }
        }

        is FIDataState.Error -> {
            // Each Error value is handled once, so a dismissed banner stays closed on recomposition.
            if (handledQrError.value !== qrResponse) {
            // The marker is stored before the error is processed, so later recompositions skip
            // this block for the same object.
            handledQrError.value = qrResponse
            // Any QR info error stops further callback requests.
            viewModel.setStopQRCallbackAPI(true)
            isLoading.value = false
            // Only a ClientError with a non-empty errorList is examined, by its first entry; every
            // other error shows its own message in the banner.
            if((qrResponse.error as? MFNetworkError.ClientError)?.errorList?.isNotEmpty() == true){
                (qrResponse.error as MFNetworkError.ClientError).errorList.first().code?.trim()?.let { code ->
                    when (code) {
                        "8100",
                        "8101",
                        "8106" -> {
                            upiErrorMessage.value = qrResponse.error.errorMessage()
                            errorMessage.value = qrResponse.error.errorMessage()

                            showUPIBottomSheetClosure(true)
                        }

                        "5011"->{
                            // Codes 5011 to 5013 replace the server text with fixed string
                            // resources and leave the UPI sheet state untouched.
                            errorMessage.value = stringResource(R.string.paytm_not_accept_error)
                        }

                        "5012"->{
                            errorMessage.value = stringResource(R.string.not_allowed_savings_current_account_error)
                        }

                        "5013"->{
                            errorMessage.value = stringResource(R.string.not_allowed_nre_nro_account_error)
                        }

                        else -> {
                            // Unlisted codes close the UPI sheet and show only the server message
                            // in the banner.
                            upiErrorMessage.value = null
                            showUPIBottomSheetClosure(false)
                            errorMessage.value = qrResponse.error.errorMessage()
                        }
                    }
                }
            }

            else {
                // Non-client errors and client errors with an empty list behave like an unlisted
                // code.
                upiErrorMessage.value = null
                showUPIBottomSheetClosure(false)
                errorMessage.value = qrResponse.error.errorMessage()
            }
            }
        }

        is FIDataState.Loading -> {
            // Only the local flag changes here; the view model's loading state is not touched.
            isLoading.value = true
        }

        else -> {
            // do nothing
        }
    }

    when (val qrCallbackCheckResult = qrCallbackCheck.value) {
        is FIDataState.Success -> {
            // A Success with data acts only when the view model reports a successful payment and
            // this Success instance has not been handled yet.
            qrCallbackCheckResult.data?.let { bank ->
                if(viewModel.qrBankPaymentSuccess(bank) && handledQrCallback.value !== qrCallbackCheckResult){
                    handledQrCallback.value = qrCallbackCheckResult
                    viewModel.updateBankResponse(bank)
                    viewModel.setLoadingState(false)
                    // chequeUploadRequired true routes to cheque upload with the bank data; false
                    // or null routes to success. Both calls pass true for updateBottomSheet.
                    if (bank.chequeUploadRequired == true) {
                        viewModel.setLoadingState(false)
                        viewModel.setStopQRCallbackAPI(true)
                        viewModel.setLoaderView(false)
                        onChequeUpload(bank, true)
                    }else {
                        viewModel.setLoadingState(false)
                        viewModel.setStopQRCallbackAPI(true)
                        // The cheque path hides the loader, whereas the success path keeps it
                        // visible while navigating.
                        viewModel.setLoaderView(true)
                        onNavigateSuccess(true)
                    }
                }
            } ?: run {
                // A Success with null data means the bank data is not available yet, so periodic
                // polling is started, but only while QR info succeeded and the QR flow is active.
                val qrResponse = bankQrInfo.value
                if (qrResponse is FIDataState.Success) {
                    if (isFromQRCall.value && !isUPIClicked.value) {
                        qrResponse.data.data?.id?.let { orderId ->
                            LaunchedEffect(orderId, shouldPollQRCallbackAPI.value) {
                                if (shouldPollQRCallbackAPI.value) {
                                    // Each tick from periodicFlow(5000L) first checks
                                    // stopQRCallbackAPI: if the flag turns true after the third
                                    // tick, the fourth tick ends the flow. collectLatest cancels
                                    // an unfinished request when the next tick arrives.
                                    periodicFlow(5000L)
                                        .takeWhile { !stopQRCallbackAPI.value }
                                        .collectLatest {
                                            // The value returned by BankQRCallbackRequest is
                                            // invoked once per tick with the same orderId.
                                            BankQRCallbackRequest(viewModel, orderId)(Unit)
                                        }
                                }
                            }
                        }
                    }
                }else {
                    // With no QR Success available, only the view model's loading state is
                    // cleared.
                    viewModel.setLoadingState(false)
                }
            }
            viewModel.setLoadingState(false)
        }

        is FIDataState.Error -> {
            // Every callback error hides the loader and stops polling before its code is
            // inspected, so even an unrecognised error ends the loop.
            viewModel.setLoadingState(false)
            viewModel.setLoaderView(false)
            viewModel.setStopQRCallbackAPI(true)
            // Errors that are not ClientError only clear loading and set no banner.
            val clientError = qrCallbackCheckResult.error as? MFNetworkError.ClientError
            if (clientError != null) {
                if (clientError.errorList.isNotEmpty()) {
                    clientError.errorList.first().code?.trim()?.let { code ->
                        when (code) {
                            "5008",
                            "5009",
                            -> {
                                viewModel.setLoadingState(false)
                                upiErrorMessage.value = qrCallbackCheckResult.error.errorMessage()
                                showUPIBottomSheetClosure(true)
                                errorMessage.value = qrCallbackCheckResult.error.errorMessage()
                            }

                            "5011"->{
                                // Same fixed messages as for QR info errors, keyed by the same
                                // three codes.
                                errorMessage.value = stringResource(R.string.paytm_not_accept_error)
                                viewModel.setLoadingState(false)
                            }

                            "5012"->{
                                errorMessage.value = stringResource(R.string.not_allowed_savings_current_account_error)
                                viewModel.setLoadingState(false)
                            }

                            "5013"->{
                                errorMessage.value = stringResource(R.string.not_allowed_nre_nro_account_error)
                                viewModel.setLoadingState(false)
                            }

                            else -> {
                                upiErrorMessage.value = null
                                showUPIBottomSheetClosure(false)
                                viewModel.setLoadingState(false)
                                errorMessage.value = qrCallbackCheckResult.error.errorMessage()
                            }
                        }
                    }
                }else{
                    viewModel.setLoadingState(false)
                }
            } else {
                viewModel.setLoadingState(false)
            }
            viewModel.setLoadingState(false)
        }

        else -> {
            // do nothing
        }
    }

    // The options list and the error banner share this Box, with the banner drawn on top and
    // aligned to the bottom.
    Box(modifier = Modifier.fillMaxSize().background(fi_milk_white_color)) {
        // Precedence is spinner, then loader screen, then options: with isLoading and isLoaderUI
        // both true, only the spinner shows.
        when {
            uiState.value.isLoading -> {
                CircularProgressIndicator(modifier = Modifier.size(30.dp).align(alignment = Alignment.Center), color = fi_theme_light_primary , strokeWidth = 2.dp)
            }
            uiState.value.isLoaderUI -> {
                Column(
                    modifier = Modifier.fillMaxHeight().fillMaxWidth().padding(start = 2.dp),
                    verticalArrangement = Arrangement.Top
                ){
                    // Retry stops polling and clears both loading flags, so the next composition
                    // falls through to the options list.
                    BankLoadingScreen(
                        onRetry = {
                            viewModel.stopQRPolling()
                            viewModel.setLoadingState(false)
                            viewModel.setLoaderView(false)
                            launchUPIIntentSuccess(false)
                        }
                    )
                }
            }
            else -> {
                Column(
                    modifier = Modifier.fillMaxHeight().fillMaxWidth().padding(start = 2.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Selecting an app marks the call as direct, sets isUPIClicked, clears the QR
                    // flag and stores the app before requesting QR info; the Success branch then
                    // reads these to launch selectedUPIApp.
                    TopViewHints(
                        onAddBankManual = onAddBankManual,
                        uiState = uiState.value,
                        viewModel = viewModel,
                        launchUPIIntentSuccess = launchUPIIntentSuccess,
                        onItemSelected = { app ->
                            viewModel.setDirectFromUPI(true)
                            launchUPIIntentSuccess(true)
                            qrCall(false)
                            viewModel.updateSelectedUPI(app)
                            viewModel.getBankQRInfo()
                            viewModel.startQRPolling()
                        },
                        qrCall = qrCall,
                        qrCodeData = qrCodeData.value,
                        qrCallbackCheckState = qrCallbackCheck.value
                    )
                }
            }
        }

        // The banner shows while errorMessage is non-null, and its dismiss action clears the
        // message.
        Box(modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 25.dp)) {
            errorMessage.value?.let { message ->
                ShowUPIError(message, true) {
                    errorMessage.value = null
                }
            }
        }
    }
}

/**
 * Draws the UPI options: two hint texts, a row per eligible app, the QR and UPI-app items, and the
 * manual-entry link. It owns showQRCodeSheet, which the item builders receive and the callback
 * state closes again.
 */
@Composable
fun TopViewHints(
    onAddBankManual: () -> Unit,
    uiState: AddNewBankUIModel,
    viewModel: AddNewBankViewModel,
    launchUPIIntentSuccess: (Boolean) -> Unit,
    onItemSelected: (RecommendedUPIApp) -> Unit,
    qrCall: (Boolean) -> Unit,
    qrCodeData: String?,
    qrCallbackCheckState: FIDataState<OBQRCallbackBankData>
) {
    // A remembered interaction source with no indication gives the manual-entry link a click
    // without a ripple.
    val transactionActionJobInteractionSource = remember { MutableInteractionSource() }
    // Shared with both LazyColumn items, so either of them can open the QR sheet drawn at the end.
    val showQRCodeSheet = remember { mutableStateOf(false) }
    val context = LocalContext.current

    Box(
        modifier = Modifier, contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(top = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

            Text(
                text = stringResource(R.string.new_bank_refund),
                style = kycCompletedContentTextStyle.copy(color = medium_black, fontSize = 14.sp),
                modifier = Modifier.padding(start = 0.dp, top = 15.dp, end = 15.dp, bottom = 7.dp),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )

            Text(
                text = stringResource(R.string.new_bank_hint),
                style = kycCompletedContentTextStyle.copy(color = medium_black, fontSize = 14.sp),
                modifier = Modifier.padding(start = 0.dp, top = 15.dp, end = 15.dp, bottom = 15.dp),
                textAlign = TextAlign.Center
            )

            // One row per eligible app, each with its own remembered interaction source; a tap
            // hands that app to onItemSelected.
            uiState.eligibleUPIApps.forEach { app ->
                Column(
                    modifier = Modifier.wrapContentSize()
                        .padding(horizontal = 4.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    val upiInteractionSource = remember { MutableInteractionSource() }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = upiInteractionSource,
                                indication = null
                            ) { onItemSelected(app) }
                            .background(Color.White, RoundedCornerShape(8.dp))
                            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                            .padding(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Coil loads the app's image from app.image into the row icon.
                        val imageUrl = ImageRequest.Builder(LocalContext.current)
                            .data(app.image)
                            .build()

                        AsyncImage(
                            model = imageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .size(35.dp)
                                .weight(0.3f)
                                .padding(start = 10.dp, top = 4.dp, end = 10.dp, bottom = 4.dp),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Fit,
                        )

                        Text(
                            text = app.appName,
                            style = mfVerificationBodyTextStyle.copy(color = light_black_color),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1.56f)
                                .padding(
                                    start = 15.dp,
                                    top = 0.dp,
                                    end = 15.dp,
                                    bottom = 0.dp
                                ),
                            textAlign = TextAlign.Start
                        )
                        Image(
                            painter = painterResource(id = R.drawable.ic_blue_arrow_right),
                            contentDescription = "Arrow Right",
                            modifier = Modifier
                                .weight(0.2f)
                                .size(15.dp)
                        )
                    }
                }
            }

            LazyColumn(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 4.dp)
            ) {
                // Each helper returns a builder that is invoked with the item's LazyItemScope.
                item { TopViewHintsQrItem(launchUPIIntentSuccess, viewModel, qrCall,  showQRCodeSheet)(this) }
                item {  TopViewHintsUpiAppsItem(launchUPIIntentSuccess , viewModel, qrCall, showQRCodeSheet)(this) }
            }

            Text(
                text = stringResource(R.string.add_bank_upi_hint),
                style = openSansContentMedium13sp.copy(color = medium_black, fontSize = 14.sp),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 6.dp,bottom = 20.dp),
                textAlign = TextAlign.Center
            )
            ORDivider(
                modifier = Modifier.padding(start = 15.dp, top = 5.dp, end = 15.dp, bottom = 7.dp)
            )

            Text(
                text = stringResource(R.string.add_bank_manual),
                style = mfVerificationBodyTextStyle.copy(color = mf_primary_blue),
                modifier = Modifier
                    .wrapContentSize()
                    .clickable(
                        interactionSource = transactionActionJobInteractionSource,
                        indication = null
                    ) {
                        onAddBankManual()
                    }
                    .padding(start = 25.dp, top = 18.dp, end = 25.dp, bottom = 0.dp),
                textAlign = TextAlign.Center
            )
        }
    }

    // Keyed on the state object, so it re-runs for each new callback state. An error, or a Success
    // carrying data, closes the QR sheet, while a Success with null data (still pending) leaves it
    // open.
    LaunchedEffect(qrCallbackCheckState) {
        when (qrCallbackCheckState) {
            is FIDataState.Error -> {
                showQRCodeSheet.value = false
            }
            is FIDataState.Success -> {
                if (qrCallbackCheckState.data != null) {
                    showQRCodeSheet.value = false
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    // Dismissing the sheet also stops polling, and sharing hands the image Uri to shareQRCode.
    if (showQRCodeSheet.value) {
        ShowQRCodeView(
            qrCodeData = qrCodeData,
            onDismiss = {
                viewModel.stopQRPolling()
                showQRCodeSheet.value = false
            },
            onShare = { uri ->
                shareQRCode(uri, context)
            }
        )
    }
}

/**
 * Sends the QR image through a chooser; a null Uri returns at once, and any exception while
 * resolving or starting is caught, so the screen stays as it was.
 */
fun shareQRCode(qrCodeData: Uri?, context: Context) {
    if (qrCodeData == null) return

    try {
        // The intent carries the Uri as EXTRA_STREAM, typed image/png, with the read-grant flag.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, qrCodeData)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val resInfoList = context.packageManager.queryIntentActivities(
            shareIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // Read access is also granted directly to every package whose activity resolves the send
        // intent, in addition to the flag on the intent.
        resInfoList.forEach { resolveInfo ->
            val packageName = resolveInfo.activityInfo.packageName
            context.grantUriPermission(
                packageName,
                qrCodeData,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        context.startActivity(
            Intent.createChooser(shareIntent, "Share Add bank QR Code")
        )
    } catch (exe: Exception){
        exe.message
    }
}

fun getInstalledUPIApps(packageManager: PackageManager): List<RecommendedUPIApp> {
    val upiApps = mutableListOf<RecommendedUPIApp>()

    // Query the package manager for UPI apps
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("upi://pay")
    }

    val activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    // One entry per resolved activity, so an app exposing two matching activities appears twice.
    activities.forEach { resolveInfo ->
        val appInfo = resolveInfo.activityInfo.applicationInfo
        val appName = packageManager.getApplicationLabel(appInfo).toString()
        val packageName = appInfo.packageName

        // Add to list of UPI apps with an empty image
        upiApps.add(RecommendedUPIApp(appName, packageName, ""))
    }

    // Returns a read-only copy, so callers cannot change the list that was built here.
    return upiApps.toList()
}
