package com.elsavo.onboarding.mf.mobileverfication

import androidx.compose.runtime.MutableState

/**
 * Lambda that dismisses the exit-to-dashboard bottom sheet.
 */
internal class HideExitDashboardSheet(private val showExitToDashboardBottomSheet: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    // Only hides the sheet; no other state is reset.
    showExitToDashboardBottomSheet.value = false
  }
}
