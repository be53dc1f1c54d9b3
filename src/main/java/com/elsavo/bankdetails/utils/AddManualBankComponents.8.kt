package com.elsavo.bankdetails.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.theme.darkSilver
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.greyColor
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.mfDetailedContent
import com.elsavo.theme.textFieldContentStyle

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
    // Tracked by hand because the label Text sets its own colour, which overrides
    // focusedLabelColor and unfocusedLabelColor in the colors below; hasFocus also counts focused
    // children.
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
                        // Focus is cleared and the keyboard hidden before the sheet opens, so a
                        // previously focused field's keyboard does not stay over the sheet.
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
                // Edits that would exceed 75 characters are dropped whole, not truncated, so a
                // long paste leaves the value unchanged. The field only shows new text if the
                // caller writes it back into stateValue; the default callback does nothing.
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

    // The error line is driven by fieldState, while the text comes from stateValue. Enter and exit
    // both animate height and opacity over 300 ms, so the layout below slides rather than jumps.
    AnimatedVisibility(
        visible = fieldState.hasError,
        enter = expandVertically(
            animationSpec = tween(durationMillis = 300)
        ) + fadeIn(animationSpec = tween(durationMillis = 300)),
        exit = shrinkVertically(
            animationSpec = tween(durationMillis = 300)
        ) + fadeOut(animationSpec = tween(durationMillis = 300))
    ) {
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
    // Full width lets long messages wrap under the field; the default 12 dp top padding separates
    // the message from the field's border.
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
