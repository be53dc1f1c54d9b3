/*
 * Suspends until the sheet has finished hiding, and only then runs the dismiss callback.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.material3.SheetState

suspend fun SheetState.hideAndDismiss(onDismiss: () -> Unit) {
    hide()
    onDismiss()
}
