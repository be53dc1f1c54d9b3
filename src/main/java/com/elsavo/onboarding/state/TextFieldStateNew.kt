/*
 * Compose-observable state for one text input. Validation is recomputed from text through
 * validatorNew on every read. An error message is exposed only when validation fails and error
 * display has been switched on. enableShowErrors has effect only after onFocusChange(true) or
 * setFocusDirty(true) has marked the field focus-dirty.
 */
package com.elsavo.onboarding.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

import com.elsavo.network.model.enumeration.Validation

open class TextFieldStateNew(
    val validatorNew: (String) -> Validation = { Validation(true, null) },
) {
    var text by mutableStateOf("")
    private var displayErrors by mutableStateOf(false)
    var textFieldValue by mutableStateOf(TextFieldValue(text))
    var isFocusedDirty by mutableStateOf(false)
    var isFocused by mutableStateOf(false)

    open val validation: Validation
        get() = validatorNew(text)

    open val error: String?
        get() = if (showErrors()) validation.error else null

    fun showErrors(): Boolean {
        return (!validation.isValid && displayErrors)
    }

    fun disableShowErrors() {
        displayErrors = false
    }

    fun enableShowErrors() {
        if (isFocusedDirty) displayErrors = true
    }

    fun enableShowErrorsWithoutFocus() {
        displayErrors = true
    }

    fun setFocusDirty(focusedDirty: Boolean){
        isFocusedDirty =focusedDirty
    }

    // Clears only textFieldValue and the error flag; text keeps its value, so validation still
    // reflects the previous input.
    fun resetState() {
        textFieldValue = TextFieldValue()
        displayErrors = false
    }

    fun resetAndClearFocusState() {
        text = ""
        textFieldValue = TextFieldValue()
        isFocusedDirty = false
        displayErrors = false
        isFocused = false
    }

    fun onFocusChange(focused: Boolean) {
        isFocused = focused
        if (focused) isFocusedDirty = true
    }
}
