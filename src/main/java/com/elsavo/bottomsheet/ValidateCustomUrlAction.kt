/*
 * Checks the custom URL when the user confirms it. A valid entry clears the error, passes the text
 * on and then dismisses. An invalid entry sets the error and also shows a short toast.
 */
package com.elsavo.bottomsheet

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.elsavo.mutualfund.utils.MFUtils

class ValidateCustomUrlAction(
    private val errorText: MutableState<String>,
    private val onCustomUrlEntered: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val customUrl: MutableState<TextFieldValue>
) : () -> Unit {

    override fun invoke() {
        if (MFUtils.isValidURL(customUrl.value.text)) {
            errorText.value = ""
            // The URL is handed to the callback before onDismiss runs, so it is delivered before
            // the dismiss callback fires.
            onCustomUrlEntered(customUrl.value.text)
            onDismiss()
        } else {
            errorText.value = "please enter the valid URL"
            Toast.makeText(context, "please enter the valid URL", Toast.LENGTH_SHORT).show()
        }
    }
}
