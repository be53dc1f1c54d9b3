/*
 * Handles the offline choice: it clears the loading flag, hands control to the caller's onOffline,
 * then calls sendONFlowDataToCT.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.runtime.MutableState

internal class TorvenorOfflineAction(
    private val onOffline: () -> Unit,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Loading is cleared before onOffline runs, so the caller's handler sees it as false.
        isLoading.value = false
        onOffline()
        sendONFlowDataToCT()
    }
}
