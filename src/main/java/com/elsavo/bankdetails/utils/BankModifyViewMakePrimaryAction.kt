/*
 * Click handler that reports MAKE_PRIMARY right away, then hides the sheet in the given scope and
 * calls onDismiss once hiding finishes.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BankModifyViewMakePrimaryAction(
    private val onElementClick: (ClickedElement) -> Unit,
    private val scope: CoroutineScope,
    private val state: SheetState,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onElementClick(ClickedElement.MAKE_PRIMARY)
        scope.launch {
            state.hide()
            onDismiss()
        }
    }
}
