/*
 * Clears the shared initiate-error state by setting it to null, so any composable reading that
 * state recomposes.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.ApiResultEvents

internal class ClearInitiateErrorAction(
    private val showInitiateErrorBottomSheet: MutableState<ApiResultEvents.ShowError?>
) : () -> Unit {
    override fun invoke() {
        showInitiateErrorBottomSheet.value = null
    }
}
