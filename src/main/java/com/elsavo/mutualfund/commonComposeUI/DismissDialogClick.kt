/*
 * Click action that sets the shared openDialog state to false before running the onDismiss
 * callback.
 */
package com.elsavo.mutualfund.commonComposeUI

import androidx.compose.runtime.MutableState

internal class DismissDialogClick(private val openDialog : MutableState<Boolean> , private val onDismiss: () -> Unit) : (() -> Unit) {
    override fun invoke() {
        openDialog.value = false
        onDismiss()
    }

}
