package com.elsavo.onboarding.mf.panscreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.onboarding.mf.panscreen.panstates.DataEditCompleteState
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCommonPersistentStates
import com.elsavo.theme.darkSilver
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.greyColor
import com.elsavo.theme.labelHintColor
import com.elsavo.theme.labelHintColorBlueFocused
import com.elsavo.theme.labelHintColorSilverFocused
import com.elsavo.theme.textFieldContentStyle

/**
 * Renders either the name or the PAN field, chosen by isName: the same flag picks the value,
 * validity flag, capitalization, label and trailing icon. Edits go back with isName so the caller
 * knows which field changed.
 */
@Composable
fun EditFields(
    editDataStates: DataEditCompleteState,
    commonPersistentStates: PanUiCommonPersistentStates,
    isName: Boolean,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    validateAndSubmitData: () -> Unit,
    onEditEnabled: () -> Unit,
    onValueChanged: (Boolean, String) -> Unit,
) {
    // Updated from onFocusChanged and passed to LabelText, where focus outranks filled text when
    // picking the label style.
    var isLabelFocused by remember { mutableStateOf(false) }

    val keyboardOptions =
        KeyboardOptions(
            capitalization =
                if (isName) {
                    // Capitalizes the first letter of each word for a person's name.
                    KeyboardCapitalization.Words
                } else {
                    // Capitalizes every character the keyboard types for the PAN field.
                    KeyboardCapitalization.Characters
                },
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        )

    val textFieldColors =
        OutlinedTextFieldDefaults.colors(
            errorCursorColor = fi_primary_button_light_color,
            focusedBorderColor = fi_primary_button_light_color,
            unfocusedBorderColor = greyColor,
            errorBorderColor = fi_primary_button_light_color,
            focusedLabelColor = fi_primary_button_light_color,
            unfocusedLabelColor = darkSilver,
        )

    val value = if (isName) editDataStates.name else editDataStates.pan

    // The field shows its error state whenever the matching validity flag is false. The error
    // colors reuse the focused color, so only the error state itself marks it.
    val isError = if (isName) !editDataStates.isNameValid else !editDataStates.isPanValid
    val shape = RoundedCornerShape(32.dp)
    // Done hides the keyboard, then submits. With a null controller, submission still runs.
    val keyboardActions =
        KeyboardActions(
            onDone = {
                keyboardController?.hide()
                validateAndSubmitData()
            },
        )
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChanged(isName, it) },
        modifier =
            Modifier
                .fillMaxWidth()
                .onFocusChanged { isLabelFocused = it.isFocused }
                .focusRequester(focusRequester),
        textStyle = textFieldContentStyle,
        singleLine = true,
        label = {
            LabelText(
                content =
                    if (isName) {
                        stringResource(id = R.string.onboarding_pan_name)
                    } else {
                        stringResource(id = R.string.onboarding_pan_number)
                    },
                isLabelFocused = isLabelFocused,
                editDataStates.name,
            )
        },
        trailingIcon = {
            if (isName) {
                // The name field shows its icon only after PAN verification completes and has none
                // before.
                if (commonPersistentStates.panVerificationCompleted) TrailingIconName()
            } else {
                // The first flag is true once verification completes or DigiTap is enabled. The
                // last flag reports a non-empty panErrorMessage.
                TrailingIconPan(
                    commonPersistentStates.panVerificationCompleted || editDataStates.isDigiTapEnabled,
                    focusRequester,
                    commonPersistentStates.loading,
                    editDataStates.isPanValid,
                    editDataStates.panErrorMessage.isNotEmpty(),
                    { onEditEnabled() },
                )
            }
        },
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        shape = shape,
        colors = textFieldColors,
        enabled =
            isEditEnabled(isName, editDataStates),
    )
}

@Composable
fun LabelText(
    content: String,
    isLabelFocused: Boolean,
    textState: String,
) {
    Text(
        text = content,
        style =
            when {
                isLabelFocused -> labelHintColorBlueFocused
                // Unfocused but filled keeps the raised style; empty and unfocused falls back to
                // the 15sp hint.
                textState.isNotEmpty() -> labelHintColorSilverFocused
                else -> labelHintColor.copy(fontSize = 15.sp)
            },
    )
}
