package com.elsavo.bankdetails.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.enumeration.OBResidentType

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

    AccountNumberInputField(
        accountNumberState,
        "Enter Your Account Number",
        ImeAction.Done,
        false,
        focusManager,
        onFocusChanged = {}
    )
    // The account and holding type fields, and the syncing between labels and stored values, only
    // happen once the resident type is known.
    if (residentType != null) {
        // The remembered flag is overwritten on every recomposition, so it always follows the
        // current resident type. It picks which pair of account types the sheet offers.
        var isNRI by remember { mutableStateOf(false) }
        isNRI = residentType == OBResidentType.Nri
        if (selectedAccountType.isNotBlank()) {
            // Labels carry an " Account" suffix that the stored value does not, e.g. "NRE Account"
            // becomes "NRE".
            val accountTypeInReqFormat = selectedAccountType.substringBefore(" Account")
            if (residentType.value == "nri") {
                // Any NRI label other than NRE is stored as NRO.
                if (accountTypeInReqFormat == "NRE") {
                    bankAccountTypeState.change(OBBankAccountType.Nre.value)
                } else {
                    bankAccountTypeState.change(OBBankAccountType.Nro.value)
                }
            } else {
                // Any non-NRI label other than Savings is stored as Current.
                if (accountTypeInReqFormat == "Savings") {
                    bankAccountTypeState.change(OBBankAccountType.Savings.value)
                } else {
                    bankAccountTypeState.change(OBBankAccountType.Current.value)
                }
            }
        } else {
            // With nothing selected, the display label is rebuilt from the stored value, e.g.
            // stored "NRE" becomes "NRE Account". An unrecognised stored value is cleared, which
            // lets the default below apply.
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
                    bankAccountTypeState.change("")
                }
            }
        }

        if (selectedHoldingType.isNotBlank()) {
            // Only the exact label "Joint Account" counts as joint; every other non-blank label is
            // stored as Individual.
            if (selectedHoldingType == "Joint Account") {
                accountTypeState.change(OBAccountType.Joint.value)
            } else {
                accountTypeState.change(OBAccountType.Individual.value)
            }
        } else {
            // Individual is shown as "Single Account", not "Individual Account". Joint is shown as
            // "Joint Account", the exact label that the branch above and both visibility checks
            // below compare against.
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
                    accountTypeState.change("")
                }
            }
        }
        // Runs after the restore above, so Savings becomes the default for Ind, Huf and Minor only
        // when no account type was selected or restored. Once it is set the value is no longer
        // empty, so later recompositions skip this.
        if ((residentType == OBResidentType.Ind || residentType == OBResidentType.Huf || residentType == OBResidentType.Minor) && bankAccountTypeState.value.isEmpty()) {
            bankAccountTypeState.change(OBBankAccountType.Savings.value)
            onAccountTypeChange(bankAccountTypeState.value.trim() + " Account")
        }

        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(15.dp))

            CustomOutlinedBankDropDownField(
                selectedAccountType,
                onAccountTypeChange,
                "Account type",
                enabled = true,
                onClick = {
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
                null,
                accountTypeRotationState,
                controller,
                focusManager,
                {},
                state = bankAccountTypeState
            )

            Spacer(modifier = Modifier.height(15.dp))


            CustomOutlinedBankDropDownField(
                selectedHoldingType,
                onHoldingTypeChange,
                "Holding type",
                enabled = true,
                onClick = {
                    showBottomSheet(
                        "Holding type",
                        listOf(OBAccountType.Individual.value, OBAccountType.Joint.value),
                        onHoldingTypeChange
                    )
                },
                null,
                holdingTypeRotationState,
                controller,
                focusManager,
                {},
                state = accountTypeState
            )
        }

    }

    // The joint holder name fields appear only while the holding label is exactly "Joint Account".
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
        Column(
            modifier = Modifier.fillMaxWidth().animateContentSize(
                animationSpec = tween(300)
            ),
            verticalArrangement = Arrangement.Top,

        ) {
            Spacer(modifier = Modifier.height(15.dp))

            CustomOutlinedBankTextField(
                firstHolderNameValidationState,
                onTextChange = remember(firstHolderNameValidationState) {
                    { input ->
                        val filteredText = input.filter { it.isLetter() || it.isWhitespace() }
                        // Only letters and whitespace are kept, e.g. "A. Kumar1" becomes "A
                        // Kumar". A value made only of other characters becomes empty.
                        firstHolderNameValidationState.change(filteredText)
                    }
                },
                label = "Primary Account Holder Name",
                actionDone = false,
                onFocus = null,
                min = null, controller, focusManager,
                {},
                state = firstHolderNameValidationState
            )

            Spacer(modifier = Modifier.height(15.dp))

            CustomOutlinedBankTextField(
                secondHolderNameValidationState,
                onTextChange = remember(secondHolderNameValidationState) {
                    { input ->
                        val filteredText = input.filter { it.isLetter() || it.isWhitespace() }
                        // Uses the same letters-and-whitespace filter as the primary holder name.
                        secondHolderNameValidationState.change(filteredText)
                    }
                },
                label = "Secondary Account Holder Name",
                actionDone = false,
                onFocus = null,
                min = null, controller, focusManager,
                {},
                state = secondHolderNameValidationState
            )
        }
    }

    // A cheque is requested for joint holding or for an NRE account. Either condition alone is
    // enough.
    AnimatedVisibility(
        visible = (selectedHoldingType == "Joint Account" || selectedAccountType == "NRE Account"),
        enter = expandVertically(animationSpec = tween(300)) + fadeIn(initialAlpha = 0f, animationSpec = tween(300)),
        exit = shrinkVertically(animationSpec = tween(300)) + fadeOut(targetAlpha = 0f, animationSpec =tween(300))
    ) {
        ChequeUploadUI(setFileChooser, chequeUploadState,isDocValidationError)
    }
}
