/*
 * Shows a bank-account verification card in which the user uploads a cheque image or document,
 * plus their account name when the name could not be matched, and submits it.
 * BankDetailsChequeUploadScreen pushes its inputs into a Hilt view model and reads two response
 * states from it, cheque confirm and QR confirm, during composition. It also collects the view
 * model's shared flow, and turns all of these into a spinner, a dismissible error banner or a call
 * to onNavigateBankScreen. BankDetailsUpload and BottomView draw the card and its buttons.
 * GetFileUploadComponents owns the chooser sheet, the camera permission flow and three pickers,
 * which check the file size and store the file as base64 in the cheque form field.
 */
package com.elsavo.bankdetails.presentation.screens

import android.Manifest
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.bankdetails.data.repository.local.BankDetailsViewData
import com.elsavo.bankdetails.presentation.viewmodel.BankChequeUploadViewModel
import com.elsavo.bankdetails.utils.BankDetailsView
import com.elsavo.bankdetails.utils.ChequeUploadView
import com.elsavo.bankdetails.utils.CustomOutlinedBankTextField
import com.elsavo.bankdetails.utils.ORDivider
import com.elsavo.bankdetails.utils.PrimaryBankButton
import com.elsavo.bankdetails.utils.ShowUPIError
import com.elsavo.bankdetails.utils.VerifyAccountTopView
import com.elsavo.bottomsheet.ShowFileChooser
import com.elsavo.commonComponents.fileChooser
import com.elsavo.commonComponents.getSize
import com.elsavo.commonComponents.queryName
import com.elsavo.formvalidation.ChequeData
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import com.elsavo.onboarding.mf.bank.CameraPermission
import com.elsavo.onboarding.mf.bank.ShowCameraNeedAlert
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.light_black_color
import com.elsavo.theme.mf_primary_blue
import com.elsavo.theme.mid_grey_color
import com.elsavo.theme.mfVerificationBodyTextStyle
import com.elsavo.theme.textFieldContentStyle
import com.elsavo.util.ComposeFileProvider
import com.elsavo.util.isFileSize3MB
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.launch
import java.io.File

/**
 * Entry composable for the screen; onNavigateBankScreen receives true after a confirmed upload and
 * false when the user presses back.
 */
@Composable
fun BankDetailsChequeUploadScreen(
    bankDetailsViewData: BankDetailsViewData? = null,
    isFromUPI: Boolean,
    isNameNotFound: Boolean,
    apiErrorMessage: String?,
    onTryAgain: () -> Unit,
    onNavigateBankScreen: (isSuccess: Boolean) -> Unit,
) {
    // The view model is looked up through Hilt, so its form state and response states outlive
    // recomposition of this function.
    val viewModel = hiltViewModel<BankChequeUploadViewModel>()

    // Runs again whenever bankDetailsViewData changes, and skips the call when the data or its
    // userBankId is null.
    LaunchedEffect(key1 = bankDetailsViewData) {
        bankDetailsViewData?.userBankId?.let { viewModel.setUserBankId(it) }
    }

    LaunchedEffect(key1 = bankDetailsViewData) {
        viewModel.setBankDetailsViewData(bankDetailsViewData)
    }

    // Kept separate from the two effects above so that a change to isFromUPI alone does not
    // re-send the bank details.
    LaunchedEffect(key1 = isFromUPI) {
        viewModel.setIsFromUPI(isFromUPI)
    }

    val qrConfirmResponse = viewModel.qrConfirm
    val isFileChooserShowing = remember { mutableStateOf(false) }
    // The setter lambdas are remembered so that children get the same function instance on every
    // recomposition.
    val setFileChooser: (Boolean) -> Unit = remember { { showing: Boolean -> isFileChooserShowing.value = showing } }
    val isDocValidationError = remember { mutableStateOf(false) }
    val docError: (Boolean) -> Unit = remember { { hasError: Boolean -> isDocValidationError.value = hasError } }
    // The form objects are captured once; later recompositions keep using the same instances that
    // the view model validates.
    val formState = remember { viewModel.formState }
    val formStateAccountName = remember { viewModel.formStateAccountName }

    // The cast throws if no field named accountName exists, so the view model's account-name form
    // must always contain it.
    val accountNameValidation = formStateAccountName.fields.find {
        it.name == "accountName"
    } as FormTextValidators
    // Same rule here: formState must hold a field named chequeuploadcontent, which also guarantees
    // formState.fields is never empty.
    val chequeData =
        formState.fields.find { it.name == "chequeuploadcontent" } as FormDocValidators
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val isLoadingState = remember { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // The response is read during composition, so every recomposition with a non-null value
    // repeats this branch; branches that must run only once clear the state to null.
    val responseOfConfirmCheckBookUpload = viewModel.chequeUploadConfirm.value
    if (responseOfConfirmCheckBookUpload != null) {
        when (responseOfConfirmCheckBookUpload) {
            is FIDataState.Success -> {
                isLoadingState.value = false
                // The state is cleared before navigating so that a later recomposition does not
                // call onNavigateBankScreen(true) a second time.
                viewModel.chequeUploadConfirm.value = null
                onNavigateBankScreen(true)
            }

            is FIDataState.Loading -> {
                isLoadingState.value = true
            }

            is FIDataState.Error -> {
                isLoadingState.value = false
                val error = responseOfConfirmCheckBookUpload.error
                // a client error with code 2097 is shown on the cheque upload field
                if (error is MFNetworkError.ClientError && error.errorList.firstOrNull()?.code != null) {
                    if (error.errorList.isNotEmpty()) {
                        error.errorList.first().code?.let { code ->
                            when (code.trim()) {
                                "2097" -> {
                                    // Code "2097" shows the message on the cheque upload field
                                    // instead of the bottom banner, and leaves the response state
                                    // set.
                                    chequeData.showError(error.errorMessage())
                                }

                                else -> {
                                    // Any other code is shown in the banner, and the state is
                                    // cleared so that the message is set only once.
                                    errorMessage.value = error.errorMessage()
                                    viewModel.chequeUploadConfirm.value = null
                                }
                            }
                        }
                    }
                } else {
                    errorMessage.value = error.errorMessage()
                    viewModel.chequeUploadConfirm.value = null
                }
            }
        }
    }

    val responseQrConfirm = qrConfirmResponse.value
    // Handled the same way as the cheque response: success clears the state and navigates, loading
    // shows the spinner, and an error moves into the banner.
    when (responseQrConfirm) {
        is FIDataState.Success -> {
            isLoadingState.value = false
            viewModel.qrConfirm.value = null
            onNavigateBankScreen(true)
        }

        is FIDataState.Loading -> {
            isLoadingState.value = true
        }

        is FIDataState.Error -> {
            isLoadingState.value = false
            val error = responseQrConfirm.error
            errorMessage.value = error.errorMessage()
            viewModel.qrConfirm.value = null
        }

        null -> {/* Initial or no state */
        }
    }

    // Keyed on a constant, so the shared flow is collected once for as long as this composable
    // stays composed. Each emission goes to a collector that is given the loading flag, the
    // navigation callback and the error holder.
    LaunchedEffect(key1 = true) {
        viewModel.sharedFlow.collect(
            BankDetailsChequeUploadCollector(isLoadingState, onNavigateBankScreen, errorMessage)
        )
    }

    // Always enabled, so the system back press leaves the screen with a result of false instead of
    // popping the back stack directly.
    BackHandler(true) {
        onNavigateBankScreen(false)
    }

    // Always composed; it shows its own sheets only while their flags are set, and it writes
    // picked files into chequeData.
    GetFileUploadComponents(
        isFileChooserShowing = isFileChooserShowing.value,
        setFileChooser = setFileChooser,
        chequeUploadState = chequeData,
        docError = docError,
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(fi_milk_white_color)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top
        ) {
            BankDetailsUpload(
                apiErrorMessage,
                isNameNotFound,
                focusManager,
                softwareKeyboardController,
                accountNameValidation,
                bankDetailsViewData,
                onTryAgain,
                setFileChooser,
                chequeData,
                isDocValidationError.value
            ) {
                // Submit taps are ignored while a request is loading, and each accepted tap clears
                // any previous banner first.
                if (!isLoadingState.value) {
                    errorMessage.value = null
                    // A non-negative result is taken as the index of the field to scroll to. In
                    // name mode the first value of validateNameCheque's pair is converted to Int.
                    val fieldNumber =
                        if (isNameNotFound) viewModel.validateNameCheque().first.toInt() else viewModel.validateScreen()
                    if (fieldNumber >= 0) {
                        val delta = if (isNameNotFound) {
                            // The scroll target is estimated by splitting the scrollable height
                            // evenly per field, using integer division. For example, with maxValue
                            // 1200, one cheque field and one name field outside name mode, delta
                            // is 1200 / 2 = 600, and field index 1 scrolls to 600.
                            scrollState.maxValue / formState.fields.size
                        } else {
                            scrollState.maxValue / (formState.fields.size + formStateAccountName.fields.size)
                        }
                        val position = delta * fieldNumber
                        scope.launch {
                            scrollState.animateScrollTo(position)
                        }
                    }
                }
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 25.dp)
        ) {
            // Tapping outside the banner, or dismissing it, sets the message back to null, which
            // removes it.
            val message = errorMessage.value
            if (message != null) {
                ShowUPIError(
                    errorMessage = message,
                    canBeDismissedByTappingOutside = true,
                    onDismiss = {
                        errorMessage.value = null
                    })
            }
        }

        // Declared after the column and banner, so the Box draws the spinner on top of them,
        // centred.
        if (isLoadingState.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp,
            )
        }
        Spacer(modifier = Modifier.height(60.dp))
    }
}

/**
 * Draws the verification card without holding any state; everything it shows and every change it
 * makes goes through the parameters.
 */
@Composable
fun BankDetailsUpload(
    apiErrorMessage: String?,
    isNameNotFound: Boolean,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    accountNameValidationState: FormTextValidators,
    bankDetailsViewData: BankDetailsViewData? = null,
    onTryAgain: () -> Unit,
    setFileChooser: (isFileChooser: Boolean) -> Unit,
    chequeUploadState: FormDocValidators,
    isDocValidationError: Boolean,
    onChequeUpload: () -> Unit,
) {
    Card(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 3.dp, top = 15.dp, bottom = 20.dp),
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.pure_white_color),
        ),
        elevation = CardDefaults.cardElevation(),
        border = BorderStroke(1.dp, mid_grey_color)
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            VerifyAccountTopView(apiErrorMessage)
            BankDetailsView(bankDetailsViewData)
            // The hint text depends on the mode: the unable-to-verify hint when the name was not
            // found, otherwise the cheque upload hint.
            if(isNameNotFound) {
                Text(
                    text = stringResource(id = R.string.unable_verify_hint),
                    modifier = Modifier
                        .padding(start = 15.dp, end = 15.dp, top = 15.dp, bottom = 10.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    style = textFieldContentStyle.copy(light_black_color)
                )
            }
            else {
                Text(
                    text = stringResource(id = R.string.cheque_upload_hint),
                    modifier = Modifier
                        .padding(start = 15.dp, end = 15.dp, top = 15.dp, bottom = 10.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    style = textFieldContentStyle.copy(light_black_color)
                )
            }
            Column(
                modifier = Modifier.padding(start = 5.dp, end = 5.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The name field appears only in name mode. Each edit is passed to the validator's
                // change, so the validator holds the text.
                if(isNameNotFound) {
                    CustomOutlinedBankTextField(
                        accountNameValidationState,
                        {
                            accountNameValidationState.change(it)
                        },
                        "Enter your name as per bank",
                        false,
                        keyboardController = keyboardController,
                        focusManager = focusManager,
                        onFocusChanged = {},
                        fieldState = accountNameValidationState,
                    )
                }
                // Tapping the upload view calls setFileChooser, which opens the chooser sheet
                // composed by GetFileUploadComponents.
                ChequeUploadView(
                    setFileChooser,
                    chequeUploadState,
                    isDocValidationError,
                )
                // Submit runs onChequeUpload, which is the validate-and-scroll lambda of the
                // caller.
                BottomView(onTryAgain, onChequeUpload)
            }
        }
    }
}

/**
 * Draws the submit button, an OR divider and a text link that calls onTryAgain.
 */
@Composable
fun BottomView(onTryAgain: () -> Unit, onChequeUpload: () -> Unit) {
    Column(
        modifier = Modifier.padding(
            top = 18.dp
        ),
        verticalArrangement = Arrangement.Top

    ) {
        PrimaryBankButton(
            text = stringResource(id = R.string.action_submit),
            onClick = { onChequeUpload() },
            modifier = Modifier
                .padding(
                    start = 7.dp,
                    end = 7.dp,
                    bottom = 15.dp
                )
        )

        ORDivider(
            Modifier
                .padding(start = 1.dp, end = 1.dp, top = 7.dp, bottom = 7.dp)
        )

        // The interaction source is remembered and passed with indication set to null, so the link
        // shows no ripple when tapped.
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            text = stringResource(id = R.string.hint_try_again),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, top = 10.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) {
                    onTryAgain()
                },
            style = mfVerificationBodyTextStyle.copy(mf_primary_blue),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(15.dp))
    }
}

/**
 * Handles file selection for the cheque field. The gallery and document pickers share one path:
 * read the name and size, and if isFileSize3MB is true call docError(true), otherwise store the
 * file as base64 through chequeUploadState.change. The camera path compresses oversized photos
 * first.
 */
@Composable
fun GetFileUploadComponents(
    isFileChooserShowing: Boolean,
    setFileChooser: (isFileChooserShowing: Boolean) -> Unit,
    chequeUploadState: FormDocValidators,
    docError: (isDocError: Boolean) -> Unit,
) {

    val context = LocalContext.current
    val showCameraPermission = remember { mutableStateOf(false) }
    val showCameraPermissionClosure: (Boolean) -> Unit =
        remember { { show: Boolean -> showCameraPermission.value = show } }
    val imageUri = remember { mutableStateOf<Uri?>(null) }
    val setImageUri: (Uri) -> Unit = remember { { uri: Uri -> imageUri.value = uri } }
    val documentName = remember { mutableStateOf<String?>(null) }
    val documentSize = remember { mutableStateOf<String?>(null) }
    // Filled by getSize through the setDocSize3MB callback and read straight after that call. The
    // chooser resets it to null so that an earlier pick's size is not reused.
    val documentSize3MB = remember { mutableStateOf<Long?>(null) }
    val setDocSize3MB: (Long?) -> Unit = remember { { size: Long? -> documentSize3MB.value = size } }
    // Saveable, so it survives configuration changes. It turns true after any permission result
    // and is passed to CameraPermission.
    val permissionAlreadyRequested = rememberSaveable { mutableStateOf(false) }
    val permissionState = rememberPermissionState(
        permission = Manifest.permission.CAMERA,
        onPermissionResult = {
            permissionAlreadyRequested.value = true
        })
    val isCameraPermissionSheetStateOpen = rememberSaveable { mutableStateOf(false) }
    // Opening or closing the camera-needed alert also sets showCameraPermission to false, so the
    // permission composable and the alert are never left showing together by this setter.
    val setCameraPermissionSheet: (Boolean) -> Unit = remember(isCameraPermissionSheetStateOpen) {
        { open: Boolean ->
            isCameraPermissionSheetStateOpen.value = open
            showCameraPermission.value = false
        }
    }

    // The result uri is null when the user cancels, and the callback then returns without touching
    // any state.
    val pickDocument = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument()
    ) { uri ->
        uri ?: return@rememberLauncherForActivityResult
        documentName.value = queryName(context.contentResolver, uri).toString()
        documentSize.value = getSize(setDocSize3MB, context, uri).toString()
        // If getSize never reported a size, this is null. The comparison with true then fails and
        // the file is accepted.
        val isFileSizeMoreThan3MB = documentSize3MB.value?.isFileSize3MB()
        if (isFileSizeMoreThan3MB == true) {
            docError(true)
        } else {
            val fileName = documentName.value ?: return@rememberLauncherForActivityResult
            // The cheque field receives the base64 content and the display name together as one
            // ChequeData.
            chequeUploadState.change(
                ChequeData(
                    content = ComposeFileProvider.convertUriToBase64(context, context.contentResolver, uri),
                    name = fileName
                )
            )
        }
    }

    // The gallery picker follows the same steps as the document picker.
    val pickPictureGallery =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri ?: return@rememberLauncherForActivityResult
            documentName.value = queryName(context.contentResolver, uri).toString()
            documentSize.value = getSize(setDocSize3MB, context, uri).toString()
            val isFileSizeMoreThan3MB = documentSize3MB.value?.isFileSize3MB()
            if (isFileSizeMoreThan3MB == true) {
                docError(true)
            } else {
                val fileName = documentName.value ?: return@rememberLauncherForActivityResult
                chequeUploadState.change(
                    ChequeData(
                        content = ComposeFileProvider.convertUriToBase64(context, context.contentResolver, uri),
                        name = fileName
                    )
                )
            }
        }

    // TakePicture writes into the URI set earlier through setImageUri, and the result is only a
    // success flag, so the stored imageUri is read back here.
    val pickPictureCamera =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                val uri = imageUri.value ?: return@rememberLauncherForActivityResult
                documentName.value = queryName(context.contentResolver, uri).toString()
                documentSize.value = getSize(setDocSize3MB, context, uri).toString()
                val isFileSizeMoreThan3MB = documentSize3MB.value?.isFileSize3MB()
                val fileName = documentName.value ?: return@rememberLauncherForActivityResult
                if (isFileSizeMoreThan3MB == true) {
                    // large camera images are compressed before upload
                    val compressedFilePath = ComposeFileProvider.compressImage(
                        context,
                        ComposeFileProvider.getInputStream(context, context.contentResolver, uri),
                        documentName.value
                    )
                    if (File(compressedFilePath).length().isFileSize3MB()) {
                        docError(true)
                    } else {
                        val value =
                            ComposeFileProvider.getBase64FromPath(compressedFilePath)
                        chequeUploadState.change(ChequeData(value, fileName))
                    }
                } else {
                    chequeUploadState.change(
                        ChequeData(
                            content = ComposeFileProvider.convertUriToBase64(context, context.contentResolver, uri),
                            name = fileName
                        )
                    )
                }
            }
        }

    // Shown while the chooser's camera option has asked for permission handling; CameraPermission
    // gets the launcher and URI setter it needs to start the camera.
    if (showCameraPermission.value) {
        CameraPermission(
            permissionAlreadyRequested.value,
            permissionState,
            pickPictureCamera,
            showCameraPermissionClosure,
            setCameraPermissionSheet,
            setImageUri
        )
    }

    if (isCameraPermissionSheetStateOpen.value) {
        // Dismissing the alert closes both the alert and the file chooser.
        ShowCameraNeedAlert(context) {
            setCameraPermissionSheet(false)
            setFileChooser(false)
        }
    }

    // Choosing an option closes the sheet and clears the earlier size and document error before
    // fileChooser receives the choice, the three launchers, the permission state and the setters.
    if (isFileChooserShowing) {
        ShowFileChooser(
            onDismiss = {
                setFileChooser(false)
            },
            choosingIntent = { fileChooser ->
                setFileChooser(false)
                setDocSize3MB(null)
                docError(false)
                fileChooser(
                    fileChooser,
                    pickPictureGallery,
                    permissionState,
                    setImageUri,
                    pickPictureCamera,
                    showCameraPermissionClosure,
                    pickDocument,
                    context = context
                )
            }
        )
    }
}
