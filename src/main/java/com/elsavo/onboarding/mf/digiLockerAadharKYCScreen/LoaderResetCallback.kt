/*
 * Hides the loader, runs the caller's onOffline step, then calls sendONFlowDataToCT, always in
 * that order.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.runtime.MutableState

class LoaderResetCallback(
    private val onOffline: () -> Unit,
    private val isLoadingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isLoadingState.value = false
        onOffline()
        sendONFlowDataToCT()
    }
}
