/*
 * Suspends until the sheet is hidden, then calls onDismiss.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.material3.SheetState

internal suspend fun confirmationHideAndDismiss(
    state: SheetState,
    onDismiss: () -> Unit,
) {
    state.hide()
    onDismiss()
}
