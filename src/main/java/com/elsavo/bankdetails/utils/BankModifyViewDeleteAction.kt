/*
 * Click handler that reports DELETE right away, then hides the sheet in the given scope and calls
 * onDismiss once hiding finishes.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BankModifyViewDeleteAction(
    private val onElementClick: (ClickedElement) -> Unit,
    private val scope: CoroutineScope,
    private val state: SheetState,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onElementClick(ClickedElement.DELETE)
        scope.launch {
            state.hide()
            onDismiss()
        }
    }
}
