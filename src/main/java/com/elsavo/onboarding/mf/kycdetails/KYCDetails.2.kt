package com.elsavo.onboarding.mf.kycdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.fi_text_dividerColor
import com.elsavo.theme.greyColor
import com.elsavo.theme.labelHintColor
import com.elsavo.theme.labelHintColorBlueFocused
import com.elsavo.theme.labelHintColorSilverFocused
import com.elsavo.theme.textFieldContentStyle

/**
 * Outlined text input bound to [textState] that accepts only letters and whitespace,
 * with an inline error message shown below it when the state has an error.
 */
@Composable
fun InputField(
    textState: FormTextValidators,
    content: String,
    imeAction: ImeAction,
    isSingleLine: Boolean = true,
    focusManager: FocusManager,
    onFocusChanged: () -> Unit,
    isTextInput: Boolean = true,
    isCapitalizationRequired: Boolean = false
) {
    val keyBoardController = LocalSoftwareKeyboardController.current
    // Label style follows a fixed order: focused first, then non-empty, then the default hint.
    val isFocused = remember { mutableStateOf(false) }

    OutlinedTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 15.dp, end = 0.dp, bottom = 0.dp)
            .onFocusChanged {
                isFocused.value = it.isFocused
                // This runs on both focus gain and loss. It trims only when the last character is
                // a plain space, so a value ending in a tab or newline is left as it is.
                if (textState.value.isNotEmpty() && textState.value.last() == ' ') {
                    textState.change(textState.value.trim())
                }
            },
        textStyle = textFieldContentStyle,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = fi_primary_button_light_color,
            unfocusedBorderColor = greyColor,
            focusedLabelColor = fi_primary_button_light_color,
            unfocusedLabelColor = fi_text_dividerColor,
        ),
        value = textState.value,
        onValueChange = {
            // restrict the user input to 50 characters
            if (it.length <= 50) {
                // restrict user from start input from empty space
                if (it.isEmpty() || it.first() != ' ') {
                    // Digits and symbols are dropped before the leading trim, so removing a
                    // character can expose new leading whitespace. For example, "1 Ravi" filters
                    // to " Ravi" and then trims to "Ravi". Rejected edits (over 50 characters, or
                    // a leading space) never reach change, so the field keeps its previous value.
                    val filteredText = it.filter { char ->
                        char.isLetter() || char.isWhitespace()
                    }.trimStart()
                    textState.change(filteredText)
                }
            }
        },
        keyboardOptions = if (isTextInput) {
            // Word capitalization applies only to the text keyboard. The number keyboard ignores
            // isCapitalizationRequired, and digits typed on it are still removed by the letter
            // filter.
            if (isCapitalizationRequired) KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = imeAction
            ) else KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = imeAction
            )
        } else KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = imeAction
        ),
        shape = RoundedCornerShape(32.dp),
        label = {
            Text(text = content, style = if (isFocused.value) labelHintColorBlueFocused
                else if (textState.value.isNotEmpty()) labelHintColorSilverFocused
                else labelHintColor)
        },
        singleLine = isSingleLine,
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
            onFocusChanged()
            keyBoardController?.hide()

        }, onNext = {
            onFocusChanged()
            focusManager.moveFocus(FocusDirection.Next)
        })
    )
    // The message appears below the field only while the state reports an error.
    if (textState.hasError) {
        ShowInlineErrorMessage(textState.errorMessage)
    }
}
