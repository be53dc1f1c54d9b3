/*
 * Function object that sets the exit-to-dashboard sheet flag to true and never sets it back.
 */
package com.elsavo.onboarding.mf.mfReKYC.view

import androidx.compose.runtime.MutableState

internal class ShowExitDashboardSheetAction(
    private val showExitToDashboardBottomSheet: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showExitToDashboardBottomSheet.value = true
    }
}
