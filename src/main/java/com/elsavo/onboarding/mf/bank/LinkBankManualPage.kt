/*
 * Builds the onboarding screen for linking a bank account by hand: an IFSC picker, an
 * account-number field, two account-type selectors, joint-holder names and a cheque upload, with a
 * UPI route offered as an alternative. LinkBankManualPage obtains two Hilt view models and hands
 * them to LinkBankManualPageUI, which owns the screen state. That state includes the named form
 * fields looked up in LinkBankManualViewModel's forms, the Paytm error banner pair, file-picking
 * flags and the verification-loading flag, and it passes these down into AddManualBankEntryUI and
 * its child composables. Picked files from the gallery, camera or document launchers are
 * size-checked and written into the cheque field as base64. The UPI path runs in a set order: a
 * tap requests bank QR info, a Success result launches the UPI intent, RESULT_OK starts the
 * callback check, a Success with null data reposts a delayed check, and a passing check navigates
 * to bank confirmation.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.onboarding.mf.kycdetails.InputField
import com.elsavo.onboarding.mf.kycdetails.ShowInlineErrorMessage
import com.elsavo.theme.darkSilver
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.greyColor
import com.elsavo.theme.labelHintColor
import com.elsavo.theme.labelHintColorBlueFocused
import com.elsavo.theme.labelHintColorSilverFocused
import com.elsavo.theme.questionTextStyle
import com.elsavo.theme.textFieldContentStyle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.elsavo.commonComponents.DropDownField
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.response.IfscSearchResponseData
import com.elsavo.onboarding.mf.bank.viewmodel.BankViewModel
import com.elsavo.onboarding.mf.viewmodel.LinkBankManualViewModel
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.mobileNumberHintTextStyle
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.paragraphContentTextStyle
import com.elsavo.theme.trueBlue
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.network.model.ApiResultEvents
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.text.equals
import kotlin.time.Duration.Companion.milliseconds
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import com.elsavo.util.ComposeFileProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.ctaUpload
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.commonComponents.findActivity
import com.elsavo.theme.blazeOrange
import androidx.navigation.NavController
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalFocusManager
import com.elsavo.bottomsheet.FileUploadStatusScreen
import com.elsavo.bottomsheet.ShowFileChooser
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.blurEffect
import com.elsavo.commonComponents.fileChooser
import com.elsavo.commonComponents.getSize
import com.elsavo.commonComponents.queryName
import com.elsavo.formvalidation.ChequeData
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBRegisterAction
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.onboarding.mf.kycdetails.ContinueButton
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.util.isFileSize3MB
import com.google.accompanist.permissions.rememberPermissionState
import java.io.File
import androidx.compose.runtime.MutableState
import kotlin.Pair
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import com.elsavo.theme.appAvailableTextStyle
import com.elsavo.theme.mobileNumberHint15spTextStyle
import androidx.compose.material3.ExperimentalMaterial3Api
import com.elsavo.bottomsheet.IFSCSelectionBottomSheet
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.onboarding.mf.kycdetails.OutlinedBackgroundButtonForPAN

/**
 * Shows the two joint-holder name fields under a heading. The first field's Next action moves
 * focus to the second, and the second ends with Done. Both fields allow multiple lines, capitalise
 * their input and pass an empty focus callback.
 */
@Composable
fun AccountHolderInformation(firstAccountHolderNameState: FormTextValidators, secondAccountHolderNameState: FormTextValidators, focusManager: FocusManager) {
    Text(text = stringResource(R.string.ob_bank_account_type_label), modifier = Modifier.padding(top = 30.dp), style = questionTextStyle)
    InputField(firstAccountHolderNameState, stringResource(R.string.ob_first_holder_name), ImeAction.Next, isSingleLine = false, focusManager, {}, isCapitalizationRequired = true)
    InputField(secondAccountHolderNameState, stringResource(R.string.ob_second_holder_name), ImeAction.Done, isSingleLine = false, focusManager, {}, isCapitalizationRequired = true)
}

/**
 * Account-number text field that filters every keystroke before writing it to textState, styles
 * its label from focus and content, and shows textState's inline error under the field.
 */
@Composable
fun AccountNumberInputField(
    textState: FormTextValidators,
    content: String,
    imeAction: ImeAction,
    isSingleLine: Boolean = true,
    focusManager: FocusManager,
    onFocusChanged: () -> Unit,
    showPaytmBankError: (Boolean, String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Local focus flag; the label style below reads it, since a focused field must show the blue
    // label whether or not it has text.
    var isLabelFocused by remember { mutableStateOf(false) }
    // The change handler is remembered on textState and showPaytmBankError, so a fresh lambda is
    // built only when either of them changes.
    OutlinedTextField(
        value = textState.value,
        onValueChange = remember(textState, showPaytmBankError) {
            { newValue ->
                // Only digits are accepted, up to 20 characters
                val regex = Regex("[^0-9]")
                // A value that both starts and ends with a space goes to changeTrimmed when the
                // rest is digits only, skipping the length check below. A lone " " matches.
                if (newValue.isNotEmpty() && newValue[0] == ' ' && newValue.endsWith(' ') && !regex.containsMatchIn(newValue.trim())) {
                    ComponentDispatcher.changeTrimmed(newValue, textState)
                } else if (newValue.length <= 20 && !regex.containsMatchIn(newValue)) {
                    // Accepted input is stored as typed, and any Paytm banner is cleared so an old
                    // bank error doesn't stay up while the number is edited. For example "12345"
                    // is stored, while "12a4" or a 21-digit string is dropped and the field keeps
                    // its previous value.
                    textState.change(newValue)
                    showPaytmBankError(false, "")
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .onFocusChanged { isLabelFocused = it.isFocused },
        textStyle = textFieldContentStyle,
        label = {
            Text(
                content,
                style = if (isLabelFocused) {
                    // Focused gives the blue label; unfocused with text gives the silver label;
                    // unfocused and empty gives the plain hint colour.
                    labelHintColorBlueFocused
                } else {
                    if (textState.value.isNotEmpty()) labelHintColorSilverFocused else labelHintColor
                }
            )
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = remember(onFocusChanged, keyboardController) {
                {
                    // The caller's focus callback runs before the keyboard is hidden. The Next
                    // action below also runs it, then moves focus forward through focusManager.
                    onFocusChanged()
                    keyboardController?.hide()
                }
            },
            onNext = {
                onFocusChanged()
                focusManager.moveFocus(FocusDirection.Next)
            }
        ),
        singleLine = isSingleLine,
        shape = RoundedCornerShape(32.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = fi_primary_button_light_color,
            unfocusedBorderColor = greyColor,
            focusedLabelColor = fi_primary_button_light_color,
            unfocusedLabelColor = darkSilver,
        ),
    )
    // The error text comes from textState. This field only sets values, so the error is raised by
    // whatever validates the form.
    if (textState.hasError) {
        ShowInlineErrorMessage(textState.errorMessage)
    }
}

// Manual bank entry form: IFSC selection, account number, account types,
// joint account holders, cheque upload and the UPI alternative.
@Composable
fun AddManualBankEntryUI(viewModel: LinkBankManualViewModel,
                         focusManager: FocusManager,
                         setFileChooser: (Boolean) -> Unit,
                         accountNumberState: FormTextValidators,
                         chequeUploadState: FormDocValidators,
                         showPaytmBankError: (Boolean, String) -> Unit,
                         showPaytmError: Pair<Boolean, String> = Pair(false, ""),
                         upiViewModel: BankViewModel, ifscCodeState: FormTextValidators, bankAccountTypeState: FormTextValidators,accountTypeState: FormTextValidators, launchUPIIntentSuccess: (Boolean) -> Unit
) {
    // The joint-holder form is read once and remembered. The two holder fields are then looked up
    // in it by name on each composition.
    val form = remember { viewModel.formStateJointAccount }
    // Controls whether the IFSC selection sheet is composed. The dropdown sets it to true and the
    // sheet's close handler sets it back to false.
    var showIFSCSelectionBottomSheet = remember { mutableStateOf(false) }
    // The `as` casts throw if no field with that name exists, so the joint form must contain both
    // "firstaccountholder" and "secondaccountholder" as FormTextValidators.
    val firstNameState: FormTextValidators = form.fields.find { (it.name == "firstaccountholder") } as FormTextValidators
    val secondNameState: FormTextValidators = form.fields.find { (it.name == "secondaccountholder") } as FormTextValidators
    val controller = LocalSoftwareKeyboardController.current
    // A remembered source with no indication lets the column take taps without drawing a ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Tapping any blank part of the form hides the soft keyboard and clears focus, so an open text
    // field is closed.
    Column(modifier = Modifier.fillMaxWidth()
        .fillMaxHeight()
        .padding(top = 20.dp)
        .clickable(
            interactionSource = interactionSource,
            indication = null) {
            controller?.hide()
            focusManager.clearFocus()
        },
        verticalArrangement = Arrangement.Top
    ) {

        // The banner text comes from the pair the parent holds. Every call to showPaytmBankError
        // with true and a message makes it appear here.
        if (showPaytmError.first) {
            ErrorPaytmBank(errorMessage = showPaytmError.second)
        }

        // The helper text depends on resident type. Ind and Nri each get their own string
        // resource, and any other type, or null, shows no text.
        val residentType = viewModel.getResidentType()
        var residentTypeText: String? = null
        when (residentType) {
            OBResidentType.Ind -> {
                residentTypeText = stringResource(id = R.string.link_bank_error_message_ri)
            }

            OBResidentType.Nri -> {
                residentTypeText = stringResource(id = R.string.link_bank_error_message_nri)
            }

            else -> {}
        }

        residentTypeText?.let {
            Text(text = it, style = paragraphContentTextStyle.copy(color = fi_dark_black))
        }

        val hint = stringResource(id = R.string.bank_details_hint)
        // The IFSC field is a dropdown. A tap clears focus first so the keyboard is out of the
        // way, then opens the selection sheet.
        DropDownField(fieldState = ifscCodeState, hint = hint, onClick = {
            focusManager.clearFocus()
            showIFSCSelectionBottomSheet.value = true
        }, {}, false, isReadOnly = false)


        if (showIFSCSelectionBottomSheet.value) {
            // The bank chosen earlier is passed in so the sheet can show it as selected.
            val data = viewModel.selectedIfscData
            // The close handler is remembered on the error callback and keyboard controller. It
            // shuts the sheet, clears the Paytm banner, then shows the keyboard and hides it
            // again, 100 ms apart each time.
            val onCloseIFSCSheet = remember(showPaytmBankError, controller) {
                {
                    showIFSCSelectionBottomSheet.value = false
                    showPaytmBankError(false, "")
                    GlobalScope.launch {
                        delay(100.milliseconds)
                        controller?.show()
                        delay(100.milliseconds)
                        controller?.hide()
                    }
                    // The lambda would otherwise end with the Job returned by launch. Unit makes
                    // its type () -> Unit, which is what onDismiss expects.
                    Unit
                }
            }
            ShowIFSCSelectionBottomSheet(
                onDismiss = onCloseIFSCSheet,
                {
                    // The picked IFSC record is kept in the view model, any earlier IFSC error is
                    // hidden, and the field shows a readable label for it.
                    viewModel.selectedIfscData = it
                    ifscCodeState.hideError()
                    // For a bankName "A", branchName "B" and ifsc "C" the field reads "A B( C )",
                    // with the spacing exactly as concatenated here.
                    ifscCodeState.value = it.bankName + " " + it.branchName + "( " + it.ifsc + " )"
                },
                selectedIfscData = data
            )
        }

        // Done is the IME action because the fields that follow are button selectors, not text
        // fields.
        AccountNumberInputField(accountNumberState, stringResource(id = R.string.ob_bank_account_number), ImeAction.Done, false, focusManager, {}, showPaytmBankError = showPaytmBankError)

        // The savings/current or NRE/NRO selector is shown only when a resident type is known.
        residentType?.let {
            ViewAccountType(residentType,bankAccountTypeState)
        }

        // This selector writes Individual or Joint into accountTypeState, and the two checks below
        // read that value.
        ViewBankAccountType(accountTypeState)

       // The holder-name fields animate in only while the selection equals the Joint value,
       // compared without case.
       AnimatedVisibility(visible = accountTypeState.value.equals(OBAccountType.Joint.value, ignoreCase = true)) {
           Column(modifier = Modifier.fillMaxWidth(),
               verticalArrangement = Arrangement.Top) {
               AccountHolderInformation(
                   firstNameState, secondNameState,
                   focusManager = focusManager
               )
           }
        }

        // A cheque is asked for when the account is Joint or the bank account type is NRE. Every
        // other combination shows no upload card.
        if(accountTypeState.value.equals(OBAccountType.Joint.value, ignoreCase = true) || bankAccountTypeState.value.equals(OBBankAccountType.Nre.value, ignoreCase = true)){
        ChequeUpload(chequeUploadState, setFileChooser)
        }

        // The "or" divider and UPI link appear only when the view model reports RPD available. The
        // same check picks the 0.6 or 0.5 progress value in the page.
        if (viewModel.isRPDAvailable()) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)) {
                // The divider sits at the top of the box. The "or" label below is centred over it
                // with a white background, so the line looks broken around the word.
                Divider(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 6.dp, start = 8.dp, end = 8.dp)
                        .align(Alignment.TopStart),
                    thickness = 0.5.dp,
                    color = colorResource(R.color.light_gery)
                )
                Text(text = stringResource(R.string.onboarding_string_or),
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .background(Color.White)
                        .padding(start = 8.dp, end = 8.dp),
                    style = mobileNumberHintTextStyle
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = stringResource(R.string.upi_link_label),
                    modifier = Modifier
                        .background(Color.Transparent)
                        .padding(start = 3.dp, top = 20.dp, end = 3.dp)
                        .clickable {
                            // A tap asks for bank QR info for the investor, logs the UPI page view
                            // and raises the UPI-clicked flag. The page launches the UPI intent
                            // only once that QR request returns Success while the flag is set.
                            upiViewModel.getBankQRInfo(upiViewModel.investorID)
                            MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent("bank_upi"))
                            launchUPIIntentSuccess(true)
                        },
                    style = mobileNumberTextStyle.copy(color = trueBlue)
                )
            }
        }
        // Trailing space so the last control isn't flush with the bottom of the column.
        Spacer(modifier = Modifier.height(35.dp))
    }
}

/**
 * Acts on the camera permission each time it is composed. When granted, it makes a camera image
 * URI and launches the picture intent. When denied with no rationale after a request, it opens the
 * settings sheet. In other cases it does nothing.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CameraPermission(
    permissionAlreadyRequested: Boolean,
    permissionState: PermissionState,
    pickPictureCameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    showCameraPermission: (Boolean) -> Unit,
    setCameraPermissionSheet: (Boolean) -> Unit,
    setImageUri: (Uri) -> Unit
) {
    val context = LocalContext.current
    // LaunchedEffect(Unit) runs the launch only once while this composable stays in composition.
    // The first step drops the parent's flag, which removes this composable.
    if (permissionState.status.isGranted) {
        LaunchedEffect(Unit) {
            showCameraPermission(false)
            val camUri = ComposeFileProvider.getCamImageUri(context)
            camUri?.let { setImageUri(it) }
            // The same URI is stored first and then passed to the camera. The picture callback
            // reads the stored value, so this order matters. If no URI can be made, the camera
            // isn't launched.
            camUri?.let { pickPictureCameraLauncher.launch(it) }
        }
    } else if (permissionAlreadyRequested || permissionState.status.shouldShowRationale) {
        // Permission was denied without a rationale: offer the settings sheet
        if (!permissionState.status.shouldShowRationale) {
            // Reached only when the permission was already requested and no rationale is due. For
            // example, the first denial with a rationale does nothing, and a later denial without
            // one opens the settings sheet.
            setCameraPermissionSheet(true)
        }
    }
}

/**
 * Surface that lays its content out in a start-aligned Row, with a grey-spotted shadow and no
 * tonal tint.
 */
@Composable
fun CardWithoutTonalElevation(
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    colors: Color = Color.White,
    border: BorderStroke? = null,
    elevation: Dp = 1.dp,
    content: @Composable RowScope.() -> Unit = {}
) {
    // The same 3 dp is used as outer padding and as shadow elevation, so the shadow has room
    // inside the padded bounds. The elevation parameter is passed separately as the Surface's own
    // shadowElevation.
    val shadowElevation = 3.dp
    // tonalElevation is 0 dp so the surface keeps the exact colour passed in and isn't tinted by
    // elevation.
    Surface(
        modifier = modifier
            .padding(shadowElevation)
            .shadow(
                elevation = shadowElevation,
                shape = shape,
                spotColor = Color.Gray
            ),
        shape = shape,
        color = colors,
        border = border,
        shadowElevation = elevation,
        tonalElevation = 0.dp,
        content = {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                content = content
            )
        }
    )
}

/**
 * Upload prompt card: a label on the left and an upload call to action on the right. Tapping the
 * call to action opens the file chooser.
 */
@Composable
fun CheckUploadCardContent(setFileChooser: (Boolean) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 80.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.Transparent)
                .padding(top = 20.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // With weights 1f and 0.5f the label takes two thirds of the row's width and the call
            // to action one third.
            Text(
                text = stringResource(R.string.cheque_upload_label),
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 10.dp)
                    .weight(1f),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = mobileNumberHintTextStyle.copy(fontSize = 14.sp)
            )
            // The click lambda is remembered on setFileChooser and uses a no-ripple modifier, so
            // tapping the text only sets the chooser flag to true.
            Text(
                text = stringResource(R.string.ob_cheque_cta),
                modifier = Modifier
                    .padding(start = 13.dp, top = 11.dp, end = 13.dp, bottom = 13.dp)
                    .weight(0.5f)
                    .noRippleClickable(onClick = remember(setFileChooser) { { setFileChooser(true) } }),
                textAlign = TextAlign.End,
                style = ctaUpload
            )
        }
    }
}

/**
 * Cheque section: a heading, then either the upload prompt or the completed view, picked by
 * whether the cheque content is empty, followed by any validation error.
 */
@Composable
fun ChequeUpload(chequeUploadState: FormDocValidators, setFileChooser: (Boolean) -> Unit) {
    Text(
        text = stringResource(R.string.ob_cheque_upload),
        modifier = Modifier.padding(top = 30.dp),
        lineHeight = 20.sp,
        style = questionTextStyle
    )

    Spacer(Modifier.height(15.dp))
    // No cheque uploaded yet: show the upload prompt, else the uploaded cheque
    if (chequeUploadState.value.content.isEmpty()) {
        // Empty content means nothing has been picked yet. The pickers in the page fill this
        // content through change(ChequeData(...)).
        CardWithoutTonalElevation(
            modifier = Modifier.fillMaxWidth(),
            content = {
                CheckUploadCardContent(setFileChooser)
            },
        )
    } else {
        CardWithoutTonalElevation(
            modifier = Modifier.fillMaxWidth(),
            content = {
                ChequeUploadCompletedView(chequeUploadState)
            },
        )
    }
    if (chequeUploadState.hasError) {
        // Keyed on the message, so the analytics error is logged once for each distinct message
        // and not on every recomposition.
        LaunchedEffect(chequeUploadState.errorMessage) {
            MFAnalytics.logEventsForCleverTapAnalytics(
                CleverTapEventType.FrontEndError(
                    errorType = "input_validation_error",
                    errorMessage = chequeUploadState.errorMessage,
                    pageName = "bank_confirm_landing",
                )
            )
        }
        ShowInlineErrorMessage(chequeUploadState.errorMessage)
    }
}

// Orange-bordered row with an info icon and the given error message
@Composable
fun ErrorPaytmBank(bottomPadding: Int=16, errorMessage: String) {

    // The outer padding sets the gap below the border, and the inner 8 dp padding spaces the icon
    // and text from the border.
    Row(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = bottomPadding.dp
            )
            .border(1.dp, blazeOrange, RoundedCornerShape(8.dp))
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 12 dp info icon, followed by a 6 dp gap before the message.
        Image(
            painter = painterResource(id = R.drawable.paytm_info_icon),
            contentDescription = "Start Image",
            modifier = Modifier
                .size(12.dp)
                .clip(RoundedCornerShape(8.dp))
        )
        Spacer(modifier = Modifier.width(6.dp))

        Text(
            text = errorMessage,
            style = labelHintColor.copy(
                color = blazeOrange,
                fontSize = 13.sp
            ),
            lineHeight = 20.sp

        )
    }
}



// Manual bank linking screen: loads data, tracks the screen view and shows the page UI
@Composable
fun LinkBankManualPage(
    navController: NavController,
    onNavigateToOther: (String) -> Unit,
    updateProgressBarPercent: (Float) -> Unit,
    onErrorOccured: (String) -> Unit,
    showBackBottomSheet: (Boolean) -> Unit

) {


    // Both view models come from Hilt. The manual one holds the forms and bank flows, and the bank
    // one holds the UPI QR state.
    val modelViewModel: LinkBankManualViewModel = hiltViewModel()
    val model: BankViewModel = hiltViewModel()

    // Repository data is loaded once, when the page first enters composition.
    LaunchedEffect(Unit) {
        modelViewModel.getDataFromRepository()
    }
    val context = LocalContext.current
    // Screen tracking and the page-view event run once per entry into composition, using the
    // activity found from the current context.
    LaunchedEffect(key1 = true) {
        val screen = context.getString(R.string.onboarding_bank_manual)
        MFAnalytics.trackScreen(context.findActivity(), screen)
        ComponentDispatcher.logPageView("bank_manual", CleverTapEventType.CommonPayloadForCleverTap())
    }
    // All state and behaviour live in LinkBankManualPageUI. This function only wires the view
    // models and callbacks into it.
    LinkBankManualPageUI(

        navController,

        onNavigateToOther,
        updateProgressBarPercent,
        modelViewModel,
        model,
        showBackBottomSheet,
        onErrorOccured
    )
}

/**
 * Holds the screen's state. It reacts to bank, QR and callback results, runs the file and camera
 * pickers, and switches between the entry form and the verification-waiting screen.
 */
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
    // Drives the centre spinner. It is set by the bank data flow, by QR states and by callback
    // checks, and the continue button ignores taps while it is true.
    var isLoading by remember { mutableStateOf(false) }
    var documentName by remember { mutableStateOf<String?>(null) }
    var errorMessage by remember { mutableStateOf("") }
    var isBottomErrorSheetVisible by remember { mutableStateOf(false) }
    // The bank-details form is remembered once, and its fields are looked up by name below. Each
    // cast throws if the field is missing or of another type.
    val formStateBankDetails = remember { viewModel.formState }
    val accountNumberState =
        formStateBankDetails.fields.find { it.name == "accountnumber" } as FormTextValidators
    val ifscCodeState =
        formStateBankDetails.fields.find { it.name == "ifsccode" } as FormTextValidators
    // The "accounttype" field is passed into AddManualBankEntryUI's bankAccountTypeState slot, so
    // it holds the savings, current, NRE or NRO value.
    val accountTypeState =
        formStateBankDetails.fields.find { it.name == "accounttype" } as FormTextValidators
    // The "jointaccount" field is passed into the accountTypeState slot, so it holds the
    // Individual or Joint value.
    val jointAccountState =
        formStateBankDetails.fields.find { it.name == "jointaccount" } as FormTextValidators

    val formStateChequeUpload = remember { viewModel.formStateChequeUpload }
    // Cheque content field. Each picker writes base64 data and the document name into it.
    val selectedAssetForChequeUpload =
        formStateChequeUpload.fields.find { it.name == "chequeuploadcontent" } as FormDocValidators
    var showCameraPermission by remember { mutableStateOf(false) }
    // Setter lambdas are remembered so child composables receive the same instance across
    // recompositions.
    val showCameraPermissionClosure: (Boolean) -> Unit = remember { { showCameraPermission = it } }
    var isDocValidationError by remember { mutableStateOf(false) }
    var isDocValidationViewShowing by remember { mutableStateOf(false) }
    val setDocValidationView: (Boolean) -> Unit = remember { { isDocValidationViewShowing = it } }
    var isFileUploadSuccess by remember { mutableStateOf(false) }
    var isUPIClicked by remember { mutableStateOf(false) }
    val launchUPIIntentSuccess: (Boolean) -> Unit = remember { { isUPIClicked = it } }
    val setFileUploadSuccess: (Boolean) -> Unit = remember { { isFileUploadSuccess = it } }
    var fileValidationErrorMsg by remember { mutableStateOf<String?>(null) }
    // True while the UPI or manual verification is pending. It swaps the form for
    // BankScreenLoadingUI.
    val isBankVerificationLoading = remember { mutableStateOf(false) }
    // Read by handleUpiInput before each callback request. The waiting screen's cancel sets it
    // true, and a fresh UPI result resets it to false.
    val stopQRCallbackAPI = remember { mutableStateOf(false) }
    val upiErrorMessage = remember { mutableStateOf<String?>(null) }

    // Back with unchanged data goes straight to the bank selection screen. Back with edited data
    // opens the parent's back sheet.
    BackHandler {
        if (!viewModel.isDataSame()) {
            showBackBottomSheet(true)
        } else {
            navigateToMainScreen(navController)
        }
    }

    var imageUri by remember { mutableStateOf<Uri?>(null) }
    val setImageUri: (Uri) -> Unit = remember { { uri: Uri -> imageUri = uri } }

    // Registers the manual mode selection once, with an empty investor ID when none is known, and
    // then sets the progress value.
    LaunchedEffect(true) {
        viewModel.registerEvents(
            listOf(
                FIRegisterEventRequest(
                    viewModel.getInvestorID().orEmpty(),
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
    // Byte size reported by getSize through setDocSize3MB. It is reset to null before each pick so
    // an earlier file's size can't decide the next check.
    var documentSize3MB by remember { mutableStateOf<Long?>(null) }
    val setDocSize3MB: (Long?) -> Unit = remember { { documentSize3MB = it } }
    // Pair of visibility and message for the Paytm banner. Every caller sets both together through
    // showPaytmBankError.
    var showPaytmError by remember {
        mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
    }
    val showPaytmBankError: (Boolean, String) -> Unit = remember {
        { show: Boolean, errorMsg: String -> showPaytmError = Pair(show, errorMsg) }
    }

    val context = LocalContext.current

    // Gallery picker. A null URI means the user backed out, and nothing changes.
    val pickPictureGalleryLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                documentName = queryName(context.contentResolver, uri).toString()
                documentSize = getSize(setDocSize3MB, context, uri).toString()
                // A null size gives a null result here, which the next check treats as within the
                // limit.
                val isOver3MB = documentSize3MB?.let { isFileSize3MB(it) }
                if (isOver3MB == true) {
                    isDocValidationError = true
                    fileValidationErrorMsg =
                        context.resources.getString(R.string.file_is_more_than_3mb)
                    setDocValidationView(true)
                } else {
                    // The file passed the size check, so its content is encoded as base64 and
                    // stored with the name read at the top of this callback.
                    val base64 =
                        ComposeFileProvider.convertContentUriToBase64(context.contentResolver, uri)
                    selectedAssetForChequeUpload.change(ChequeData(base64, documentName!!))
                }
            }
        }

    // Camera result. The image goes to the URI stored before launch, and nothing is done unless
    // the capture succeeded and that URI is set.
    val pickPictureCameraLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            imageUri.toString()
            if (isSuccess && imageUri != null) {
                documentName = queryName(context.contentResolver, imageUri!!).toString()
                documentSize = getSize(setDocSize3MB, context, imageUri!!).toString()
                val isOver3MB = documentSize3MB?.let { isFileSize3MB(it) }

                // Oversized photos are compressed first. Only a compressed file still over the
                // limit shows the 3 MB error, and otherwise the compressed file's base64 is
                // stored.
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
                    // Photos within the limit are encoded straight from the content URI with no
                    // compression.
                    val base64 = ComposeFileProvider.convertContentUriToBase64(
                        context.contentResolver,
                        imageUri!!
                    )
                    selectedAssetForChequeUpload.change(ChequeData(base64, documentName!!))
                }
            }
        }

    // Saved across configuration changes. It turns true once the permission dialog returns a
    // result, and CameraPermission uses it to tell a first request from a later denial.
    var permissionAlreadyRequested by rememberSaveable { mutableStateOf(false) }
    val permissionState = rememberPermissionState("android.permission.CAMERA") {
        permissionAlreadyRequested = true
    }
    // Saved as well, so the settings sheet stays open after rotation. Closing it through this
    // setter also drops showCameraPermission.
    var isCameraPermissionSheetStateOpen by rememberSaveable { mutableStateOf(false) }
    val setCameraPermissionSheet: (Boolean) -> Unit = {
        isCameraPermissionSheetStateOpen = it
        showCameraPermission = false
    }
    // CameraPermission is composed only while the chooser's camera option has set this flag.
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
    // Dismissing the settings sheet closes both it and the file chooser.
    if (isCameraPermissionSheetStateOpen) {
        ShowCameraNeedAlert(context) {
            setCameraPermissionSheet(false)
            setFileChooser(false)
        }
    }

    // Document picker. It uses the same size check and base64 storage as the gallery picker.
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

    // A successful FAQ load hides the need-help sheet and shows the FAQ sheet.
    val faqViewModel = hiltViewModel<FaqViewModel>()
    val faqResponse = faqViewModel.faqResponse
    if (faqResponse.value != null) {
        when (faqResponse.value) {
            is FIDataState.Success -> {
                LaunchedEffect(true) {
                    showNeedHelp = false
                    showFaq = true
                }
                // The response is cleared once handled, so later recompositions don't enter this
                // branch again.
                faqResponse.value = null
            }

            else -> {}
        }
    }
    var showUPIErrorBottomSheet by remember { mutableStateOf(false) }
    val showUPIBottomSheetClosure: (Boolean) -> Unit = remember { { showUPIErrorBottomSheet = it } }
    // Set true when a UPI result starts the callback check. The waiting screen's analytics read it
    // to choose the UPI or manual page name.
    var sendBankLoadingEventToClevertap by remember { mutableStateOf(false) }
    val bankLoadingEventFromUPIOrManual: (Boolean) -> Unit =
        remember { { sendBankLoadingEventToClevertap = it } }

    // Receives the result of the UPI app. OK starts the callback check with the QR id, and
    // CANCELED sets progress back to 0.3.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            when (activityResult.resultCode) {
                // The id comes from the earlier QR Success, which stays in bankQrInfo because the
                // Success branch below doesn't clear it. Without an id nothing starts.
                Activity.RESULT_OK -> {
                    val value = upiViewModel.bankQrInfo.value
                    if (value is FIDataState.Success) {
                        val id = value.data.id
                        if (id != null) {
                            isBankVerificationLoading.value = true
                            stopQRCallbackAPI.value = false
                            // The callback check is started with stop reset to false and the
                            // waiting screen showing, so the result handling further down owns the
                            // next steps.
                            upiViewModel.getBankQRCallbackInfo(upiViewModel.investorID, id)
                            bankLoadingEventFromUPIOrManual(true)
                        }
                    }
                }

                Activity.RESULT_CANCELED -> {
                    updateProgressBarPercent(0.3f)
                }
            }
        }

    val qrCallbackCheck = upiViewModel.qrCallbackCheck
    val bankQrInfo = upiViewModel.bankQrInfo
    // Handled on every recomposition. Success launches the UPI intent only while the click flag is
    // set, Error shows the matching message and then clears the value, and Loading shows the
    // spinner.
    when (val bankQrInfoValue = bankQrInfo.value) {
        is FIDataState.Success -> {
            val currentQrInfo = bankQrInfo.value
            // The click flag is lowered below, so a Success kept across recompositions launches
            // the intent only once per tap.
            if (currentQrInfo is FIDataState.Success && isUPIClicked) {
                currentQrInfo.data.upiLink?.let { upiLink ->
                    viewModel.registerEvents(
                        listOf(
                            FIRegisterEventRequest(
                                viewModel.getInvestorID().orEmpty(),
                                OBRegisterAction.Selected,
                                "upi",
                                OBBlockName.Bank.value,
                                "selectedBankMode"
                            )
                        )
                    )
                    // A "upi" selection event is registered before the intent is built. A null
                    // upiLink skips both the event and the launch.
                    upiIntent(upiLink) { updateProgressBarPercent(it) }
                }?.let { intent ->
                    launcher.launch(intent)
                }
            }
            launchUPIIntentSuccess(false)
            upiErrorMessage.value = null
            showUPIBottomSheetClosure(false)
            isLoading = false
        }

        is FIDataState.Error -> {
            // For a client error, the first entry's trimmed code picks the message. Codes 5011,
            // 5012 and 5013 each show their own banner string, codes 8100, 8101 and 8106 open the
            // UPI error sheet, and any other code shows a snackbar.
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
                                    // The sheet shows the server's message; it is read from
                                    // upiErrorMessage when the sheet is composed.
                                    upiErrorMessage.value = response.errorMessage()
                                    showUPIBottomSheetClosure(true)
                                }

                                else -> {
                                    // Any earlier sheet state is cleared so only the snackbar is
                                    // shown.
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
            // Cleared after handling, so the same error isn't shown again on the next
            // recomposition.
            upiViewModel.bankQrInfo.value = null
        }

        is FIDataState.Loading -> {
            isLoading = true
        }

        else -> {}
    }

    // Result of the callback check, handled in composition like bankQrInfo. Each handled branch
    // clears it to stop repeat handling.
    val state = qrCallbackCheck.value
    if (state is FIDataState.Success) {
        val data = state.data
        if (data != null) {
            // A passing check navigates to the confirmation route with "upi", saves the bank
            // response, clears the check and ends the waiting screen.
            if (upiViewModel.qrBankPaymentSuccess(data)) {
                onNavigateToOther(BankRoutes.getBankConfirmationRoute("upi"))
                upiViewModel.updateBankResponse(data)
                upiViewModel.qrCallbackCheck.value = null
                isBankVerificationLoading.value = false
            } else {
                state.toString()
            }
        } else {
            // Null data means the result isn't ready. When the QR Success still holds an id,
            // another check is posted after 5000 ms on this thread's Looper, and it is handed the
            // stop flag so cancel can halt it.
            val qrInfo = upiViewModel.bankQrInfo.value
            if (qrInfo is FIDataState.Success) {
                qrInfo.data.id?.let { id ->
                    // Poll the QR callback again after a delay
                    Looper.myLooper()?.let { Handler(it) }?.postDelayed(
                        BankPageRunnable(stopQRCallbackAPI, upiViewModel, id, 1),
                        5000L
                    )
                    // Clearing the check here posts exactly one delayed check per null response.
                    upiViewModel.qrCallbackCheck.value = null
                } ?: run {
                    // Log tag plus the current state, for a QR Success that has no id.
                    Log.d("qrCallbackCheck", "data: $state")
                }
            } else {
                // Without a QR Success there is no id to poll with, so the check ends and the form
                // returns.
                upiViewModel.qrCallbackCheck.value = null
                isBankVerificationLoading.value = false
            }
        }
        // Every callback Success, handled or not, removes the spinner.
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
                                upiViewModel.qrCallbackCheck.value = null
                            }

                            "5012" -> {
                                showPaytmBankError(
                                    true,
                                    stringResource(R.string.not_allowed_savings_current_account_error)
                                )
                                isBankVerificationLoading.value = false
                                upiViewModel.qrCallbackCheck.value = null
                            }

                            "5013" -> {
                                showPaytmBankError(
                                    true,
                                    stringResource(R.string.not_allowed_nre_nro_account_error)
                                )
                                isBankVerificationLoading.value = false
                                upiViewModel.qrCallbackCheck.value = null
                            }

                            "5008", "5009" -> {
                                // Codes 5008 and 5009 close the waiting screen and show the UPI
                                // error sheet with the server's message.
                                isBankVerificationLoading.value = false
                                upiErrorMessage.value = response.errorMessage()
                                showUPIBottomSheetClosure(true)
                                upiViewModel.qrCallbackCheck.value = null
                            }

                            else -> {
                                // Unknown codes show a snackbar, close any UPI sheet and return to
                                // the form.
                                showErrorSnackBar(snackBarHostState, state.error.errorMessage())
                                upiErrorMessage.value = null
                                showUPIBottomSheetClosure(false)
                                upiViewModel.qrCallbackCheck.value = null
                                isBankVerificationLoading.value = false
                            }
                        }
                    }
                } else {
                    // A client error with no error entries, and any other error type below, just
                    // clear the check and return to the form with no message.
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
        // With no callback state pending the spinner is cleared here. A Loading bankQrInfo above
        // does set it to true in the same pass.
        isLoading = false
    }
    LaunchedEffect(true) {
        // Collected for as long as the page is in composition. Bank Success and Error remove the
        // spinner, and Loading shows it.
        viewModel.bankDataFlow.collect { bankState ->
            when (bankState) {
                is FIDataState.Success<*> -> {
                    isLoading = false
                }

                is FIDataState.Loading -> {
                    isLoading = true
                }

                is FIDataState.Error -> {
                    isLoading = false
                }
                else -> {}
            }
        }
    }

    LaunchedEffect(true) {
        // One-off events from the manual view model, collected for as long as the page is in
        // composition.
        viewModel.sharedFlow.collect { action ->
            when (action) {
                is ApiResultEvents.RedirectToAnotherScreen -> {
                    // A redirect to the plain confirmation route is rewritten with "manual" as its
                    // argument. Any other non-empty route is used as given, and an empty route is
                    // ignored.
                    if (action.route.contentEquals(BankRoutes.getBankConfirmationRoute())) {
                        onNavigateToOther(BankRoutes.getBankConfirmationRoute("manual"))
                    } else if (action.route.isNotEmpty()) {
                        onNavigateToOther(action.route)
                    }
                }

                is ApiResultEvents.ShowError -> {
                    // An error always ends the waiting screen. The error sheet opens only when the
                    // event carries a message.
                    isBankVerificationLoading.value = false
                    action.message?.let {
                        errorMessage = it
                        isBottomErrorSheetVisible = true
                    }
                }

                is ApiResultEvents.LeaveManualEntryScreen -> {
                    // The parent gets the message, or "" when it is null.
                    onErrorOccured(action.errorMessage.orEmpty())
                }

                else -> {}
            }
        }
    }
    val documentNameValue = documentName
    // The upload status screen needs a name and a size, so it stays hidden until a pick has set
    // both, even when the flag is on.
    if (isDocValidationViewShowing && documentNameValue != null) {
        val documentSizeValue = documentSize
        if (documentSizeValue != null) {
            // Both of its callbacks just hide the status screen.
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
            // Called only while the sheet is visible, so toggling closes it.
            isBottomErrorSheetVisible = !isBottomErrorSheetVisible
        }
    }

    if (showUPIErrorBottomSheet) {
        // A missing message is shown as an empty string.
        val message = upiErrorMessage.value ?: ""
        ShowBankManualErrorBottomSheet(message, showUPIBottomSheetClosure)
    }

    val mainInteractionSource = remember { MutableInteractionSource() }

    // A clickable with no indication and an empty handler, so taps on the background do nothing
    // and show no ripple.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable(interactionSource = mainInteractionSource, indication = null) {}
    ) {
        // The form and its continue button show only while verification isn't pending. Otherwise
        // the waiting screen replaces them.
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
                // Arguments are positional, so accountTypeState lands in bankAccountTypeState and
                // jointAccountState lands in accountTypeState. Reordering either list swaps which
                // selector writes which field.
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
                // Leaves room at the end of the scroll so the last fields can scroll clear of the
                // continue button, which sits over the bottom of the screen.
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
                // Ignored while loading. A negative first value from validateScreen means no
                // scroll, and a value of 0 or more scrolls the form by that position.
                fun onClick() {
                    if (!isLoading) {
                        val result = viewModel.validateScreen()
                        if (result.first >= 0) {
                            val targetScroll =
                                (scrollState.maxValue / result.second) * result.first
                            coroutineScope.launch { scrollState.scrollTo(targetScroll) }
                        }
                    }
                }

                // The last lambda opens the need-help sheet.
                ContinueButton(
                    true,
                    continueText,
                    focusManager,
                    ::onClick,
                    { showNeedHelp = true }
                )
            }
            // The spinner is drawn over the centre of the form.
            if (isLoading)
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    color = fi_theme_light_primary,
                    strokeWidth = 2.dp
                )
        } else {
            // Logged once each time the waiting screen appears, with a UPI or manual page name
            // chosen by the flag the UPI result sets.
            LaunchedEffect(true) {
                MFAnalytics.trackScreen(context.findActivity(), "account : Verification")
                if (sendBankLoadingEventToClevertap) {
                    ComponentDispatcher.logPageView("bank_upi_waiting")
                } else {
                    ComponentDispatcher.logPageView("bank_manual_waiting")
                }
            }
            // Leaving the waiting screen returns to the form, sets the stop flag so handleUpiInput
            // makes no more requests, and clears the Paytm banner.
            BankScreenLoadingUI {
                isBankVerificationLoading.value = false
                stopQRCallbackAPI.value = true
                showPaytmBankError(false, "")
            }
            // Tapping the help text at the bottom opens the same need-help sheet as the form's
            // button.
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
        // Placed at the bottom of the box so snackbars draw over both the form and the waiting
        // screen.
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
            // FAQs are fetched only when none are loaded, and otherwise reset. Either way the
            // need-help sheet closes and the FAQ sheet opens.
            if (faqViewModel.itemsState.isEmpty()) {
                faqViewModel.fetchFAQ(FAQCategory.BankDetails)
            } else {
                faqViewModel.resetFaq(FAQCategory.BankDetails)
            }
            showNeedHelp = false
            showFaq = true
        }) {
            // This callback fetches the bank-details FAQs every time, with no check for loaded
            // items.
            faqViewModel.fetchFAQ(FAQCategory.BankDetails)
        }
    }
    // Item taps are passed to the FAQ view model.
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
            // Before routing a choice, the chooser closes and the size, status view, success flag
            // and error flag are reset, so a new pick starts clean.
            setDocSize3MB(null)
            setDocValidationView(false)
            setFileUploadSuccess(false)
            isDocValidationError = false
            // Sends the chosen option to the gallery, camera (through the permission state) or
            // document launcher set up above.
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

// Top-level helpers for the manual bank link page.
// They read and write Compose state cells and run the UPI callback check.

private fun readFlag2(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag3(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag16(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag17(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag11(state: MutableState<Boolean>): Boolean =
    state.value

private fun readFlag20(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag21(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag23(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag24(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag27(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag28(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun writeFlag12(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag30(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag31(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readText35(state: MutableState<String>): String =
    state.value

private fun writeText36(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

private fun readUri41(state: MutableState<Uri>): Uri =
    state.value

private fun writeUri42(
    state: MutableState<Uri>,
    value: Uri,
) {
    state.value = value
}

private fun readFlag45(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag46(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag48(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag49(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readText5(state: MutableState<String>): String =
    state.value

private fun readFlag51(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag52(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readText55(state: MutableState<String>): String =
    state.value

private fun writeText56(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

private fun readLong58(state: MutableState<Long>): Long =
    state.value

private fun writeLong59(
    state: MutableState<Long>,
    value: Long,
) {
    state.value = value
}

private fun writeText6(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

private fun readPair62(state: MutableState<Pair<Boolean, String>>): Pair<Boolean, String> =
    state.value

private fun writePair63(
    state: MutableState<Pair<Boolean, String>>,
    value: Pair<Boolean, String>,
) {
    state.value = value
}

private fun readFlag65(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag66(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag68(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag69(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag75(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag76(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun readFlag79(state: MutableState<Boolean>): Boolean =
    state.value

private fun readText8(state: MutableState<String>): String =
    state.value

private fun writeFlag80(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun writeText9(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

/**
 * Requests the QR callback for the investor with the given payload, unless stopQRCallbackAPI is
 * already true, in which case it returns at once and makes no request.
 */
fun handleUpiInput(
    stopQRCallbackAPI: MutableState<Boolean>,
    upiViewModel: BankViewModel,
    encodedPayload: String,
) {
    if (stopQRCallbackAPI.value) return
    upiViewModel.getBankQRCallbackInfo(upiViewModel.investorID, encodedPayload)
}

// Bottom sheet asking the user to allow camera access, with an icon,
// two texts and a button that opens the app settings.
@Composable
fun ShowCameraNeedAlert(context: Context, onDismissRequest: () -> Unit) {
    // skipPartiallyExpanded makes expand go straight to the full sheet.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    LaunchedEffect(Unit) {
        sheetState.expand()
    }
    // The ModalBottomSheet is composed only while this state reports visible. The state itself is
    // not passed to the sheet.
    if (sheetState.isVisible) {
        ModalBottomSheet(onDismissRequest = onDismissRequest) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .wrapContentSize()
                    .background(Color.White)
            ) {
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = "",
                        modifier = Modifier
                            .width(140.dp)
                            .height(140.dp)
                            .padding(top = 5.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.permission_req),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 5.dp),
                        textAlign = TextAlign.Center,
                        style = appAvailableTextStyle
                    )
                    Text(
                        text = stringResource(id = R.string.permission_req_content),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(10.dp),
                        textAlign = TextAlign.Center,
                        style = mobileNumberHint15spTextStyle
                    )
                    Row(
                        modifier = Modifier.padding(10.dp, 0.dp, 10.dp, 0.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Opens this app's details page in system settings as a new task, then
                        // runs the dismiss callback so the caller closes the sheet and the
                        // chooser.
                        Button(
                            onClick = {
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.packageName, null)
                                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                                onDismissRequest()
                            },
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .weight(1f)
                                .padding(16.dp, 10.dp, 16.dp, 10.dp),
                            shape = RoundedCornerShape(50.dp),
                            colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                                containerColor = colorResource(id = R.color.mf_products_type_blue)
                            )
                        ) {
                            Text(
                                text = "Turn On Permission",
                                style = appAvailableTextStyle
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Modal sheet around the IFSC picker, 75 % of the screen high, with no drag handle and no partial
 * expansion.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowIFSCSelectionBottomSheet(
    onDismiss: () -> Unit,
    onSelect: (IfscSearchResponseData) -> Unit,
    selectedIfscData: IfscSearchResponseData
) {
    // true sets skipPartiallyExpanded, so the sheet opens fully.
    val bottomSheetStatus = rememberModalBottomSheetState(true)
    val coroutineScope = rememberCoroutineScope()
    // Hiding runs in the composable's scope, since sheet hide suspends.
    fun hideModalBottomSheet() {
        coroutineScope.launch { bottomSheetStatus.hide() }
    }
    // An outside dismiss calls the caller's onDismiss before hiding. A pick calls onSelect then
    // onDismiss, so the field is filled before the sheet is removed.
    ModalBottomSheet(
        onDismissRequest = { onDismiss(); hideModalBottomSheet() },
        sheetState = bottomSheetStatus,
        containerColor = Color.White,
        dragHandle = { },
        content = {
            IFSCSelectionBottomSheet(
                selectedData = selectedIfscData,
                onSelect = { ifscData ->
                    onSelect(ifscData); onDismiss()
                }, onDismiss = { onDismiss() })
        },
        modifier = Modifier.fillMaxHeight(0.75f)
    )
}

/**
 * Savings/current, or NRE/NRO for NRIs, selector. When the field is empty it also fills a default
 * from the resident type.
 */
@Composable
fun ViewAccountType(residentType: OBResidentType, fieldState: FormTextValidators) {
    Text(
        text = stringResource(R.string.ob_bank_account_type_label),
        modifier = Modifier.padding(top = 30.dp),
        style = questionTextStyle
    )
    // Preselect an account type for the resident type when none is chosen yet
    when (residentType) {
        // Ind, Huf and Minor default to Savings, Corporate to Current, and every other type,
        // including Nri, starts with no selection.
        OBResidentType.Ind, OBResidentType.Huf, OBResidentType.Minor -> {
            if (fieldState.value.isEmpty()) fieldState.change(OBBankAccountType.Savings.value)
        }

        OBResidentType.Corporate -> {
            if (fieldState.value.isEmpty()) fieldState.change(OBBankAccountType.Current.value)
        }

        else -> {}
    }
    val focusManager = LocalFocusManager.current
    Row(modifier = Modifier.padding(top = 10.dp)) {
        // The first button is NRE for Nri and Savings for everyone else. A tap clears focus and
        // stores that value, and it counts as selected when the stored value matches without case.
        OutlinedBackgroundButtonForPAN(
            btnTxt = if (residentType == OBResidentType.Nri) MFUtils.capitalizeWord(OBBankAccountType.Nre.value) else MFUtils.capitalizeWord(
                OBBankAccountType.Savings.value
            ),
            modifier = Modifier.padding(end = 20.dp),
            onButtonClick = {
                focusManager.clearFocus()
                fieldState.change(if (residentType == OBResidentType.Nri) OBBankAccountType.Nre.value else OBBankAccountType.Savings.value)
            },
            isSelectedUserType = if (residentType == OBResidentType.Nri) fieldState.value.equals(
                OBBankAccountType.Nre.value, ignoreCase = true
            ) else fieldState.value.equals(OBBankAccountType.Savings.value, ignoreCase = true)

        )
        // The second button is NRO for Nri and Current otherwise, with the same tap and selection
        // rules as the first.
        OutlinedBackgroundButtonForPAN(btnTxt = if (residentType == OBResidentType.Nri) MFUtils.capitalizeWord(
            OBBankAccountType.Nro.value
        ) else MFUtils.capitalizeWord(OBBankAccountType.Current.value), onButtonClick = {
            focusManager.clearFocus()
            fieldState.change(if (residentType == OBResidentType.Nri) OBBankAccountType.Nro.value else OBBankAccountType.Current.value)
        }, isSelectedUserType = if (residentType == OBResidentType.Nri) fieldState.value.equals(
            OBBankAccountType.Nro.value, ignoreCase = true
        ) else fieldState.value.equals(OBBankAccountType.Current.value, ignoreCase = true))
    }
    if (fieldState.hasError) {
        ShowInlineErrorMessage(
            errorMessageText = fieldState.errorMessage
        )
    }
}

/**
 * Individual or Joint selector. Each tap clears focus and stores the value, and matching ignores
 * case.
 */
@Composable
fun ViewBankAccountType(fieldState: FormTextValidators) {
    val focusManager: FocusManager = LocalFocusManager.current
    Column(verticalArrangement = Arrangement.Top) {


        Text(
            text = stringResource(R.string.ob_account_type_label),
            modifier = Modifier.padding(top = 30.dp),
            style = questionTextStyle
        )

        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Shows the onboarding_bank_type string while storing the Individual value.
            OutlinedBackgroundButtonForPAN(
                stringResource(R.string.onboarding_bank_type),
                modifier = Modifier.padding(end = 20.dp),
                onButtonClick = {
                    focusManager.clearFocus()
                    fieldState.change(OBAccountType.Individual.value)
                },
                isSelectedUserType = fieldState.value.equals(OBAccountType.Individual.value, true)
            )
            OutlinedBackgroundButtonForPAN(
                MFUtils.capitalizeWord(OBAccountType.Joint.value), onButtonClick = {
                    focusManager.clearFocus()
                    fieldState.change(OBAccountType.Joint.value)
                },
                isSelectedUserType = fieldState.value.equals(OBAccountType.Joint.value, true)
            )
        }
        if (fieldState.hasError)
            ShowInlineErrorMessage(fieldState.errorMessage)
    }
}

/**
 * Goes to bankSelection with the back stack cleared.
 */
fun navigateToMainScreen(navController: NavController) {
    navController.navigate("bankSelection") {
        // Popping to the graph id with inclusive set removes every entry up to and including the
        // graph, so back doesn't return to this page.
        popUpTo(navController.graph.id) {
            inclusive = true
        }
        // launchSingleTop stops a second bankSelection entry being stacked when it is already on
        // top.
        launchSingleTop = true
    }
}
