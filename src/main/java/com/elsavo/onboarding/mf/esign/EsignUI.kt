/*
 * Shows the eSign step of onboarding: a form-download row, a continue button that starts the
 * external eSign activity, and sheets for errors, help and FAQs. EsignIntroScreen holds the screen
 * state as remembered values and reads download and initiate results from EsignUIViewModel. For
 * mutual funds the button launches OBEsignActivity at once. For other products it first calls
 * eSignInitiate and launches only when the collected flow reports Success. The launcher's result
 * either hands control to onNextPressed or stores a failed response that opens a retry or offline
 * sheet, and eSignIntentLaunch builds the intent used by every launch path.
 */
package com.elsavo.onboarding.mf.esign

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.ESignCallbackResponse
import com.elsavo.OBEsignActivity
import com.elsavo.Retry
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.bottomsheet.ShowESignErrorBottomSheet
import com.elsavo.bottomsheet.ShowLocationErrorBottomSheet
import com.elsavo.bottomsheet.ShowLocationErrorBottomSheetNew
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.findActivity
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.network.model.request.OBESignInitiateRequest
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.onboarding.mf.bank.CardWithoutTonalElevation
import com.elsavo.onboarding.mf.kycdetails.ContinueButton
import com.elsavo.onboarding.mf.reviewscreen.writeInputStreamToFile
import com.elsavo.onboarding.mf.viewmodel.EsignUIViewModel
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.ctaUpload
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mirageBlack
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.questionTextStyle
import unnamed.NotificationHelper
import kotlinx.coroutines.launch

/**
 * Shows one row with a PDF icon and the form label, plus an action text that requests the matching
 * form from the view model. The file arrives later through viewModel.downloadInfo, which
 * EsignIntroScreen watches.
 */
@Composable
fun DocumentContent(viewModel: EsignUIViewModel, fiProductNew: FIProductNew) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.Transparent)
            .padding(top = 10.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Takes weight 1f against the action text's 0.5f, so the label part gets about two thirds
        // of the row width.
        Row(
            modifier = Modifier
                .padding(8.dp)
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                modifier = Modifier
                    .height(40.dp)
                    .width(40.dp)
                    .padding(start = 15.dp)
                    .clickable {

                    },
                painter = painterResource(id = R.drawable.pdf_document),
                contentDescription = "",
                tint = Color.Unspecified,
            )

            Text(
                modifier = Modifier
                    .padding(10.dp)
                    .weight(1f),
                text = stringResource(id = R.string.kyc_form_pdf),
                textAlign = TextAlign.Start,
                style = questionTextStyle.copy(color = mirageBlack)
            )
        }

        Text(modifier = Modifier
            .padding(16.dp)
            .weight(0.5f)
            .clickable {
                // Order matters: the two re-KYC checks come before the product checks, so a re-KYC
                // flow gets its re-KYC form whatever the product is. For example, a MutualFund
                // product in an MF re-KYC flow gets MFReKYCForm, not MFKycForm. An equity re-KYC
                // flow wins over an MF one.
                val type = when {
                    viewModel.isEquityREKYCFlow() -> FIDocDownloadType.EQReKYCForm
                    viewModel.isMFREKYCFlow() -> FIDocDownloadType.MFReKYCForm
                    fiProductNew is FIProductNew.MutualFund -> FIDocDownloadType.MFKycForm
                    fiProductNew is FIProductNew.Equity -> FIDocDownloadType.EQAccountOpeningFormWithKYC
                    else -> null
                }

                // A product matching no branch gives a null type, and then the tap does nothing.
                type?.let {
                    viewModel.downloadFile(
                        viewModel.getAccessToken(),
                        FIDownloadDocRequest(it, viewModel.getInvestorId()),
                    )
                }
            },
            text = stringResource(id = R.string.esign_open_cta),
            textAlign = TextAlign.End,
            style = ctaUpload)
    }
}

/**
 * Entry composable for the step: it gets the Hilt view model, logs analytics once and clears PAN
 * KYC data once, then hands everything to EsignIntroScreen. The same view model instance is shared
 * with the intro screen and the document row.
 */
@Composable
fun ESignUI(
    onNextPressed: () -> Unit,
    redirectToAddressOffLineScreen: (Boolean) -> Unit,
    productType: FIProductNew
) {
    val context = LocalContext.current
    val viewModel = hiltViewModel<EsignUIViewModel>()
    // Keyed on Unit, so this runs once each time the screen enters composition, not on
    // recomposition. Equity logs only the equity screen name. Every other product logs the generic
    // eSign screen and also a CleverTap page view.
    LaunchedEffect(Unit) {
        val activity = context.findActivity()
        if(productType == FIProductNew.Equity){
            MFAnalytics.trackScreen(activity, context.getString(R.string.onboarding_equity_esign))
        }else{
            MFAnalytics.trackScreen(activity, context.getString(R.string.onboarding_esign_page))
            ComponentDispatcher.logPageView("esign_initiate", CleverTapEventType.CommonPayloadForCleverTap())
        }
    }

    LaunchedEffect(Unit) {
        viewModel.clearPANKYCData()
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        EsignIntroScreen(
            viewModel = viewModel,
            onNextPressed = onNextPressed,
            redirectToAddressOffLineScreen = redirectToAddressOffLineScreen,
            productType
        )
    }
}


/**
 * Manages the eSign page state: the loading spinner, a flag set while navigation is in progress,
 * the initiate error and the eSign failure result. It wires these to the launcher, the initiate
 * flow, the document download state and the help and FAQ sheets.
 */
@Composable
fun EsignIntroScreen(
    viewModel: EsignUIViewModel,
    onNextPressed: () -> Unit,
    redirectToAddressOffLineScreen: (Boolean) -> Unit,
    productType: FIProductNew,
) {
    val context = LocalContext.current
    val downloadInfo by viewModel.downloadInfo
    // Holds the callback response only when its status is "failed". The sheet at the bottom of
    // this composable reads it, and its retry action clears it.
    val showErrorBottomsheet = remember {
        mutableStateOf<ESignCallbackResponse?>(null)
    }
    val showInitiateErrorBottomSheet = remember { mutableStateOf<ApiResultEvents.ShowError?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    // Set while onNextPressed runs after a successful eSign, so the continue button ignores taps
    // during that handoff.
    val isNavigation = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Only RESULT_OK with an "eSignResponse" parcelable extra is acted on. A cancelled result, a
    // missing extra or a status other than "success" or "failed" leaves the screen unchanged.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            data?.extras?.getParcelable<ESignCallbackResponse>("eSignResponse")
                ?.let { eSignResponse ->

                    when (eSignResponse?.status?.value) {
                        "success" -> {
                            isNavigation.value = true
                            try {
                                onNextPressed()
                            } finally {
                                // The reset is launched as a coroutine instead of run inline, so
                                // the flag stays true until the scope next runs. This holds even
                                // if onNextPressed throws, because the finally block always
                                // schedules it.
                                coroutineScope.launch {
                                    isNavigation.value = false
                                }
                            }

                        }

                        "failed" -> {
                            showErrorBottomsheet.value = eSignResponse
                            // show Retry or offline Placeholder
                        }
                    }
                }
        }
    }

    // Collected once for the life of this screen. A loading event keeps the spinner on and every
    // other event clears it. An error
    // opens the initiate error sheet; a successful initiate leads straight to the external flow.
    LaunchedEffect(true) {
        viewModel.esignInitiate.collect { event ->
            isLoading.value = event is FIDataState.Loading
            if (event is FIDataState.Error) {
                showInitiateErrorBottomSheet.value = ApiResultEvents.ShowError(event.error.errorMessage(), false)
            } else if (event is FIDataState.Success) {
                // Passes both re-KYC flags from the view model, unlike the mutual fund paths,
                // which always pass false for equity re-KYC.
                eSignIntentLaunch(
                    launcher,
                    viewModel,
                    context,
                    productType,
                    viewModel.isEquityREKYCFlow(),
                    viewModel.isMFREKYCFlow()
                )
            }
        }
    }

    // Acts on the download state each time it is recomposed. Success and Error both reset
    // downloadInfo to null, so the file is written, or the failure notification posted, only once
    // per result.
    if(downloadInfo!= null){
        when(downloadInfo){
            is FIDataState.Success -> {
                // The cast is needed because the delegated property cannot be smart-cast inside
                // the when.
                val downloadData = (downloadInfo as FIDataState.Success<OBFileContentData>).data
                writeInputStreamToFile(
                    context = context,
                    inputStream = downloadData.data,
                    fileName = downloadData.fileName.orEmpty(),
                    mimeType = downloadData.mimeType.orEmpty(),
                )
                viewModel.downloadInfo.value = null
                isLoading.value = false
            }

            is FIDataState.Error -> {
                NotificationHelper.updateNotification(
                    context = context,
                    isSuccess = false,
                )
                viewModel.downloadInfo.value = null
                isLoading.value = false
            }

            is FIDataState.Loading -> {
                // Keeps the shared spinner on while the document downloads. It uses the same
                // isLoading flag as eSign initiation, so the continue button is also blocked until
                // the download finishes.
                isLoading.value = true
            }
            else -> {

            }
        }
    }


    // faq
    val faqViewModel: FaqViewModel = hiltViewModel()

    val focusManager = LocalFocusManager.current

    val snackbarHostState = remember { SnackbarHostState() }

    val showNeedHelp = remember { mutableStateOf(false) }
    val showFaq = remember { mutableStateOf(false) }

    // Shared by the retry actions of both error sheets. It repeats the continue button's
    // branching, but it does not set isLoading itself; for non-mutual-fund products the spinner
    // turns on only when the flow emits Loading.
    val initiateRetryCtaAction: () -> Unit = {
        if(productType.value == FIProductNew.MutualFund.value){
            eSignIntentLaunch(launcher, viewModel, context, productType, false, viewModel.isMFREKYCFlow())
        }else{
            viewModel.eSignInitiate(
                xFIAccessToken = viewModel.getAccessToken(),
                request = OBESignInitiateRequest(
                    investorId = viewModel.getInvestorId(),
                    product = productType.value,
                    source = "ONBOARDING"
                )
            )
        }
    }

    // faq
    faqViewModel.faqResponse.value?.let { state ->
        when (state) {
            is FIDataState.Success -> {
                LaunchedEffect(true) {
                    showNeedHelp.value = false
                    showFaq.value = true
                }

            }

            else -> {

            }
        }
        faqViewModel.faqResponse.value = null
    }


    if (showNeedHelp.value) {
        // Asking for FAQs fetches them on first use and otherwise resets the cached ESign list. In
        // both cases it swaps the help sheet for the FAQ sheet at once, without waiting for the
        // fetch.
        NeedHelpBottomSheet(
            onDismiss = {
                showNeedHelp.value = false
            },
            onFAQClicked = {
                if (faqViewModel.itemsState.isEmpty()) {
                    faqViewModel.fetchFAQ(FAQCategory.ESign)
                } else {
                    faqViewModel.resetFaq(FAQCategory.ESign)
                }

                showNeedHelp.value = false
                showFaq.value = true
            },
            onFAQEmpty = {
                faqViewModel.fetchFAQ(FAQCategory.ESign)
            }
        )
    }

    if (showFaq.value) {
        // Closing the sheet also collapses any expanded FAQ items, so the next opening starts with
        // all of them closed.
        ShowFAQBottomSheet(
            onDismiss = {
                showFaq.value = false
                faqViewModel.clearExpandedItems()
            }, itemsState = faqViewModel.itemsState,
            onItemClicked = {
                faqViewModel.onItemClicked(it)
            }
        )
    }



    // A full-size Box so the content column, the bottom button column, the centred spinner, the
    // error sheets and the snackbar host can all be aligned within the same area.
    Box(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight())
    {

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(30.dp))

            Text(
                text = stringResource(id = R.string.esign_intro_text),
                fontSize = 20.sp,
                style = mobileNumberTextStyle
            )
            Text(
                modifier = Modifier.padding(top = 20.dp),
                text = stringResource(id = R.string.esign_intro_text_main),
                fontSize = 20.sp,
                style = mobileNumberTextStyle
            )

            CardWithoutTonalElevation(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth()
            ) {
                DocumentContent(
                    viewModel = viewModel,
                    fiProductNew = productType,
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top
        ) {

            // The click guard blocks a second launch while loading or while navigation is in
            // progress. The analytics event below is still logged on every tap, including blocked
            // ones.
            ContinueButton(
                buttonText = stringResource(id = R.string.esign_cta),
                focusManager = focusManager,
                buttonClicked = {
                    if(isLoading.value.not() && isNavigation.value.not()){
                        // Compares the products' value fields rather than the objects. Mutual
                        // funds skip the initiate call and open the eSign activity directly.
                        if(productType.value == FIProductNew.MutualFund.value){
                            eSignIntentLaunch(launcher, viewModel, context, productType, false,
                                viewModel.isMFREKYCFlow()
                            )
                        }else{
                            // Sets loading before the request so that a quick second tap is
                            // blocked even before the flow emits its Loading event.
                            isLoading.value = true
                            viewModel.eSignInitiate(
                                xFIAccessToken = viewModel.getAccessToken(),
                                request = OBESignInitiateRequest(
                                    investorId = viewModel.getInvestorId(),
                                    product = productType.value,
                                    source = "ONBOARDING"
                                )
                            )
                        }
                    }

                    MFAnalytics.logEventsForCleverTapAnalytics(
                        event = CleverTapEventType.ButtonClickedEvent(
                            buttonName = "eSign",
                            pageName = "eSign",
                            buttonText = "esign_initiate",
                        )
                    )
                },
                needHelpClicked = {
                    showNeedHelp.value = true
                }
            )
        }
        // Drawn after both columns inside the Box, so the spinner sits centred on top of the
        // content.
        if (isLoading.value) CircularProgressIndicator(
            modifier = Modifier
                .size(30.dp)
                .align(
                    Alignment.Center
                ),
            color = fi_theme_light_primary,
            strokeWidth = 2.dp
        )

        // A non-null error from the initiate flow opens one of two sheets, and every action on
        // either sheet clears it first. Error code "8408" gets the newer sheet with a fixed string
        // resource and animation; any other code shows the server message. Offline redirects with
        // true, and retry runs initiateRetryCtaAction.
        showInitiateErrorBottomSheet.value?.let { errorData ->
            if(errorData.errorCode == "8408"){
                ShowLocationErrorBottomSheetNew(onDismiss = {
                    showInitiateErrorBottomSheet.value = null
                }, retry = Retry.True, offlineAction = {
                    showInitiateErrorBottomSheet.value = null
                    redirectToAddressOffLineScreen(true)
                }, retryAction = {
                    showInitiateErrorBottomSheet.value = null
                    initiateRetryCtaAction()
                }, errorDescription = stringResource(id = R.string.txt_geo_location_error),
                    errorImage = R.raw.geo_location_error)
            }else{
                ShowLocationErrorBottomSheet(onDismiss = {
                    showInitiateErrorBottomSheet.value = null
                }, retry = Retry.True, offlineAction = {
                    showInitiateErrorBottomSheet.value = null
                    redirectToAddressOffLineScreen(true)
                }, retryAction = {
                    showInitiateErrorBottomSheet.value = null
                    initiateRetryCtaAction()
                }, errorDescription = errorData.message.toString(),
                    errorImage = R.raw.close_error_animation)
            }

        }

        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            snackbar = { data -> Snackbar(snackbarData = data) }
        )
    }


    // Shown only for a stored callback whose status is "failed". retryAllowed comes straight from
    // that response and sets whether retry is offered. Exit opens the dashboard activity, and only
    // retry clears the stored response.
    if (showErrorBottomsheet.value != null && showErrorBottomsheet.value?.status?.value == "failed") {
        val retryAllowed = showErrorBottomsheet.value?.retryAllowed
        // True in an MF re-KYC flow; it sets isFromMFReKyc on the sheet.
        val isEsignError = viewModel.isMFREKYCFlow()


        ShowESignErrorBottomSheet(
            { },
            retry = retryAllowed,
            offlineAction = {
                redirectToAddressOffLineScreen(true)
            },
            retryAction = {
                showErrorBottomsheet.value = null
                initiateRetryCtaAction()
            },
            isFromMFReKyc = isEsignError,
            onExitAction = {
                context.startActivity(Intent(context, FIDashboardActivity::class.java))
            },
        )
    }
}


/**
 * Builds the intent for OBEsignActivity with the JTI token, investor id and a product label, and
 * launches it through the given launcher. The result therefore comes back to the callback
 * registered in EsignIntroScreen.
 */
fun eSignIntentLaunch(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    viewModel: EsignUIViewModel,
    context: Context,
    productType: FIProductNew,
    isEQRekyc: Boolean = false,
    isMFReKyc: Boolean
) {
    Intent(context, OBEsignActivity::class.java).apply {
        putExtra("jtiToken", viewModel.getJTIToken())
        putExtra("investorId", viewModel.getInvestorId())
        // The flags are checked before the product, and MF re-KYC before equity re-KYC. For
        // example, Equity with isEQRekyc true and isMFReKyc false gives "Equity_ReKyc", while the
        // same call with both false gives "Equity_AND_KYC".
        putExtra("product",
            when{
                isMFReKyc -> "Mf_ReKyc"
                isEQRekyc -> "Equity_ReKyc"
                productType == FIProductNew.MutualFund -> "MF"
                productType == FIProductNew.Equity -> "Equity_AND_KYC"
                else -> ""
            })
        launcher.launch(this)
    }
}
