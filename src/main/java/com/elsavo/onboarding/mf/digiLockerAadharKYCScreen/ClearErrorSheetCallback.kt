/*
 * Dismisses the initiate error sheet: setting the shared state to null leaves no error for the
 * screen to show.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents

private class ClearErrorSheetCallback(
    private val showInitiateErrorBottomSheet: MutableState<ApiResultEvents.ShowError?>,
) : () -> Unit {
    override fun invoke() {
        showInitiateErrorBottomSheet.value = null
    }
}
