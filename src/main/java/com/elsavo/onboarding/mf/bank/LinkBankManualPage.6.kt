package com.elsavo.onboarding.mf.bank

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.bottomsheet.FileUploadStatusScreen
import com.elsavo.bottomsheet.ShowFileChooser
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.blurEffect
import com.elsavo.commonComponents.fileChooser
import com.elsavo.commonComponents.findActivity
import com.elsavo.commonComponents.getSize
import com.elsavo.commonComponents.queryName
import com.elsavo.formvalidation.ChequeData
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBRegisterAction
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.onboarding.mf.bank.viewmodel.BankViewModel
import com.elsavo.onboarding.mf.kycdetails.ContinueButton
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.LinkBankManualViewModel
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.util.ComposeFileProvider
import com.elsavo.util.isFileSize3MB
import com.google.accompanist.permissions.rememberPermissionState
import java.io.File
import kotlinx.coroutines.launch

@Composable
fun LinkBankManualPageUI(
    navController: NavController,
    onNavigateToOther: (String) -> Unit,
    updateProgressBarPercent: (Float) -> Unit,
    viewModel: LinkBankManualViewModel,
    upiViewModel: BankViewModel,
    showBackBottomSheet: (Boolean) -> Unit,
    onErrorOccured: (String) -> Unit,
) {
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    val snackBarHostState = remember { SnackbarHostState() }
    var isLoading by remember { mutableStateOf(false) }
    var documentName by remember { mutableStateOf<String?>(null) }
    var errorMessage by remember { mutableStateOf("") }
    var isBottomErrorSheetVisible by remember { mutableStateOf(false) }
    // remember keeps the form state object read in the first composition. Later compositions go on
    // using that same object.
    val formStateBankDetails = remember { viewModel.formState }
    // find returns null when a field name is missing, and the non-null cast then throws. The form
    // state must contain fields with exactly these names.
    val accountNumberState =
        formStateBankDetails.fields.find { it.name == "accountnumber" } as FormTextValidators
    val ifscCodeState =
        formStateBankDetails.fields.find { it.name == "ifsccode" } as FormTextValidators
    val accountTypeState =
        formStateBankDetails.fields.find { it.name == "accounttype" } as FormTextValidators
    val jointAccountState =
        formStateBankDetails.fields.find { it.name == "jointaccount" } as FormTextValidators

    val formStateChequeUpload = remember { viewModel.formStateChequeUpload }
    val selectedAssetForChequeUpload =
        formStateChequeUpload.fields.find { it.name == "chequeuploadcontent" } as FormDocValidators
    var showCameraPermission by remember { mutableStateOf(false) }
    val showCameraPermissionClosure: (Boolean) -> Unit = remember { { showCameraPermission = it } }
    var isDocValidationError by remember { mutableStateOf(false) }
    var isDocValidationViewShowing by remember { mutableStateOf(false) }
    val setDocValidationView: (Boolean) -> Unit = remember { { isDocValidationViewShowing = it } }
    var isFileUploadSuccess by remember { mutableStateOf(false) }
    var isUPIClicked by remember { mutableStateOf(false) }
    val launchUPIIntentSuccess: (Boolean) -> Unit = remember { { isUPIClicked = it } }
    val setFileUploadSuccess: (Boolean) -> Unit = remember { { isFileUploadSuccess = it } }
    var fileValidationErrorMsg by remember { mutableStateOf<String?>(null) }
    val isBankVerificationLoading = remember { mutableStateOf(false) }
    val stopQRCallbackAPI = remember { mutableStateOf(false) }
    val upiErrorMessage = remember { mutableStateOf<String?>(null) }

    BackHandler {
        if (!viewModel.isDataSame()) {
            showBackBottomSheet(true)
        } else {
            navigateToMainScreen(navController)
        }
    }

    var imageUri by remember { mutableStateOf<Uri?>(null) }
    val setImageUri: (Uri) -> Unit = remember { { uri: Uri -> imageUri = uri } }

    // Keyed on a constant, this runs once each time the page enters composition, not on
    // recomposition. The bar is set to 0.6 when isRPDAvailable is true and to 0.5 otherwise.
    LaunchedEffect(true) {
        viewModel.registerEvents(
            listOf(
                FIRegisterEventRequest(
                    viewModel.investorID,
                    OBRegisterAction.Selected,
                    "manual",
                    OBBlockName.Bank.value,
                    "selectedBankMode"
                )
            )
        )
        if (viewModel.isRPDAvailable()) updateProgressBarPercent(0.6f) else updateProgressBarPercent(
            0.5f
        )
    }
    var showNeedHelp by remember { mutableStateOf(false) }
    var showFaq by remember { mutableStateOf(false) }
    var isFileChooserShowing by remember { mutableStateOf(false) }
    val setFileChooser: (Boolean) -> Unit = remember { { isFileChooserShowing = it } }
    var documentSize by remember { mutableStateOf<String?>(null) }
    var documentSize3MB by remember { mutableStateOf<Long?>(null) }
    val setDocSize3MB: (Long?) -> Unit = remember { { documentSize3MB = it } }
    var showPaytmError by remember {
        mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
    }
    val showPaytmBankError: (Boolean, String) -> Unit = remember {
        { show: Boolean, errorMsg: String -> showPaytmError = Pair(show, errorMsg) }
    }

    val context = LocalContext.current

    val pickPictureGalleryLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                documentName = queryName(context.contentResolver, uri).toString()
                documentSize = getSize(setDocSize3MB, context, uri).toString()
                // getSize reports the byte count through setDocSize3MB, and the state write can be
                // read back in the same call. If no size was reported, isOver3MB is null and the
                // file is accepted and encoded.
                val isOver3MB = documentSize3MB?.let { isFileSize3MB(it) }
                if (isOver3MB == true) {
                    isDocValidationError = true
                    fileValidationErrorMsg =
                        context.resources.getString(R.string.file_is_more_than_3mb)
                    setDocValidationView(true)
                } else {
                    val base64 =
                        ComposeFileProvider.convertContentUriToBase64(context.contentResolver, uri)
                    // documentName was just set from toString(), so it is non-null here and the !!
                    // cannot throw.
                    selectedAssetForChequeUpload.change(ChequeData(base64, documentName!!))
                }
            }
        }

    val pickPictureCameraLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            imageUri.toString()
            // TakePicture only returns a success flag, so the photo is read from the URI stored in
            // imageUri before launch through setImageUri.
            if (isSuccess && imageUri != null) {
                documentName = queryName(context.contentResolver, imageUri!!).toString()
                documentSize = getSize(setDocSize3MB, context, imageUri!!).toString()
                val isOver3MB = documentSize3MB?.let { isFileSize3MB(it) }

                // Camera photos over 3 MB get one compression pass and a size check on the
                // compressed file. Gallery and document picks over 3 MB are rejected without
                // compressing.
                if (isOver3MB == true) {
                    val inputStream = ComposeFileProvider.getInputStream(
                        context,
                        context.contentResolver,
                        imageUri!!
                    )
                    val compressFile =
                        ComposeFileProvider.compressImage(context, inputStream, documentName)
                    if (isFileSize3MB(File(compressFile).length())) {
                        isDocValidationError = true
                        fileValidationErrorMsg =
                            context.resources.getString(R.string.file_is_more_than_3mb)
                        setDocValidationView(true)
                    } else {
                        val base64 = ComposeFileProvider.getBase64FromPath(compressFile)
                        selectedAssetForChequeUpload.change(ChequeData(base64, documentName!!))
                    }
                } else {
                    val base64 = ComposeFileProvider.convertContentUriToBase64(
                        context.contentResolver,
                        imageUri!!
                    )
                    selectedAssetForChequeUpload.change(ChequeData(base64, documentName!!))
                }
            }
        }

    // rememberSaveable keeps this flag across configuration changes and state restore. It becomes
    // true once the system permission dialog has returned.
    var permissionAlreadyRequested by rememberSaveable { mutableStateOf(false) }
    val permissionState = rememberPermissionState("android.permission.CAMERA") {
        permissionAlreadyRequested = true
    }
    var isCameraPermissionSheetStateOpen by rememberSaveable { mutableStateOf(false) }
    // Closing or opening the settings alert also ends the inline permission flow, so
    // CameraPermission is not shown together with the alert.
    val setCameraPermissionSheet: (Boolean) -> Unit = {
        isCameraPermissionSheetStateOpen = it
        showCameraPermission = false
    }
    if (showCameraPermission) {
        CameraPermission(
            permissionAlreadyRequested,
            permissionState,
            pickPictureCameraLauncher,
            showCameraPermissionClosure,
            setCameraPermissionSheet,
            setImageUri
        )
    }
    if (isCameraPermissionSheetStateOpen) {
        ShowCameraNeedAlert(context) {
            setCameraPermissionSheet(false)
            setFileChooser(false)
        }
    }

    val pickDocumentLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                documentName = queryName(context.contentResolver, uri).toString()
                documentSize = getSize(setDocSize3MB, context, uri).toString()
                val isOver3MB = documentSize3MB?.let { isFileSize3MB(it) }
                if (isOver3MB == true) {
                    isDocValidationError = true
                    fileValidationErrorMsg =
                        context.resources.getString(R.string.file_is_more_than_3mb)
                    setDocValidationView(true)
                } else {
                    val base64 =
                        ComposeFileProvider.convertContentUriToBase64(context.contentResolver, uri)
                    selectedAssetForChequeUpload.change(ChequeData(base64, documentName!!))
                }
            }
        }

    val faqViewModel = hiltViewModel<FaqViewModel>()
    val faqResponse = faqViewModel.faqResponse
    // On a FAQ success the help sheet is swapped for the FAQ sheet. The response is then set back
    // to null so the swap happens once.
    if (faqResponse.value != null) {
        when (faqResponse.value) {
            is FIDataState.Success -> {
                LaunchedEffect(true) {
                    showNeedHelp = false
                    showFaq = true
                }
                faqResponse.value = null
            }

            else -> {}
        }
    }
    var showUPIErrorBottomSheet by remember { mutableStateOf(false) }
    val showUPIBottomSheetClosure: (Boolean) -> Unit = remember { { showUPIErrorBottomSheet = it } }
    var sendBankLoadingEventToClevertap by remember { mutableStateOf(false) }
    val bankLoadingEventFromUPIOrManual: (Boolean) -> Unit =
        remember { { sendBankLoadingEventToClevertap = it } }

    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            when (activityResult.resultCode) {
                Activity.RESULT_OK -> {
                    // The callback is started only if bankQrInfo still holds Success with a
                    // non-null id. stopQRCallbackAPI is reset to false first so that a cancel from
                    // an earlier attempt does not stop this poll.
                    val value = upiViewModel.bankQrInfo.value
                    if (value is FIDataState.Success) {
                        val id = value.data.id
                        if (id != null) {
                            isBankVerificationLoading.value = true
                            stopQRCallbackAPI.value = false
                            upiViewModel.getBankQRCallbackInfo(upiViewModel.investorID, id)
                            // Records that this wait came from UPI, so the waiting-screen page
                            // view is logged as bank_upi_waiting instead of bank_manual_waiting.
                            bankLoadingEventFromUPIOrManual(true)
                        }
                    }
                }

                // A cancelled UPI app sets the progress bar to 0.3.
                Activity.RESULT_CANCELED -> {
                    updateProgressBarPercent(0.3f)
                }
            }
        }

    val qrCallbackCheck = upiViewModel.qrCallbackCheck
    val bankQrInfo = upiViewModel.bankQrInfo
    when (val bankQrInfoValue = bankQrInfo.value) {
        is FIDataState.Success -> {
            val currentQrInfo = bankQrInfo.value
            if (currentQrInfo is FIDataState.Success && isUPIClicked) {
                currentQrInfo.data.upiLink?.let { upiLink ->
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
                    upiIntent(upiLink) { updateProgressBarPercent(it) }
                }?.let { intent ->
                    launcher.launch(intent)
                }
            }
            // Clearing isUPIClicked straight after the launch keeps later recompositions from
            // launching the UPI intent again while bankQrInfo still holds Success. bankQrInfo
            // itself is kept, because the result launcher and the polling both read its id.
            launchUPIIntentSuccess(false)
            upiErrorMessage.value = null
            showUPIBottomSheetClosure(false)
            isLoading = false
        }

        is FIDataState.Error -> {
            val response = bankQrInfoValue.error
            isLoading = false
            when (response) {
                is MFNetworkError.ClientError -> {
                    if (response.errorList.isNotEmpty()) {
                        response.errorList.first().code?.let { code ->
                            when (code.trim()) {
                                "5011" -> {
                                    showPaytmBankError(
                                        true,
                                        stringResource(R.string.paytm_not_accept_error)
                                    )
                                }

                                "5012" -> {
                                    showPaytmBankError(
                                        true,
                                        stringResource(R.string.not_allowed_savings_current_account_error)
                                    )
                                }

                                "5013" -> {
                                    showPaytmBankError(
                                        true,
                                        stringResource(R.string.not_allowed_nre_nro_account_error)
                                    )
                                }

                                "8100", "8101", "8106" -> {
                                    upiErrorMessage.value = response.errorMessage()
                                    showUPIBottomSheetClosure(true)
                                }

                                else -> {
                                    upiErrorMessage.value = null
                                    showUPIBottomSheetClosure(false)
                                    showErrorSnackBar(
                                        snackBarHostState,
                                        bankQrInfoValue.error.errorMessage()
                                    )
                                }
                            }
                        }
                    } else {
                        upiErrorMessage.value = null
                        showUPIBottomSheetClosure(false)
                        showErrorSnackBar(snackBarHostState, bankQrInfoValue.error.errorMessage())
                    }
                }

                else -> {
                    upiErrorMessage.value = null
                    showUPIBottomSheetClosure(false)
                    showErrorSnackBar(snackBarHostState, bankQrInfoValue.error.errorMessage())
                }
            }
            // The error is cleared once handled, so the sheet or snackbar is shown only once and
            // not on every recomposition.
            upiViewModel.bankQrInfo.value = null
        }

        is FIDataState.Loading -> {
            isLoading = true
        }

        else -> {}
    }

    // qrCallbackCheck drives the polling result. Success with data means a final answer; Success
    // with null data means the bank has not answered yet, so another poll is scheduled; an error
    // ends the wait except for the codes that show a message.
    val state = qrCallbackCheck.value
    if (state is FIDataState.Success) {
        val data = state.data
        if (data != null) {
            if (upiViewModel.qrBankPaymentSuccess(data)) {
                // Navigation to the confirmation route with the "upi" mode happens first. The
                // callback result is then cleared so this branch cannot navigate again on the next
                // recomposition.
                onNavigateToOther(BankRoutes.getBankConfirmationRoute("upi"))
                upiViewModel.updateBankResponse(data)
                upiViewModel.qrCallbackCheck.value = null
                isBankVerificationLoading.value = false
            } else {
                state.toString()
            }
        } else {
            val qrInfo = upiViewModel.bankQrInfo.value
            if (qrInfo is FIDataState.Success) {
                // The id comes from bankQrInfo, which is deliberately left set after a success so
                // it is still readable here. The 5000 ms delayed runnable gets stopQRCallbackAPI,
                // the same state the cancel action in BankScreenLoadingUI sets to true.
                qrInfo.data.id?.let { id ->
                    // Poll the QR callback again after a delay
                    Looper.myLooper()?.let { Handler(it) }?.postDelayed(
                        BankPageRunnable(stopQRCallbackAPI, upiViewModel, id, 1),
                        5000L
                    )
                } ?: {
                    Log.d("qrCallbackCheck", "data: $state")
                }
            } else {
                // Without a stored QR id there is nothing to poll, so the result is dropped and
                // the waiting screen is closed.
                upiViewModel.qrCallbackCheck.value = null
                isBankVerificationLoading.value = false
            }
        }
        isLoading = false
    } else if (state is FIDataState.Error) {
        val response = state.error
        when (response) {
            is MFNetworkError.ClientError -> {
                if (response.errorList.isNotEmpty()) {
                    response.errorList.first().code?.let { code ->
                        when (code.trim()) {
                            "5011" -> {
                                showPaytmBankError(
                                    true,
                                    stringResource(R.string.paytm_not_accept_error)
                                )
                                isBankVerificationLoading.value = false
                            }

                            "5012" -> {
                                showPaytmBankError(
                                    true,
                                    stringResource(R.string.not_allowed_savings_current_account_error)
                                )
                                isBankVerificationLoading.value = false
                            }

                            "5013" -> {
                                showPaytmBankError(
                                    true,
                                    stringResource(R.string.not_allowed_nre_nro_account_error)
                                )
                                isBankVerificationLoading.value = false
                            }

                            "5008", "5009" -> {
                                isBankVerificationLoading.value = false
                                upiErrorMessage.value = response.errorMessage()
                                showUPIBottomSheetClosure(true)
                            }

                            else -> {
                                showErrorSnackBar(snackBarHostState, state.error.errorMessage())
                                upiErrorMessage.value = null
                                showUPIBottomSheetClosure(false)
                                upiViewModel.qrCallbackCheck.value = null
                                isBankVerificationLoading.value = false
                            }
                        }
                    }
                } else {
                    upiViewModel.qrCallbackCheck.value = null
                    isBankVerificationLoading.value = false
                }
            }

            else -> {
                upiViewModel.qrCallbackCheck.value = null
                isBankVerificationLoading.value = false
            }
        }
        isLoading = false
    } else {
        isLoading = false
    }
    LaunchedEffect(true) {
        viewModel.bankDataFlow.collect { bankState ->
            when (bankState) {
                is FIDataState.Success -> {
                    isLoading = false
                }

                is FIDataState.Loading -> {
                    isLoading = true
                }

                is FIDataState.Error -> {
                    isLoading = false
                }
            }
        }
    }

    LaunchedEffect(true) {
        viewModel.sharedFlow.collect { action ->
            when (action) {
                is NavigatableState.NavigateForward -> {
                    // The confirmation route from the view model is replaced by the one carrying
                    // the "manual" mode. An empty route is ignored.
                    if (action.route.contentEquals(BankRoutes.bank_confirmation_page_route)) {
                        onNavigateToOther(BankRoutes.getBankConfirmationRoute("manual"))
                    } else if (action.route.isNotEmpty()) {
                        onNavigateToOther(action.route)
                    }
                }

                is NavigatableState.ShowError -> {
                    // Any error ends the verification wait. The error sheet opens only when a
                    // message is present.
                    isBankVerificationLoading.value = false
                    action.message?.let {
                        errorMessage = it
                        isBottomErrorSheetVisible = true
                    }
                }

                is NavigatableState.EditPaymentCallback -> {
                    onErrorOccured(action.editPaymentRoute)
                }

                else -> {}
            }
        }
    }
    // The delegated states are copied into locals so the null checks smart-cast.
    val documentNameValue = documentName
    if (isDocValidationViewShowing && documentNameValue != null) {
        val documentSizeValue = documentSize
        if (documentSizeValue != null) {
            FileUploadStatusScreen(
                documentNameValue,
                documentSizeValue,
                { setDocValidationView(false) },
                { setDocValidationView(false) },
                isFileUploadSuccess,
                isDocValidationError,
                fileValidationErrorMsg
            )
        }
    }
    if (isBottomErrorSheetVisible) {
        ShowErrorBottomSheet(errorMessage) {
            // The sheet is only shown while the flag is true, so toggling here always hides it.
            isBottomErrorSheetVisible = !isBottomErrorSheetVisible
        }
    }

    if (showUPIErrorBottomSheet) {
        val message = upiErrorMessage.value ?: ""
        ShowBankManualErrorBottomSheet(message, showUPIBottomSheetClosure)
    }

    val mainInteractionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable(interactionSource = mainInteractionSource, indication = null) {}
    ) {
        // While verification runs, the form and the continue button are replaced by the waiting
        // screen.
        if (!isBankVerificationLoading.value) {
            Column(
                modifier = Modifier
                    .blurEffect()
                    .verticalScroll(scrollState)
                    .fillMaxHeight()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AddManualBankEntryUI(
                    viewModel,
                    focusManager,
                    setFileChooser,
                    accountNumberState,
                    selectedAssetForChequeUpload,
                    showPaytmBankError,
                    showPaytmError,
                    upiViewModel,
                    ifscCodeState,
                    accountTypeState,
                    jointAccountState,
                    launchUPIIntentSuccess
                )
                Spacer(modifier = Modifier.height(100.dp))
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val coroutineScope = rememberCoroutineScope()
                val continueText = stringResource(R.string.onboarding_continue)
                fun onClick() {
                    // Continue is ignored while a request is in flight.
                    if (!isLoading) {
                        val result = viewModel.validateScreen()
                        // validateScreen returns the index of the first failing field in first
                        // (negative when every field passes) and the field count in second, and
                        // the scroll target is that field's share of the scroll range. With
                        // maxValue 1000, second 3 and first 2, integer division gives 333 * 2 =
                        // 666 pixels. A second of zero would throw, so validateScreen must never
                        // report zero fields.
                        if (result.first >= 0) {
                            val targetScroll =
                                (scrollState.maxValue / result.second) * result.first
                            coroutineScope.launch { scrollState.scrollTo(targetScroll) }
                        }
                    }
                }

                ContinueButton(
                    true,
                    continueText,
                    focusManager,
                    ::onClick,
                    { showNeedHelp = true }
                )
            }
            if (isLoading)
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    color = fi_theme_light_primary,
                    strokeWidth = 2.dp
                )
        } else {
            // This runs each time the waiting screen enters composition and logs one page view for
            // it.
            LaunchedEffect(true) {
                MFAnalytics.trackScreen(context.findActivity(), "account : Verification")
                if (sendBankLoadingEventToClevertap) {
                    logPageView("bank_upi_waiting")
                } else {
                    logPageView("bank_manual_waiting")
                }
            }
            // Cancelling the wait sets stopQRCallbackAPI and clears any account-type error from
            // the last attempt.
            BankScreenLoadingUI {
                isBankVerificationLoading.value = false
                stopQRCallbackAPI.value = true
                showPaytmBankError(false, "")
            }
            Text(
                stringResource(R.string.onboarding_tail_help_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .align(Alignment.BottomCenter)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { showNeedHelp = true },
                textAlign = TextAlign.Center,
                style = needHelpTextStyle
            )
        }
        SnackbarHost(
            hostState = snackBarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            snackbar = { snackbarData -> Snackbar(snackbarData) }
        )
    }
    if (showNeedHelp) {
        NeedHelpBottomSheet({ showNeedHelp = false }, {
            // The FAQ is fetched only when no items are loaded yet. Otherwise the loaded list is
            // reset and the FAQ sheet opens at once.
            if (faqViewModel.itemsState.isEmpty()) {
                faqViewModel.fetchFAQ(FAQCategory.BankDetails)
            } else {
                faqViewModel.resetFaq(FAQCategory.BankDetails)
            }
            showNeedHelp = false
            showFaq = true
        }) {
            faqViewModel.fetchFAQ(FAQCategory.BankDetails)
        }
    }
    if (showFaq) {
        ShowFAQBottomSheet({ showFaq = false }, faqViewModel.itemsState) {
            faqViewModel.onItemClicked(it)
        }
    }

    if (isFileChooserShowing) {
        ShowFileChooser(
            { setFileChooser(false) }
        ) { fileChooser ->
            setFileChooser(false)
            // State from the previous pick is cleared before a new chooser runs. The size is reset
            // to null so that the size check after the next pick uses only the size reported for
            // that file.
            setDocSize3MB(null)
            setDocValidationView(false)
            setFileUploadSuccess(false)
            isDocValidationError = false
            fileChooser(
                fileChooser,
                pickPictureGalleryLauncher,
                permissionState,
                setImageUri,
                pickPictureCameraLauncher,
                showCameraPermissionClosure,
                pickDocumentLauncher,
                context
            )
        }
    }
}
