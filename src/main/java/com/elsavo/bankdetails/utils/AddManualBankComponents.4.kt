package com.elsavo.bankdetails.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.theme.darkSilver
import com.elsavo.theme.greyColor
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.mfDetailedContent
import com.elsavo.theme.textFieldContentStyle

@Composable
fun AccountNumberInputField(
    textState: FormTextValidators,
    content: String,
    imeAction: ImeAction,
    isSingleLine: Boolean = true,
    focusManager: FocusManager,
    onFocusChanged: () -> Unit
) {
    // The label's own style sets its colour, so focus is tracked here to switch it between the
    // focused and unfocused colours.
    var isLabelFocused by remember { mutableStateOf(false) }

    // An edit longer than 20 characters is discarded whole, not cut down, so pasting 21 or more
    // digits leaves the previous value in place.
    OutlinedTextField(
        value = textState.value,
        onValueChange = {
            val allowedPattern = Regex("[^0-9]")
            val requiredLength = 20
            if (it.length <= requiredLength) {
                // A value starting with a space goes to changeTrimmed and skips the digit-only
                // check below, so the space alone does not get the edit rejected.
                if (it.isNotEmpty() && it[0] == ' ' && it.contains(' ')) {
                    ComponentDispatcher.changeTrimmed(it, textState)
                } else if (!allowedPattern.containsMatchIn(it)) {
                        // Reached only when no character is a non-digit. An empty string has no
                        // match, so clearing the field is still accepted; any letter, sign or
                        // inner space drops the whole edit.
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
    // isError is always false on the field, so this inline view is the only place an error shows.
    // It expands and fades over 300 ms each way.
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
        ShowInlineErrorView(
            errorMessage = textState.errorMessage,
        )
    }
}
