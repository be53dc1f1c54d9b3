package com.elsavo.bankdetails.utils

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.elsavo.bankdetails.presentation.viewmodel.ManualAddBankViewModel
import com.elsavo.bottomsheet.ShowFileChooser
import com.elsavo.commonComponents.fileChooser
import com.elsavo.commonComponents.getSize
import com.elsavo.commonComponents.queryName
import com.elsavo.formvalidation.ChequeData
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.onboarding.mf.bank.CameraPermission
import com.elsavo.onboarding.mf.bank.ShowCameraNeedAlert
import com.elsavo.onboarding.mf.bank.ShowIFSCSelectionBottomSheet
import com.elsavo.util.ComposeFileProvider
import com.elsavo.util.isFileSize3MB
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * This screen holds the UI state for the manual bank form: the IFSC picker, the account and
 * holding type sheets, and cheque upload from files, the gallery or the camera. Uploads over the
 * 3MB check set isError instead of being stored.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AccountFormScreen(
    viewModel: ManualAddBankViewModel,
    accountStates: AccountStates,
    type: OBResidentType
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    var showIfscSelection by remember { mutableStateOf(false) }
    var bottomSheetTitle by remember { mutableStateOf("") }
    var selectedAccountType by remember { mutableStateOf("") }
    var selectedHoldingType by remember { mutableStateOf("") }
    var isShown by remember { mutableStateOf(false) }
    var bottomList by remember { mutableStateOf(emptyList<String>()) }
    var setSelectedValue by remember { mutableStateOf<(String) -> Unit>({}) }
    var selectedValue by remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()

    // The arrow turns only while the sheet is open with this exact title; the literal must stay in
    // step with the titles passed to bottomSheetLaunch.
    val imageRotationAccountType by animateFloatAsState(
        targetValue = if (isShown && bottomSheetTitle == "Account type") 180f else 0f,
        animationSpec = tween(500),
        label = ""
    )
    val imageRotationHoldingType by animateFloatAsState(
        targetValue = if (isShown && bottomSheetTitle == "Holding type") 180f else 0f,
        animationSpec = tween(500),
        label = ""
    )

    var showBottomSheet by remember { mutableStateOf(false) }
    val setFileChooser: (Boolean) -> Unit = { showBottomSheet = it }
    var showCameraPermission by remember { mutableStateOf(false) }
    val showCameraPermissionClosure: (Boolean) -> Unit = { showCameraPermission = it }
    var uri by remember {
        mutableStateOf<Uri?>(null)
    }
    val setImageUri: (Uri) -> Unit = { uri = it }
    var isError by remember { mutableStateOf(false) }
    var selectedName by remember { mutableStateOf<String?>(null) }
    var selectedSize by remember { mutableStateOf<String?>(null) }
    var fileSize by remember {
        mutableStateOf<Long?>(null)
    }
    val onSetSize = { it: Long? ->
        fileSize = it
    }
    // Kept with rememberSaveable so the flag survives configuration changes; it is set when a
    // camera permission result comes back and is passed to CameraPermission.
    var isCameraPermissionRejected by rememberSaveable { mutableStateOf(false) }
    val permissionState = rememberPermissionState(android.Manifest.permission.CAMERA) {
        isCameraPermissionRejected = true
    }
    var isCameraPermissionSheetStateOpen by rememberSaveable { mutableStateOf(false) }
    // Opening or closing the alert also hides the permission prompt, so the two never show
    // together.
    val setCameraPermissionSheet: (Boolean) -> Unit = {
        isCameraPermissionSheetStateOpen = it
        showCameraPermission = false
    }
    // Launch File Picker
    val openFilePicker =
        rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uriNew ->
            if (uriNew != null) {
                val scheme = context.contentResolver
                selectedName = queryName(scheme, uriNew).toString()
                // getSize receives onSetSize, and the size check below reads fileSize, which is
                // written only through onSetSize, so this call has to come before the check.
                selectedSize = getSize(onSetSize, context, uriNew).toString()
                // A null fileSize makes this test false, so a file whose size was never reported
                // is accepted rather than flagged.
                if (fileSize?.isFileSize3MB() == true) {
                    isError = true
                } else
                    selectedName?.let {
                        // The cheque is stored as its base64 content paired with the display name
                        // from queryName.
                        accountStates.selectedAssetForChequeUpload.change(
                            ChequeData(
                                ComposeFileProvider.convertUriToBase64(
                                    context,
                                    context.contentResolver,
                                    uriNew
                                ), it
                            )
                        )
                    }
            }
        }

    val pickPictureGalleryLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { galleryUri ->
            if (galleryUri != null) {
                val scheme = context.contentResolver
                selectedName = queryName(scheme, galleryUri).toString()
                selectedSize = getSize(onSetSize, context, galleryUri).toString()
                if (fileSize?.isFileSize3MB() == true) {
                    isError = true
                } else
                    selectedName?.let {
                        accountStates.selectedAssetForChequeUpload.change(
                            ChequeData(
                                ComposeFileProvider.convertUriToBase64(
                                    context,
                                    context.contentResolver,
                                    galleryUri
                                ), it
                            )
                        )
                    }
            }
        }

    val pickPictureCameraLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
            // False when the capture was cancelled or failed; nothing is stored then.
            if (it) {
                // uri is set through setImageUri before the camera launches; if it is still null,
                // the capture result is dropped.
                uri?.let { uriNew ->
                    val scheme = context.contentResolver
                    selectedName = queryName(scheme, uriNew).toString()
                    selectedSize = getSize(onSetSize, context, uriNew).toString()
                    // Camera shots over the limit are not rejected outright: they are compressed
                    // first and only flagged if the compressed file is still too large.
                    val isLargeFile = fileSize?.isFileSize3MB()
                    selectedName?.let { name ->
                        // check size > 3MB
                        if (isLargeFile == true) {
                            val path = ComposeFileProvider.compressImage(
                                context,
                                ComposeFileProvider.getInputStream(
                                    context,
                                    context.contentResolver,
                                    uriNew
                                ),
                                selectedName
                            )

                            // The second check uses the compressed file's length on disk, not
                            // fileSize, which still holds the size of the original capture.
                            if (File(path).length().isFileSize3MB()) {
                                isError = true
                            } else {
                                accountStates.selectedAssetForChequeUpload.change(
                                    ChequeData(
                                        ComposeFileProvider.getBase64FromPath(path),
                                        name
                                    )
                                )
                            }

                        } else {
                            accountStates.selectedAssetForChequeUpload.change(
                                ChequeData(
                                    ComposeFileProvider.convertUriToBase64(
                                        context,
                                        context.contentResolver,
                                        uriNew
                                    ), name
                                )
                            )
                        }
                    }
                }
            }
        }
    if (showCameraPermission) {
        CameraPermission(isCameraPermissionRejected,
            permissionState,
            pickPictureCameraLauncher,
            showCameraPermissionClosure,
            setCameraPermissionSheet,
            setImageUri)
    }
    if (isCameraPermissionSheetStateOpen) {
        // Dismissing the alert closes the file chooser as well, which ends the whole pick flow.
        ShowCameraNeedAlert(context, onDismiss = {
            setCameraPermissionSheet(false)
            setFileChooser(false)
        })
    }
    if (showBottomSheet) {
        ShowFileChooser({
            setFileChooser(false)
        }, { fileChooser ->
            setFileChooser(false)
            // Clears the previous file's size and error before a new pick, so a stale oversize
            // result cannot block or flag the next file.
            onSetSize(null)
            isError = false
            fileChooser(
                fileChooser,
                pickPictureGalleryLauncher,
                permissionState,
                setImageUri,
                pickPictureCameraLauncher,
                showCameraPermissionClosure,
                openFilePicker,
                context
            )

        })
    }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Focus is cleared before the IFSC sheet opens, so no text field keeps focus underneath
        // it.
        BankNameIFSCView(
            ifscCodeState = accountStates.ifscCodeState,
            onIFSCBankClicked = {
                focusManager.clearFocus()
                showIfscSelection = true
            },
            onIFSCBankReset = {
            }
        )
        Spacer(modifier = Modifier.height(15.dp))

        // When nothing has been chosen yet, the sheet preselects a value built from the form
        // state. For example, a bank account type of "Savings " becomes "Savings Account", and an
        // account type of "Individual" becomes "Single Account". The title strings must match the
        // literals in the rotation animations and in onDone.
        AccountFields(
            accountNumberState = accountStates.accountNumberState,
            selectedAssetForChequeUpload = accountStates.selectedAssetForChequeUpload,
            selectedAccountType = selectedAccountType,
            onSelectedAccountType = { selectedAccountType = it },
            selectedHoldingType = selectedHoldingType,
            onSelectedHoldingType = { selectedHoldingType = it },
            bottomSheetLaunch = { title, list, function ->
                isShown = true
                bottomSheetTitle = title
                bottomList = list
                selectedValue = when (title) {
                    "Account type" -> if (selectedAccountType.isNotEmpty()) selectedAccountType
                    else accountStates.bankAccountTypeState.value.trim() + " Account"

                    "Holding type" -> if (selectedHoldingType.isNotEmpty()) selectedHoldingType
                    else (if (accountStates.accountTypeState.value == "Individual") "Single"
                    else accountStates.accountTypeState.value.trim()) + " Account"

                    else -> {
                        ""
                    }
                }
                setSelectedValue = function

            },
            imageRotationAccountType = imageRotationAccountType,
            imageRotationHoldingType = imageRotationHoldingType,
            keyboardController = keyboardController,
            focusManager = focusManager,
            setFileChooser = setFileChooser,
            isError = isError,
            residentType = type,
            bankAccountTypeState = accountStates.bankAccountTypeState,
            accountTypeState = accountStates.accountTypeState,
            firstHolderState = accountStates.firstHolderNameValidationState,
            secondHolderState = accountStates.secondHolderNameValidationState
        )

    }

    if (isShown) {
        AccountBottomSheet(title = bottomSheetTitle,
            list = bottomList,
            selectedValue = selectedValue,
            onDismiss = { isShown = false },
            onSelect = { selectedValue = it },
            onDone = {
                if (bottomSheetTitle == "Account type") {
                    // Any title other than "Account type" is treated as holding type. Both the
                    // local state and the view model are updated, so the field shows the choice
                    // and the view model keeps it.
                    selectedAccountType = selectedValue
                    viewModel.selectedAccountType = selectedValue
                } else {
                    selectedHoldingType = selectedValue
                    viewModel.selectedHoldingType = selectedValue
                }
                coroutineScope.launch {
                    isShown = false
                }
            })
    }
    // A chosen branch is shown as bank, branch and IFSC. For example, bankName "A", branchName "B"
    // and ifsc "C" give "A B( C )". Any earlier IFSC error is cleared at the same time.
    if (showIfscSelection) {
        ShowIFSCSelectionBottomSheet(onDismiss = {
            showIfscSelection = false
            GlobalScope.launch {
                keyboardController?.hide()
            }
        }, onOptionSelection = { ifscData ->
            viewModel.selectedIfscData = ifscData
            accountStates.ifscCodeState.hideError()
            accountStates.ifscCodeState.value = "${ifscData.bankName} ${ifscData.branchName}( ${ifscData.ifsc} )"
        }, selectedValue = viewModel.selectedIfscData)
    }
}
