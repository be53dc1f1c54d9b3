/*
 * Handler that reports no clicked element and only launches a coroutine that hides the sheet, then
 * calls onDismiss after hide() returns.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MandateWarningFailedAction(
    private val coroutineScope: CoroutineScope,
    private val state: SheetState,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            state.hide()
            onDismiss()
        }
    }
}
