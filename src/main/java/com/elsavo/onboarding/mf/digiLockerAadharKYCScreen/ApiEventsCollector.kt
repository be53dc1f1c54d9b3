/*
 * Turns each ApiResultEvents from a flow into writes on Compose state owned by the caller, or into
 * a DigiLocker launch through TorvenorViewModel. The loader flag, the generic error sheet flag and
 * its message, and the initiate error slot are shared MutableState objects, so the screen reacts
 * as soon as emit writes them. Every error clears the loader first, then picks one of two sheets
 * by its error code.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.response.TorvenorInitate
import kotlinx.coroutines.flow.FlowCollector

private class ApiEventsCollector(
    private val showInitiateErrorBottomSheet: MutableState<ApiResultEvents.ShowError?>,
    private val viewModel: TorvenorViewModel,
    private val isLoadingState: MutableState<Boolean>,
    private val isBottomSheetVisibleState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        // Only a success whose data is a TorvenorInitate launches DigiLocker; any other payload is
        // dropped silently.
        when (value) {
            is ApiResultEvents.SuccessWithData<*> -> {
                (value.data as? TorvenorInitate)?.let { torvenorInitiate ->
                    viewModel.launchDigiLocker(torvenorInitiate)
                }
            }

            is ApiResultEvents.ShowProgressLoader -> {
                isLoadingState.value = value.isLoading
            }

            is ApiResultEvents.ShowError -> {
                // The loader is cleared before either sheet is chosen, so no spinner stays over an
                // error sheet.
                isLoadingState.value = false
                when (value.errorCode) {
                    // These codes are shown in the dedicated initiate error sheet
                    "1121", "1122", "8408" ->
                        showInitiateErrorBottomSheet.value =
                            ApiResultEvents.ShowError(
                                value.message,
                                false,
                                errorCode = value.errorCode,
                            )

                    else -> {
                        // Any code other than the three listed goes to the generic sheet, which is
                        // made visible before its message is set.
                        isBottomSheetVisibleState.value = true
                        errorMessageState.value = value.message
                    }
                }
            }

            else -> Unit
        }
    }
}
