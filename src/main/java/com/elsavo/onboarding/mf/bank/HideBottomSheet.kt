/*
 * Suspends while the given Material 3 sheet state runs its hide.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.material3.SheetState

internal suspend fun hideBottomSheet(bottomSheetStatus: SheetState) {
    bottomSheetStatus.hide()
}
