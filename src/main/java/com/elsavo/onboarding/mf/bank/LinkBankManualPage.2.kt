package com.elsavo.onboarding.mf.bank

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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.commonComponents.DropDownField
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormTextValidators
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
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.text.equals
import kotlin.time.Duration.Companion.milliseconds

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
    // The form is remembered once, so a later replacement of viewModel.formStateJointAccount is
    // not picked up here. Both holder fields must exist under these exact names, or the cast of a
    // null find result throws.
    val form = remember { viewModel.formStateJointAccount }
    var showIFSCSelectionBottomSheet = remember { mutableStateOf(false) }
    val firstNameState: FormTextValidators = form.fields.find { (it.name == "firstaccountholder") } as FormTextValidators
    val secondNameState: FormTextValidators = form.fields.find { (it.name == "secondaccountholder") } as FormTextValidators
    val controller = LocalSoftwareKeyboardController.current
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // indication = null with a private interaction source lets a tap on empty space hide the
    // keyboard and clear focus without any ripple.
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

        if (showPaytmError.first) {
            ErrorPaytmBank(errorString = showPaytmError.second)
        }

        val residentType = viewModel.residentType
        var residentTypeText: String? = null
        // For any other resident type, or null, the text stays null and no message is drawn.
        when (residentType) {
            OBResidentType.Ind -> {
                residentTypeText = stringResource(id = R.string.link_bank_error_message_ri)
            }

            OBResidentType.Nri -> {
                residentTypeText = stringResource(id = R.string.link_bank_error_message_nri)
            }
        }

        residentTypeText?.let {
            Text(text = it, style = paragraphContentTextStyle.copy(color = fi_dark_black))
        }

        val hint = stringResource(id = R.string.bank_details_hint)
        DropDownField(fieldState = ifscCodeState, hint = hint, onClick = {
            focusManager.clearFocus()
            showIFSCSelectionBottomSheet.value = true
        }, {}, false, isReadOnly = false)


        if (showIFSCSelectionBottomSheet.value) {
            val data = viewModel.selectedIfscData
            // Keyed on showPaytmBankError and controller so the close handler never calls a stale
            // callback or keyboard controller.
            val onCloseIFSCSheet = remember(showPaytmBankError, controller) {
                {
                    showIFSCSelectionBottomSheet.value = false
                    showPaytmBankError(false, "")
                    // Shows and then hides the keyboard, 100 ms apart, after the sheet closes.
                    // GlobalScope is not cancelled when this composable leaves composition, so the
                    // sequence still completes.
                    GlobalScope.launch {
                        delay(100.milliseconds)
                        controller?.show()
                        delay(100.milliseconds)
                        controller?.hide()
                    }
                    // Without this, the lambda would return the Job from launch instead of Unit,
                    // and onDismiss would not accept it.
                    Unit
                }
            }
            ShowIFSCSelectionBottomSheet(
                onDismiss = onCloseIFSCSheet,
                {
                    viewModel.selectedIfscData = it
                    ifscCodeState.hideError()
                    // The field text follows the pattern bankName branchName( ifsc ). For example,
                    // bank "A", branch "B" and IFSC "C" give "A B( C )".
                    ifscCodeState.setValue(it.bankName + " " + it.branchName + "( " + it.ifsc + " )")
                },
                data = data
            )
        }

        AccountNumberInputField(accountNumberState, stringResource(id = R.string.ob_bank_account_number), ImeAction.Done, false, focusManager, {}, errorBlockView = showPaytmBankError)

        // The account type picker appears only once the resident type is known.
        residentType?.let {
            ViewAccountType(residentType,bankAccountTypeState)
        }

        ViewBankAccountType(accountTypeState)

       // Holder names show only while the account type matches Joint, ignoring case.
       AnimatedVisibility(visible = accountTypeState.value.equals(OBAccountType.Joint.value, ignoreCase = true)) {
           Column(modifier = Modifier.fillMaxWidth(),
               verticalArrangement = Arrangement.Top) {
               AccountHolderInformation(
                   firstNameState, secondNameState,
                   focusManager = focusManager
               )
           }
        }

        // Cheque upload is needed for joint accounts or NRE bank accounts. Both checks ignore
        // case. Unlike the holder section, it appears without animation.
        if(accountTypeState.value.equals(OBAccountType.Joint.value, ignoreCase = true) || bankAccountTypeState.value.equals(OBBankAccountType.Nre.value, ignoreCase = true)){
        ChequeUpload(chequeUploadState, setFileChooser)
        }

        // The UPI alternative appears only when isRPDAvailable() is true.
        if (viewModel.isRPDAvailable()) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)) {
                Divider(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 6.dp, start = 8.dp, end = 8.dp)
                        .align(Alignment.TopStart),
                    thickness = 0.5.dp,
                    color = colorResource(R.color.light_gery)
                )
                // Both the divider and the label align to the top. The label's white background
                // hides the line behind it, so "or" sits in a break in the divider.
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
                            // This requests the QR info and logs the page view before the caller
                            // is told to launch the UPI flow.
                            upiViewModel.getBankQRInfo(upiViewModel.investorID)
                            MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent("bank_upi"))
                            launchUPIIntentSuccess(true)
                        },
                    style = mobileNumberTextStyle.copy(color = trueBlue)
                )
            }
        }
        Spacer(modifier = Modifier.height(35.dp))
    }
}
