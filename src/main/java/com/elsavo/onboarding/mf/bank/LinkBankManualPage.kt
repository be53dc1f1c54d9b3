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
import com.elsavo.accountaggregator.dashboard.ui.component.changeTrimmed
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

@Composable
fun AccountHolderInformation(firstAccountHolderNameState: FormTextValidators, secondAccountHolderNameState: FormTextValidators, focusManager: FocusManager) {
    Text(text = stringResource(R.string.ob_bank_account_type_label), modifier = Modifier.padding(top = 30.dp), style = questionTextStyle)
    // Next moves focus on to the second holder field, which ends with Done.
    InputField(firstAccountHolderNameState, stringResource(R.string.ob_first_holder_name), ImeAction.Next, isSingleLine = false, focusManager, {}, state = true)
    InputField(secondAccountHolderNameState, stringResource(R.string.ob_second_holder_name), ImeAction.Done, isSingleLine = false, focusManager, {}, state = true)
}

/**
 * Bank account number field that accepts digits only, with a focus-aware label and an inline error
 * taken from textState.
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
    // Focus is tracked locally so the label style can follow it.
    var isLabelFocused by remember { mutableStateOf(false) }
    // The value lambda is remembered keyed on textState and showPaytmBankError, so it is rebuilt
    // only when either changes.
    OutlinedTextField(
        value = textState.value,
        onValueChange = remember(textState, showPaytmBankError) {
            { newValue ->
                // Only digits are accepted, up to 20 characters
                val regex = Regex("[^0-9]")
                // A value that both starts and ends with a space goes to changeTrimmed and skips
                // the digit and length check below. A lone " " matches both conditions.
                if (newValue.isNotEmpty() && newValue[0] == ' ' && newValue.endsWith(' ')) {
                    changeTrimmed(newValue, textState)
                } else if (newValue.length <= 20 && !regex.containsMatchIn(newValue)) {
                    // Edits that fail the check are dropped, so the controlled field keeps its old
                    // value. For example, a 21st digit or "12a" changes nothing.
                    textState.change(newValue)
                    // Each accepted edit, even one that empties the field, clears the error
                    // reported through showPaytmBankError, with an empty message.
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
                    labelHintColorBlueFocused
                } else {
                    // When unfocused, the label turns silver once text exists and uses the plain
                    // hint colour when empty.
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
                    // The callback runs before the keyboard is hidden, the same order as onNext
                    // before moving focus.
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
    if (textState.hasError) {
        ShowInlineErrorMessage(textState.errorMessage)
    }
}
