package com.elsavo.onboarding.mf.fewMoreScreens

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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.onboarding.mf.kycdetails.ShowInlineErrorMessage
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.fi_text_dividerColor
import com.elsavo.theme.greyColor
import com.elsavo.theme.labelHintColor
import com.elsavo.theme.labelHintColorBlueFocused
import com.elsavo.theme.labelHintColorSilverFocused
import com.elsavo.theme.textFieldContentStyle

// Bordered text field that tracks label focus, rejects leading/double spaces,
// trims trailing spaces on focus change and shows an inline error.
@Composable
fun BirthPlaceInputField(
    textState: FormTextValidators,
    content: String,
    imeAction: ImeAction,
    isSingleLine: Boolean = true,
    focusManager: FocusManager,
    onFocusChanged: () -> Unit,
    isTextInput: Boolean = true,
    isCapitalizationRequired: Boolean = false,
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    var isLabelFocused by remember { mutableStateOf(false) }

    OutlinedTextField(
        value = textState.value,
        onValueChange = {
            if(it.isNotEmpty() && it.first() == ' ') {
                // This check runs first, so input starting with a space goes to changeTrimmed and
                // skips the 60-character and double-space limits below.
                ComponentDispatcher.changeTrimmed(it, textState)
            }
            else if (it.length > 60 || it.contains("  ")){
                // Returning leaves textState unchanged, so the whole edit is dropped. A
                // 61-character paste is refused, not cut to 60. Typing a second space after "a "
                // gives "a  ", which is also refused.
                return@OutlinedTextField
            }
            else{
                textState.change(it)
            }
        },
        label = {
            Text(
                text = content,
                style = when {
                    // Focus wins over content, so a filled field shows the blue label while
                    // focused and the silver one after.
                    isLabelFocused -> {
                        labelHintColorBlueFocused
                    }

                    textState.value.isNotEmpty() -> labelHintColorSilverFocused
                    else -> labelHintColor // Set label style based on focus and content
                }
            )
        },
        textStyle = textFieldContentStyle, // Set text style from theme
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .onFocusChanged {
                isLabelFocused = it.isFocused
                // A single trailing space has to be allowed while typing so a next word can
                // follow. It is removed here when focus changes either way, e.g. "Pune " becomes
                // "Pune".
                if (textState.value.isNotEmpty() && textState.value.last()==' '){
                    val trimmedText = textState.value.trimEnd()
                    textState.change(trimmedText)
                }
            },
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = fi_primary_button_light_color,
            unfocusedBorderColor = greyColor,
            unfocusedLabelColor = fi_text_dividerColor,
            focusedLabelColor = fi_primary_button_light_color,
        ),
        keyboardOptions = if (isTextInput) {
            // Capitalization applies only to text input. The number keyboard ignores
            // isCapitalizationRequired.
            if (isCapitalizationRequired) {
                KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = imeAction
                )
            } else {
                KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = imeAction
                )
            }
        } else {
            KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = imeAction
            )
        },
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                onFocusChanged()
                keyboardController?.hide()
            }, onNext = {
                onFocusChanged()
                focusManager.moveFocus(FocusDirection.Next)
            }
        ),
        singleLine = isSingleLine,
        shape = RoundedCornerShape(32.dp)
    )
    // The error shows below the field only while textState reports hasError.
    if (textState.hasError) {
        ShowInlineErrorMessage(textState.errorMessage)
    }
}
