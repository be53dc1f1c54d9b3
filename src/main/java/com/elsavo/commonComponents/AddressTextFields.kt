/*
 * Two outlined form fields bound to a FormTextValidators state. Each field reads value, hasError
 * and errorMessage from the state and reports focus changes back through onFocusChange. Validation
 * runs on blur: the focus callback compares the state's isFocused from before the update with the
 * new focus, so onValidate fires only on a focused-to-unfocused change. The error line is drawn
 * under the field, in the same Column, only when the state has an error with a non-empty message.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.theme.errorTextStyle

/**
 * Outlined form field of the address screens, bound to fieldState: typed text goes through
 * onValueChange (which decides what reaches the state), leaving the field after it had focus runs
 * onValidate, Next moves focus down and Done clears focus and runs onDone. The state's error
 * message shows under the field while it has an error.
 */
@Composable
fun InputTextField(
    fieldState: FormTextValidators,
    fieldName: String,
    focusManager: FocusManager,
    onValidate: () -> Unit = {},
    onValueChange: (String) -> Unit = { fieldState.change(it) },
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    singleLine: Boolean = true,
    onDone: () -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = fieldState.value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focus ->
                    val wasFocused = fieldState.isFocused
                    // The old focus has to be read before onFocusChange updates the state. Read
                    // afterwards, it would always equal the new value and the blur check could
                    // never pass.
                    fieldState.onFocusChange(focus.isFocused)
                    // onFocusChanged also fires when the modifier is first attached, reporting no
                    // focus. wasFocused is false then, so an untouched field is not validated on
                    // first display.
                    if (wasFocused && !focus.isFocused) onValidate()
                },
            label = { Text(text = fieldName) },
            isError = fieldState.hasError,
            singleLine = singleLine,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            keyboardActions = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Down) },
                onDone = {
                    focusManager.clearFocus()
                    onDone()
                }
            )
        )
        // An error with an empty message only marks the field through isError and adds no empty
        // text row below it.
        if (fieldState.hasError && fieldState.errorMessage.isNotEmpty()) {
            Text(
                text = fieldState.errorMessage,
                modifier = Modifier.padding(top = 4.dp),
                style = errorTextStyle
            )
        }
    }
}

/**
 * Multi-line variant of InputTextField for the address line; readOnly shows the stored address
 * without letting it be edited.
 */
@Composable
fun AddressTextField(
    fieldState: FormTextValidators,
    fieldName: String,
    readOnly: Boolean,
    focusManager: FocusManager,
    onValidate: () -> Unit = {},
    onValueChange: (String) -> Unit = { fieldState.change(it) },
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // readOnly fields can still take focus, so a read-only address still runs onValidate when
        // it loses focus. Done only clears focus, which reaches onValidate through the focus
        // callback.
        OutlinedTextField(
            value = fieldState.value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focus ->
                    val wasFocused = fieldState.isFocused
                    // Same order as in InputTextField: the previous focus is captured before the
                    // state is told about the new one.
                    fieldState.onFocusChange(focus.isFocused)
                    if (wasFocused && !focus.isFocused) onValidate()
                },
            label = { Text(text = fieldName) },
            readOnly = readOnly,
            isError = fieldState.hasError,
            singleLine = false,
            minLines = 2,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
        )
        if (fieldState.hasError && fieldState.errorMessage.isNotEmpty()) {
            Text(
                text = fieldState.errorMessage,
                modifier = Modifier.padding(top = 4.dp),
                style = errorTextStyle
            )
        }
    }
}
