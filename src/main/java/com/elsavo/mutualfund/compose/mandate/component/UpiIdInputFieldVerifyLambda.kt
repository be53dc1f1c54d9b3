/*
 * Builds a click handler that checks the typed ID against a lazily built regex, then either starts
 * verification or marks the field as failed. Either way it first hides the keyboard and clears
 * focus, and it writes the outcome into the shared iconStateValue.
 */
package com.elsavo.mutualfund.compose.mandate.component

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.fiadvisor.R
import kotlin.Lazy
import kotlin.text.Regex

fun upiIdInputFieldVerifyLambda(
    isEditAllowed: Boolean,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onVerifyClick: (String) -> Unit,
    context: Context,
    upiIdRegex: Lazy<Regex>,
    textFieldValue: MutableState<String>,
    iconStateValue: MutableState<MFVpaFieldStatus>
): () -> Unit = lambda@ {
    // When isEditAllowed is true, the handler returns without touching the keyboard, focus or
    // state.
    if (isEditAllowed) return@lambda
    keyboardController?.hide()
    focusManager.clearFocus()
    // matches needs the whole string to fit, so "ab@bank" passes and "a@bank" fails.
    if (upiIdRegex.value.matches(textFieldValue.value)) {
        iconStateValue.value = MFVpaFieldStatus.IsLoading
        onVerifyClick.invoke(textFieldValue.value)
    } else {
        // Sets isShown to false and tickMessage to the incorrect-ID string before assigning the
        // status.
        iconStateValue.value = MFVpaFieldStatus.IsVerificationFailed.apply {
            this.isShown = false
            this.tickMessage = context.getString(R.string.mf_incorrect_upi_id)
        }
    }
}
