/*
 * Stores each edit of the custom URL field and checks it right away, then sets or clears the error
 * text to match.
 */
package com.elsavo.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.elsavo.mutualfund.utils.MFUtils

class CustomUrlChangedAction(
    private val errorText: MutableState<String>,
    private val customUrl: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        // The new value is stored first, so the check below tests this edit and not the previous
        // one.
        customUrl.value = value

        // Real-time Validation logic
        errorText.value = if (!MFUtils.isValidURL(customUrl.value.text)) {
            "please enter the valid URL"
        } else {
            "" // Clear error if it's now valid
        }
    }
}
