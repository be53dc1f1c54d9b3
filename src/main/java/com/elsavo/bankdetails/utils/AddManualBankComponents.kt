/*
 * Builds the manual bank-details form in Jetpack Compose: a read-only bank and IFSC lookup field,
 * an account number input, account-type and holding-type dropdowns that share one selection bottom
 * sheet, joint-holder name fields and a cheque upload area. AccountFormScreen owns the UI state,
 * such as which sheet is open, the confirmed labels and the picked file's name, size and error
 * flag, and passes values and setter lambdas down to AccountFields, which drives the text and
 * dropdown components. A choice made in AccountBottomSheet stays pending until Confirm copies it
 * into the screen state and the view model. A file picked from documents, the gallery or the
 * camera is converted to Base64 and stored in accountStates.selectedAssetForChequeUpload as
 * ChequeData. Each field shows its validator's errorMessage through ShowInlineErrorView while its
 * hasError is true.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.light_black_color
import com.elsavo.theme.mf_primary_blue
import com.elsavo.theme.openSansCtaBold
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.enumeration.OBResidentType
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.elsavo.bankdetails.presentation.viewmodel.ManualAddBankViewModel
import com.elsavo.bottomsheet.ShowFileChooser
import com.elsavo.commonComponents.fileChooser
import com.elsavo.commonComponents.getSize
import com.elsavo.commonComponents.queryName
import com.elsavo.formvalidation.ChequeData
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
import androidx.compose.foundation.focusable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.theme.darkSilver
import com.elsavo.theme.greyColor
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.mfDetailedContent
import com.elsavo.theme.textFieldContentStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import com.fiadvisor.R
import com.elsavo.theme.openSansContentMedium15sp
import androidx.compose.material3.Icon
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.SelectOptionLookupState
import com.elsavo.theme.light_grey_bank_color
import com.elsavo.theme.mid_grey_color
import androidx.compose.ui.draw.rotate
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.errorTextStyle

// Account-type bottom sheet: its title, the selectable list, and the confirm button.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountBottomSheet(
    title: String,
    content:List<String>,
    selectedType:String,
    onDismiss: () -> Unit,
    onTypeSelected: (String) -> Unit,
    onConfirm:()->Unit,
) {

    // skipPartiallyExpanded = true makes the sheet open straight to its full height instead of
    // stopping at a half-expanded state first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // A swipe-down or outside tap only calls onDismiss and never onConfirm, so whatever row was
    // tapped stays uncommitted and the caller's confirmed value is unchanged.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        sheetState = sheetState,
        containerColor = fi_milk_white_color,
        contentColor = fi_milk_white_color
    ) {

        // The end padding is 0 so the list rows reach the right edge; the confirm button adds its
        // own 25dp end padding to mirror the 25dp start inset.
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 25.dp, top = 25.dp, end = 0.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = openSansCtaBold.copy(
                    color = light_black_color, fontSize = 20.sp
                )
            )

            Spacer(modifier = Modifier.height(8.dp))
            // Each entry becomes one row; tapping a row only reports that row's label through
            // onTypeSelected, which the caller uses to update its pending choice, and nothing is
            // committed until Confirm.
            LazyColumn {
                items(content) { item ->
                    BankAccountTypesListItem(
                        type = item,
                        isSelected = selectedType == item,
                        onTypeSelected = onTypeSelected
                    )
                }
            }

            // Gap between the last list row and the confirm button area.
            Spacer(modifier = Modifier.height(15.dp))

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 5.dp)
            )
            {

                // Confirm is the only way a choice is committed; onConfirm takes no argument, so
                // the caller reads the pending value it has been keeping from onTypeSelected.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .padding(end = 25.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = mf_primary_blue),
                    onClick = {
                        onConfirm()
                    }) {
                    // The label is a fixed English string rather than a string resource.
                    Text(
                        text = "Confirm",
                        style = openSansCtaBold.copy(color = Color.White, fontSize = 16.sp)
                    )
                }
            }

            // Bottom spacing so the button does not sit against the edge of the sheet.
            Spacer(modifier = Modifier.height(25.dp))

        }
    }
}

// Builds the account number field, the account and holding type dropdowns,
// the joint holder name fields and the cheque upload section.
@Composable
fun AccountFields(
    accountNumberState: FormTextValidators,
    chequeUploadState: FormDocValidators,
    selectedAccountType: String,
    onAccountTypeChange: (String) -> Unit,
    selectedHoldingType: String,
    onHoldingTypeChange: (String) -> Unit,
    showBottomSheet: (String, List<String>, (String) -> Unit) -> Unit,
    accountTypeRotationState: Float,
    holdingTypeRotationState: Float,
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager,
    setFileChooser: (Boolean) -> Unit,
    isDocValidationError: Boolean,
    residentType: OBResidentType?,
    bankAccountTypeState: FormTextValidators,
    accountTypeState: FormTextValidators,
    firstHolderNameValidationState: FormTextValidators,
    secondHolderNameValidationState: FormTextValidators,
    ) {

    // isSingleLine is false and the IME action is Done, whose handler clears focus; the empty
    // onFocusChanged is only called from onNext, which this field never triggers.
    AccountNumberInputField(
        accountNumberState,
        "Enter Your Account Number",
        ImeAction.Done,
        false,
        focusManager,
        onFocusChanged = {}
    )
    // The dropdowns and all the label-to-value syncing below run only when a resident type is
    // known; with a null resident type only the account number, the joint-holder fields and the
    // cheque section can show.
    if (residentType != null) {
        // isNRI is reassigned from residentType on every recomposition, so its remembered initial
        // false is overwritten before it is read; it picks which pair of account types the sheet
        // offers.
        var isNRI by remember { mutableStateOf(false) }
        isNRI = residentType == OBResidentType.Nri
        // This block keeps the displayed label and the validator in step during composition: a
        // non-blank label chosen by the user is turned into a validator value, and otherwise a
        // value already in the validator, such as one restored earlier, is turned back into a
        // label.
        if (selectedAccountType.isNotBlank()) {
            // Cuts the label at " Account", for example "NRE Account" becomes "NRE" and "Savings
            // Account" becomes "Savings"; a label without that suffix is kept whole.
            val accountTypeInReqFormat = selectedAccountType.substringBefore(" Account")
            // For an "nri" resident any label other than NRE maps to NRO; for every other resident
            // any label other than Savings maps to Current, so a non-blank label always yields one
            // of the four types.
            if (residentType.value == "nri") {
                if (accountTypeInReqFormat == "NRE") {
                    bankAccountTypeState.change(OBBankAccountType.Nre.value)
                } else {
                    bankAccountTypeState.change(OBBankAccountType.Nro.value)
                }
            } else {
                if (accountTypeInReqFormat == "Savings") {
                    bankAccountTypeState.change(OBBankAccountType.Savings.value)
                } else {
                    bankAccountTypeState.change(OBBankAccountType.Current.value)
                }
            }
        } else {
            // Matches the literal strings "Current", "Savings", "NRE" and "NRO"; each case
            // rewrites the matching enum value and builds the label from the validator's value
            // plus " Account". Calling onAccountTypeChange sets selectedAccountType in the parent,
            // so on the next recomposition the non-blank branch above handles it.
            when (bankAccountTypeState.value) {
                "Current" -> {
                    bankAccountTypeState.change(OBBankAccountType.Current.value)
                    onAccountTypeChange(bankAccountTypeState.value.trim() + " Account")
                }

                "Savings" -> {
                    bankAccountTypeState.change(OBBankAccountType.Savings.value)
                    onAccountTypeChange(bankAccountTypeState.value.trim() + " Account")
                }

                "NRE" -> {
                    bankAccountTypeState.change(OBBankAccountType.Nre.value)
                    onAccountTypeChange(bankAccountTypeState.value.trim() + " Account")
                }

                "NRO" -> {
                    bankAccountTypeState.change(OBBankAccountType.Nro.value)
                    onAccountTypeChange(bankAccountTypeState.value.trim() + " Account")
                }

                else -> {
                    // An unrecognised stored value is cleared, so the field reads as unset and the
                    // Savings default further down can apply.
                    bankAccountTypeState.change("")
                }
            }
        }

        // Only the exact label "Joint Account" maps to Joint; any other non-blank label, including
        // "Single Account", maps to Individual.
        if (selectedHoldingType.isNotBlank()) {
            if (selectedHoldingType == "Joint Account") {
                accountTypeState.change(OBAccountType.Joint.value)
            } else {
                accountTypeState.change(OBAccountType.Individual.value)
            }
        } else {
            // A stored "Individual" is shown as "Single Account", matching the label
            // BankAccountTypesListItem reports for that option, while "Joint" gets its trimmed
            // value plus " Account".
            when (accountTypeState.value) {
                "Individual" -> {
                    accountTypeState.change(OBAccountType.Individual.value)
                    onHoldingTypeChange("Single Account")
                }

                "Joint" -> {
                    accountTypeState.change(OBAccountType.Joint.value)
                    onHoldingTypeChange(accountTypeState.value.trim() + " Account")
                }

                else -> {
                    // Any other stored holding value is cleared so the dropdown shows as empty.
                    accountTypeState.change("")
                }
            }
        }
        // Ind, Huf and Minor residents get Savings as a default when no account type is set yet,
        // and the label is pushed up to the parent at once so the dropdown shows it; NRI residents
        // get no default.
        if ((residentType == OBResidentType.Ind || residentType == OBResidentType.Huf || residentType == OBResidentType.Minor) && bankAccountTypeState.value.isEmpty()) {
            bankAccountTypeState.change(OBBankAccountType.Savings.value)
            onAccountTypeChange(bankAccountTypeState.value.trim() + " Account")
        }

        // Dropdown section, composed only for a non-null resident type.
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(15.dp))

            // The field is read-only and shows the parent's label; tapping it hands the sheet its
            // title, the two options for this resident group and onAccountTypeChange. The title
            // must be exactly "Account type", because the parent compares it to choose the arrow
            // rotation, the seed value and the confirm branch.
            CustomOutlinedBankDropDownField(
                value = selectedAccountType,
                onValueChange = onAccountTypeChange,
                label = "Account type",
                readOnly = true,
                showBottomSheet = {
                    showBottomSheet(
                        "Account type",
                        if (isNRI) listOf(
                            OBBankAccountType.Nre.value,
                            OBBankAccountType.Nro.value
                        ) else listOf(
                            OBBankAccountType.Savings.value,
                            OBBankAccountType.Current.value
                        ),
                        onAccountTypeChange
                    )
                },
                rotationState = accountTypeRotationState,
                keyboardController = controller,
                focusManager = focusManager,
                onFocusChanged = {},
                fieldState = bankAccountTypeState
            )

            // Gap between the two dropdowns.
            Spacer(modifier = Modifier.height(15.dp))


            // The holding sheet lists the Individual and Joint values; BankAccountTypesListItem
            // shows Individual as "Single". The title must be exactly "Holding type" for the
            // parent's rotation and seed logic to match.
            CustomOutlinedBankDropDownField(
                value = selectedHoldingType,
                onValueChange = onHoldingTypeChange,
                label = "Holding type",
                readOnly = true,
                showBottomSheet = {
                    showBottomSheet(
                        "Holding type",
                        listOf(OBAccountType.Individual.value, OBAccountType.Joint.value),
                        onHoldingTypeChange
                    )
                },
                rotationState = holdingTypeRotationState,
                keyboardController = controller,
                focusManager = focusManager,
                onFocusChanged = {},
                fieldState = accountTypeState
            )
        }

    }

    // The name fields show only while the label is exactly "Joint Account"; hiding them leaves any
    // typed names in their validators.
    AnimatedVisibility(
        visible = selectedHoldingType == "Joint Account",
        enter = expandVertically(
            animationSpec = tween(300)
        ) + fadeIn(
            initialAlpha = 0f,   // start fully transparent
            animationSpec = tween(300)
        ),
        exit = shrinkVertically(
            animationSpec = tween(300)
        ) + fadeOut(
            targetAlpha = 0f,    // end fully transparent
            animationSpec = tween(300)
        ),
    ) {
        // animateContentSize smooths height changes inside the section, for example when an error
        // line appears under a name field.
        Column(
            modifier = Modifier.fillMaxWidth().animateContentSize(
                animationSpec = tween(300)
            ),
            verticalArrangement = Arrangement.Top,

        ) {
            // Spacing above the first name field.
            Spacer(modifier = Modifier.height(15.dp))

            // The lambda is remembered per validator so the same instance is reused across
            // recompositions. It keeps only letters and whitespace, so "A1n.n" is stored as "Ann";
            // the 75-character limit in CustomOutlinedBankTextField is checked on the raw input
            // before this filter runs.
            CustomOutlinedBankTextField(
                firstHolderNameValidationState,
                onValueChange = remember(firstHolderNameValidationState) {
                    { input: String ->
                        val filteredText = input.filter { it.isLetter() || it.isWhitespace() }
                        // The filtered text, not the raw input, is what the validator holds and
                        // what the field displays next.
                        firstHolderNameValidationState.change(filteredText)
                    }
                },
                label = "Primary Account Holder Name",
                keyboardController = controller,
                focusManager = focusManager,
                onFocusChanged = {},
                fieldState = firstHolderNameValidationState
            )

            // Spacing between the two name fields.
            Spacer(modifier = Modifier.height(15.dp))

            // Same letters-and-whitespace filter as the primary holder field, applied to the
            // secondary holder's validator.
            CustomOutlinedBankTextField(
                secondHolderNameValidationState,
                onValueChange = remember(secondHolderNameValidationState) {
                    { input: String ->
                        val filteredText = input.filter { it.isLetter() || it.isWhitespace() }
                        secondHolderNameValidationState.change(filteredText)
                    }
                },
                label = "Secondary Account Holder Name",
                keyboardController = controller,
                focusManager = focusManager,
                onFocusChanged = {},
                fieldState = secondHolderNameValidationState
            )
        }
    }

    // The cheque section shows for a joint holding or an "NRE Account" label; its error flag and
    // the file chooser toggle both come from the parent.
    AnimatedVisibility(
        visible = (selectedHoldingType == "Joint Account" || selectedAccountType == "NRE Account"),
        enter = expandVertically(animationSpec = tween(300)) + fadeIn(initialAlpha = 0f, animationSpec = tween(300)),
        exit = shrinkVertically(animationSpec = tween(300)) + fadeOut(targetAlpha = 0f, animationSpec =tween(300))
    ) {
        // setFileChooser opens the parent's file chooser sheet; isDocValidationError is the
        // parent's size-check flag.
        ChequeUploadUI(setFileChooser, chequeUploadState,isDocValidationError)
    }
}

/**
 * Hosts the whole form: it owns the sheet, file and permission state, builds the document, gallery
 * and camera launchers, and passes setters down to AccountFields. The camera permission flow,
 * camera alert, file chooser, account sheet and IFSC sheet are each composed only while their own
 * flag is true.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AccountFormScreen(
    viewModel: ManualAddBankViewModel,
    accountStates: AccountStates,
    type: OBResidentType?
) {
    // The context is used for content resolver queries, Base64 conversion and image compression in
    // the picker callbacks.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Opens the IFSC lookup sheet; set by the bank field and cleared on dismiss.
    var showIfscSelection by remember { mutableStateOf(false) }
    var bottomSheetTitle by remember { mutableStateOf("") }
    // Confirmed labels such as "Savings Account" or "Joint Account"; an empty string means nothing
    // chosen yet, which lets AccountFields fill them from the validators.
    var selectedAccountType by remember { mutableStateOf("") }
    var selectedHoldingType by remember { mutableStateOf("") }
    // isShown controls the account/holding sheet, and bottomSheetTitle tells the rotation, seed
    // and confirm logic which of the two dropdowns opened it.
    var isShown by remember { mutableStateOf(false) }
    var bottomList by remember { mutableStateOf(emptyList<String>()) }
    var setSelectedValue by remember { mutableStateOf<(String) -> Unit>({}) }
    // The pending choice inside the open sheet; it is seeded when the sheet opens and changes on
    // each row tap.
    var selectedValue by remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()

    // The arrow turns to 180 degrees only for the dropdown whose sheet is open, animating over 500
    // ms, and turns back to 0 when the sheet closes.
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

    // This flag is the file chooser sheet, unrelated to the showBottomSheet parameter of
    // AccountFields; setFileChooser is the setter passed down for it.
    var showBottomSheet by remember { mutableStateOf(false) }
    val setFileChooser: (Boolean) -> Unit = { showBottomSheet = it }
    var showCameraPermission by remember { mutableStateOf(false) }
    val showCameraPermissionClosure: (Boolean) -> Unit = { showCameraPermission = it }
    // Target for the camera photo: it is set through setImageUri before TakePicture runs, because
    // that contract's callback only returns a Boolean.
    var uri by remember {
        mutableStateOf<Uri?>(null)
    }
    val setImageUri: (Uri) -> Unit = { uri = it }
    // Set when a picked or compressed file fails the size check; it is reset each time an option
    // is chosen from the file chooser.
    var isError by remember { mutableStateOf(false) }
    var selectedName by remember { mutableStateOf<String?>(null) }
    var selectedSize by remember { mutableStateOf<String?>(null) }
    var fileSize by remember {
        mutableStateOf<Long?>(null)
    }
    // Passed to getSize; the size checks after each getSize call read fileSize, so they rely on
    // that call having written it before it returns.
    val onSetSize = { it: Long? ->
        fileSize = it
    }
    // rememberSaveable keeps the flag across configuration changes; the permission result callback
    // sets it to true whenever a request finishes.
    var isCameraPermissionRejected by rememberSaveable { mutableStateOf(false) }
    val permissionState = rememberPermissionState(android.Manifest.permission.CAMERA) {
        isCameraPermissionRejected = true
    }
    var isCameraPermissionSheetStateOpen by rememberSaveable { mutableStateOf(false) }
    // Opening or closing the camera alert also closes the permission composable, so the two are
    // never shown together through this setter.
    val setCameraPermissionSheet: (Boolean) -> Unit = {
        isCameraPermissionSheetStateOpen = it
        showCameraPermission = false
    }
    // Launch File Picker
    val openFilePicker =
        rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uriNew ->
            if (uriNew != null) {
                // Document picker result: the name and size are queried first, then the size
                // decides whether the file is stored.
                val scheme = context.contentResolver
                selectedName = queryName(scheme, uriNew).toString()
                selectedSize = getSize(onSetSize, context, uriNew).toString()
                // When isFileSize3MB is true the file is not stored and the previously stored
                // cheque, if any, stays; a null fileSize counts as not too large, so the file is
                // accepted.
                if (fileSize?.isFileSize3MB() == true) {
                    isError = true
                } else
                    selectedName?.let {
                        // Stores the whole document as Base64 together with its display name in
                        // the cheque validator.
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

    // Gallery picker result, handled the same way as the document picker: query name and size,
    // reject when too large, otherwise store Base64 with the name.
    val pickPictureGalleryLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { galleryUri ->
            if (galleryUri != null) {
                val scheme = context.contentResolver
                selectedName = queryName(scheme, galleryUri).toString()
                selectedSize = getSize(onSetSize, context, galleryUri).toString()
                // A gallery image over the limit is rejected outright, with no compression
                // attempt.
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

    // TakePicture reports true once the photo has been written to uri; false, such as a cancelled
    // capture, leaves everything unchanged.
    val pickPictureCameraLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it) {
                uri?.let { uriNew ->
                    val scheme = context.contentResolver
                    selectedName = queryName(scheme, uriNew).toString()
                    selectedSize = getSize(onSetSize, context, uriNew).toString()
                    // Unlike the other pickers, an oversized camera photo is compressed first and
                    // only rejected if it is still too large.
                    val isLargeFile = fileSize?.isFileSize3MB()
                    selectedName?.let { name ->
                        // check size > 3MB
                        if (isLargeFile == true) {
                            // compressImage is given a fresh input stream for the photo and its
                            // name and returns a file path; the cheque data is then read from that
                            // path instead of the original uri.
                            val path = ComposeFileProvider.compressImage(
                                context,
                                ComposeFileProvider.getInputStream(
                                    context,
                                    context.contentResolver,
                                    uriNew
                                ),
                                selectedName
                            )

                            // The size is checked again on the compressed file's length, so only a
                            // photo still over the limit after compression sets isError.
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
                            // A photo within the limit is stored directly from its uri, like the
                            // other pickers.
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
    // The permission composable gets the camera launcher and setImageUri so it can set the photo
    // target and launch the camera when permission allows.
    if (showCameraPermission) {
        CameraPermission(isCameraPermissionRejected,
            permissionState,
            pickPictureCameraLauncher,
            showCameraPermissionClosure,
            setCameraPermissionSheet,
            setImageUri)
    }
    // Dismissing the alert closes both the alert and the file chooser.
    if (isCameraPermissionSheetStateOpen) {
        ShowCameraNeedAlert(context, onDismissRequest = {
            setCameraPermissionSheet(false)
            setFileChooser(false)
        })
    }
    // The file chooser sheet: the first lambda handles dismiss, the second receives the chosen
    // option.
    if (showBottomSheet) {
        ShowFileChooser({
            setFileChooser(false)
        }, { fileChooser ->
            setFileChooser(false)
            // Size and error are reset before launching so a failure from an earlier pick does not
            // stay on screen for the new one.
            onSetSize(null)
            isError = false
            // fileChooser receives the chosen option with every launcher, the permission state and
            // setImageUri, so it can start whichever flow matches.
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


    // The visible form: bank lookup on top, then the account fields.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Focus is cleared before opening the lookup so no text field keeps the keyboard up behind
        // the sheet.
        BankNameIFSCView(
            state = accountStates.ifscCodeState,
            onBankIFSC = {
                focusManager.clearFocus()
                showIfscSelection = true
            }
        )
        Spacer(modifier = Modifier.height(15.dp))

        // Label changes from AccountFields write straight into this screen's state; the
        // showBottomSheet lambda opens the shared sheet and seeds the pending value from the
        // confirmed label, or else from the validator, for example a stored "Individual" seeds
        // "Single Account" and "Joint" seeds "Joint Account".
        AccountFields(
            accountNumberState = accountStates.accountNumberState,
            chequeUploadState = accountStates.selectedAssetForChequeUpload,
            selectedAccountType = selectedAccountType,
            onAccountTypeChange = { selectedAccountType = it },
            selectedHoldingType = selectedHoldingType,
            onHoldingTypeChange = { selectedHoldingType = it },
            showBottomSheet = { title, list, function ->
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
            accountTypeRotationState = imageRotationAccountType,
            holdingTypeRotationState = imageRotationHoldingType,
            controller = keyboardController,
            focusManager = focusManager,
            setFileChooser = setFileChooser,
            isDocValidationError = isError,
            residentType = type,
            bankAccountTypeState = accountStates.bankAccountTypeState,
            accountTypeState = accountStates.accountTypeState,
            firstHolderNameValidationState = accountStates.firstHolderNameValidationState,
            secondHolderNameValidationState = accountStates.secondHolderNameValidationState
        )

    }

    // The title decides which label and view model setter receive the pending value; isShown is
    // cleared inside a launched coroutine, so the sheet closes after the confirm handler has
    // returned.
    if (isShown) {
        AccountBottomSheet(title = bottomSheetTitle,
            content = bottomList,
            selectedType = selectedValue,
            onDismiss = { isShown = false },
            onTypeSelected = { selectedValue = it },
            onConfirm = {
                if (bottomSheetTitle == "Account type") {
                    // The screen state and the view model both receive the same label string, such
                    // as "NRE Account".
                    selectedAccountType = selectedValue
                    viewModel.setSelectedAccountType(selectedValue)
                } else {
                    selectedHoldingType = selectedValue
                    viewModel.setSelectedHoldingType(selectedValue)
                }
                coroutineScope.launch {
                    isShown = false
                }
            })
    }
    // Dismissing hides the keyboard; selecting stores the lookup result in the view model, clears
    // the field's error and writes a display string, for example bank "A", branch "B" and IFSC "C"
    // become "A B( C )".
    if (showIfscSelection) {
        ShowIFSCSelectionBottomSheet(onDismiss = {
            showIfscSelection = false
            GlobalScope.launch {
                keyboardController?.hide()
            }
        }, onSelect = { ifscData ->
            viewModel.selectedIfscData = ifscData
            accountStates.ifscCodeState.hideError()
            accountStates.ifscCodeState.value = "${ifscData.bankName} ${ifscData.branchName}( ${ifscData.ifsc} )"
        }, selectedIfscData = viewModel.selectedIfscData)
    }
}

/**
 * Digits-only account number input of up to 20 characters: an edit longer than 20 or with any
 * non-digit is dropped and the previous value stays.
 */
@Composable
fun AccountNumberInputField(
    textState: FormTextValidators,
    content: String,
    imeAction: ImeAction,
    isSingleLine: Boolean = true,
    focusManager: FocusManager,
    onFocusChanged: () -> Unit
) {
    // Tracks focus only to colour the label.
    var isLabelFocused by remember { mutableStateOf(false) }

    // Examples: "12345" is stored, "123a" is ignored, and an empty string is stored because it
    // contains no non-digit, which lets the user clear the field.
    OutlinedTextField(
        value = textState.value,
        onValueChange = {
            val allowedPattern = Regex("[^0-9]")
            val requiredLength = 20
            if (it.length <= requiredLength) {
                // A value starting with a space goes to changeTrimmed when the rest is digits
                // only, so the space alone does not get the edit rejected.
                if (it.isNotEmpty() && it[0] == ' ' && it.contains(' ') && !allowedPattern.containsMatchIn(it.trimStart())) {
                    // Reached only for input that starts with a space and has digits after it.
                    ComponentDispatcher.changeTrimmedStart(it, textState)
                } else if (!allowedPattern.containsMatchIn(it)) {
                        // Plain digit input, including an empty string, is stored unchanged.
                        textState.change(it)
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .focusable(false)
            .onFocusChanged { focusState -> isLabelFocused = focusState.isFocused },
        enabled = true,
        readOnly = false,
        textStyle = textFieldContentStyle,
        label = { Text(
            text = content,
            style = mfDetailedContent.copy(
                color = if (isLabelFocused) fi_primary_button_light_color else darkSilver,
                fontSize = 15.sp
            )
        ) },
        shape = RoundedCornerShape(32.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = fi_primary_button_light_color,
            unfocusedBorderColor = greyColor,
            focusedLabelColor = fi_primary_button_light_color,
            unfocusedLabelColor = darkSilver,
        ),
        isError = false,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = imeAction,
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                onFocusChanged()
                focusManager.moveFocus(FocusDirection.Next)
            },
            onDone = {
                focusManager.clearFocus()
            },
        ),
        singleLine = isSingleLine
    )
    // The text field always passes isError = false, so the inline message below is the only error
    // signal, shown while textState.hasError is true.
    AnimatedVisibility(
        visible = textState.hasError,
        enter = expandVertically(animationSpec = tween(300)) + fadeIn(
            animationSpec = tween(300),
            initialAlpha = 0f
        ),
        exit = shrinkVertically(animationSpec = tween(300)) + fadeOut(
            animationSpec = tween(300),
            targetAlpha = 0f
        ),
    ) {
        // Shows the validator's current message.
        ShowInlineErrorView(
            errorMessageText = textState.errorMessage,
        )
    }
}

/**
 * One radio-style row of the account sheet; both the shown text and the reported value are the
 * adjusted type plus " Account", for example "Joint" gives "Joint Account".
 */
@Composable
fun BankAccountTypesListItem(type: String, isSelected: Boolean, onTypeSelected: (String) -> Unit) {
    // "Individual" accounts are shown and reported as "Single"
    val typeFinal = if (type == "Individual") "Single" else type
    // The whole row is tappable with no ripple, since indication is null.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                // The reported label matches what the row shows, so the caller's pending value
                // takes the form "Single Account" rather than "Individual".
                onTypeSelected(typeFinal + " Account")
            }
            .padding(top = 10.dp, end = 15.dp, bottom = 10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A 14dp box nudged 3dp right and 1dp down holds the selection icon.
        Box(
            modifier = Modifier
                .size(14.dp)
                .offset { IntOffset(3.dp.roundToPx(), 1.dp.roundToPx()) }
        ) {
            // The icon and its content description both switch on isSelected.
            Image(
                painter = painterResource(if (isSelected) R.drawable.ic_investor_selected else R.drawable.ic_investor_unselect),
                contentDescription = if (isSelected) stringResource(R.string.investor_selected) else stringResource(R.string.investor_unselected),
                modifier = Modifier.align(Alignment.TopStart)
            )
        }
        // Gap between the icon and the label.
        Spacer(modifier = Modifier.width(8.dp))
        // Selected rows are drawn in the primary blue, the others in the default dark text colour.
        Text(
            text = "$typeFinal Account",
            modifier = Modifier
                .fillMaxWidth(),
            style = openSansContentMedium15sp.copy(
                color = if (isSelected) mf_primary_blue else light_black_color
            ),
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Read-only lookup field: it displays the state's value and reports taps through onBankIFSC, while
 * the state's error drives an inline message.
 */
@Composable
fun BankNameIFSCView(
    state: BaseState<*>? = null,
    onBankIFSC: () -> Unit,
    onFocusChanged: (() -> Unit)? = null
) {
    // For a SelectOptionLookupState the text is the inner value's value, and for any other state
    // it is the state's value; toString turns whichever it is into the field text.
    val textValue = when (state) {
        is SelectOptionLookupState -> {
            state.value.value
        }

        else -> {
            state?.value
        }
    }.toString()
    // Read-only field: tapping it or the search icon opens the bank/IFSC lookup.
    OutlinedTextField(
        value = textValue,
        onValueChange = {},
        modifier = Modifier
            .fillMaxWidth()
            .focusable(false)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onBankIFSC() })
            .onFocusChanged {
                // onFocusChanged is optional and is called on every focus change, not only on
                // gaining focus.
                onFocusChanged?.let { it() }
            },
        label = {
            Text(
                stringResource(id = R.string.ifsc_shift_code),
            )
        },
        enabled = false,
        readOnly = true,
        leadingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_icon_search_bank),
                contentDescription = "Upload Icon",
                modifier = Modifier
                    .size(15.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onBankIFSC() }),
                tint = light_grey_bank_color
            )
        },
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(30.dp, 30.dp, 30.dp, 30.dp),
        textStyle = textFieldContentStyle,
        colors = OutlinedTextFieldDefaults.colors(
            unfocusedBorderColor = mid_grey_color,
            focusedBorderColor = mid_grey_color,
            disabledBorderColor = mid_grey_color,
            disabledTextColor = mid_grey_color,
            unfocusedLabelColor = light_grey_bank_color,
            focusedLabelColor = light_grey_bank_color
        )
    )

    // The error line is composed only for a non-null state, and its visibility follows hasError.
    state?.hasError?.let {
        AnimatedVisibility(
            it,
            enter = expandVertically(animationSpec = tween(300)) + fadeIn(
                animationSpec = tween(300),
                initialAlpha = 0f
            ),
            exit = shrinkVertically(animationSpec = tween(300)) + fadeOut(
                animationSpec = tween(300),
                targetAlpha = 0f
            )
        ) {
            // Shows the state's current error message.
            ShowInlineErrorView(errorMessageText = state.errorMessage)
        }
    }
}

/**
 * Dropdown-style field: the shown text is the value argument, not fieldState.value, and fieldState
 * only supplies the error. The field is disabled for typing, so all interaction goes through the
 * click handler and the trailing arrow.
 */
@Composable
fun CustomOutlinedBankDropDownField(
    value: String,
    onValueChange: ((String) -> Unit) = {},
    label: String,
    readOnly: Boolean = false,
    showBottomSheet: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    rotationState: Float? = null,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onFocusChanged: (() -> Unit)? = null,
    fieldState: FormTextValidators,
) {
    // A remembered interaction source with a null indication gives the field no ripple when
    // tapped.
    val interactionSource = remember { MutableInteractionSource() }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth().focusable(true).clickable(
                interactionSource = interactionSource, indication = null
            ) {
                // A read-only field opens the bottom sheet instead of the keyboard
                if (readOnly) {
                    // The order matters: focus is cleared and the keyboard hidden before the sheet
                    // opens, so the sheet does not appear with the keyboard still up.
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    showBottomSheet?.invoke()
                }
            }.onFocusChanged {
                // Called on every focus change when provided.
                onFocusChanged?.invoke()
            },
        enabled = false,
        readOnly = readOnly,
        textStyle = mfDetailedContent.copy(color = fi_dark_black, fontSize = 15.sp),
        label = {
            Text(
                text = label,
                style = mfDetailedContent.copy(color = light_grey_bank_color, fontSize = 15.sp)
            )
        },
        trailingIcon = {
            rotationState?.let {
                // The arrow is drawn only when rotationState is non-null and turns by that angle;
                // tapping it opens the sheet even when readOnly is false.
                Image(
                    painter = painterResource(R.drawable.ic_blue_drop_down_wide),
                    contentDescription = "Dropdown",
                    modifier = Modifier
                        .width(17.dp)
                        .height(17.dp)
                        .clickable {
                            showBottomSheet?.invoke()
                        }
                        .rotate(it))
            }
        },
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(30.dp),
        colors = OutlinedTextFieldDefaults.colors(
            disabledTextColor = mid_grey_color,
            focusedBorderColor = fi_primary_button_light_color,
            unfocusedBorderColor = mid_grey_color,
            disabledBorderColor = mid_grey_color,
            focusedLabelColor = fi_primary_button_light_color,
            unfocusedLabelColor = light_grey_bank_color
        )
    )

    // The error line appears below the field while fieldState.hasError is true.
    AnimatedVisibility(
        visible = fieldState.hasError,
        enter = expandVertically(animationSpec = tween(300)) + fadeIn(animationSpec = tween(300)),
        exit = shrinkVertically(animationSpec = tween(300)) + fadeOut(animationSpec = tween(300)),
        content = {
            ShowInlineErrorView(fieldState.errorMessage)
        })
}

// Custom OutlinedTextField Component
@Composable
fun CustomOutlinedBankTextField(
    stateValue: FormTextValidators,
    onValueChange: (String) -> Unit = {},
    label: String,
    readOnly: Boolean = false,
    showBottomSheet: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onFocusChanged: () -> Unit,
    fieldState: FormTextValidators
) {
    // hasFocus is used here, which is also true when a child holds focus, unlike isFocused in
    // AccountNumberInputField.
    var isLabelFocused by remember { mutableStateOf(false) }
    OutlinedTextField(
        modifier = modifier
            .fillMaxWidth()
            .focusable(false)
            .onFocusChanged { focusState ->
                isLabelFocused = focusState.hasFocus
            }
            .clickable(
                // Read-only fields open the bottom sheet instead of the keyboard
                onClick = {
                    if (readOnly) {
                        // Same order as the dropdown: clear focus and hide the keyboard before
                        // opening the sheet.
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        showBottomSheet?.invoke()
                    }
                },
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ),
        value = stateValue.value,
        onValueChange = {
            if (it.length <= 75) {
                // Edits over 75 characters are dropped; an accepted edit goes to the caller, which
                // decides what is stored, and the field then shows stateValue.value rather than
                // the raw input.
                onValueChange(it)
            }
        },
        readOnly = readOnly,
        textStyle = textFieldContentStyle,
        label = {
            Text(
                text = label,
                style = mfDetailedContent.copy(
                    fontSize = 15.sp,
                    color = if (isLabelFocused) fi_primary_button_light_color else darkSilver
                )
            )
        },
        keyboardOptions = if (!readOnly) {
            // Editable fields get a text keyboard; read-only ones keep the default options.
            KeyboardOptions(
                keyboardType = KeyboardType.Text
            )
        } else {
            KeyboardOptions.Default
        },
        keyboardActions = KeyboardActions(
            onDone = {
                onFocusChanged()
                focusManager.clearFocus()
                keyboardController?.hide()
            },
            onNext = {
                onFocusChanged()
                focusManager.moveFocus(FocusDirection.Next)
            }
        ),
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(30.dp),
        colors = OutlinedTextFieldDefaults.colors(
            unfocusedBorderColor = greyColor,
            focusedBorderColor = fi_primary_button_light_color,
            focusedLabelColor = fi_primary_button_light_color,
            unfocusedLabelColor = darkSilver,
        )
    )

    // Shows the error line from fieldState, which callers pass as the same validator as
    // stateValue.
    AnimatedVisibility(
        visible = fieldState.hasError,
        enter = expandVertically(
            animationSpec = tween(durationMillis = 300)
        ) + fadeIn(animationSpec = tween(durationMillis = 300)),
        exit = shrinkVertically(
            animationSpec = tween(durationMillis = 300)
        ) + fadeOut(animationSpec = tween(durationMillis = 300))
    ) {
        // Shows the validator's current message.
        ShowInlineErrorView(fieldState.errorMessage)
    }
}

// Custom Error Text Component
@Composable
fun ShowInlineErrorView(
    errorMessageText: String,
    topPadding: androidx.compose.ui.unit.Dp = 12.dp,
    bottomPadding: androidx.compose.ui.unit.Dp = 0.dp
) {
    // A full-width error text whose top padding defaults to 12dp and bottom padding to 0, so it
    // sits just below the field above it.
    Text(
        text = errorMessageText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = topPadding,
                bottom = bottomPadding
            ),
        style = errorTextStyle
    )
}
