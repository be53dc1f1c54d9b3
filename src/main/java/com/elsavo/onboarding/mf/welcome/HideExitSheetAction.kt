/*
 * Closes the exit-to-dashboard bottom sheet by clearing the MutableState flag that controls its
 * visibility.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState

class HideExitSheetAction(private val showExitToDashboardBottomSheet: MutableState<Boolean>): () -> Unit{
    override fun invoke() {
        showExitToDashboardBottomSheet.value = false
    }
}
