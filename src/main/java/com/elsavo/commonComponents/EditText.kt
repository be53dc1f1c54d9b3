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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.theme.errorTextStyle

/**
 * Outlined text field of the nominee form bound to textFieldValue: each typed change is stored in
 * the state and then validate runs (the caller forwards the new text); the IME action
 * (nextFocusTypeImeAction) moves focus down on Next or clears it on Done, and calls isValid. The
 * state's error shows under the field.
 */
@Composable
fun EditText(
    label: String,
    nextFocusTypeImeAction: ImeAction,
    textFieldValue: FormTextValidators,
    validate: () -> Unit,
    isValid: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    Column(modifier = Modifier.fillMaxWidth().padding(top = 15.dp)) {
        OutlinedTextField(
            value = textFieldValue.value,
            onValueChange = {
                textFieldValue.change(it)
                validate()
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focus -> textFieldValue.onFocusChange(focus.isFocused) },
            label = { Text(text = label) },
            isError = textFieldValue.hasError,
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = nextFocusTypeImeAction),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                    isValid()
                },
                onDone = {
                    focusManager.clearFocus()
                    isValid()
                }
            )
        )
        if (textFieldValue.hasError && textFieldValue.errorMessage.isNotEmpty()) {
            Text(
                text = textFieldValue.errorMessage,
                modifier = Modifier.padding(start = 5.dp, top = 5.dp),
                style = errorTextStyle
            )
        }
    }
}
