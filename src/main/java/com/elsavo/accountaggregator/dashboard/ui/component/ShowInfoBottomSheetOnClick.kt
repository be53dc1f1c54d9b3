/*
 * A click handler that sets the shared showInfoBottomSheet state to true; it never sets it back to
 * false.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.runtime.MutableState

private class ShowInfoBottomSheetOnClick(
    private val showInfoBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showInfoBottomSheet.value = true
    }
}
