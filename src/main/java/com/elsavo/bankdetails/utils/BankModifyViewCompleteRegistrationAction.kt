/*
 * Click handler that first reports COMPLETE_REGISTRATION, then launches a coroutine that hides the
 * sheet and calls onDismiss.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BankModifyViewCompleteRegistrationAction(
    private val onElementClick: (ClickedElement) -> Unit,
    private val scope: CoroutineScope,
    private val state: SheetState,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onElementClick(ClickedElement.COMPLETE_REGISTRATION)
        scope.launch {
            state.hide()
            // Runs only after hide() returns, so dismissal follows the closing animation.
            onDismiss()
        }
    }
}
