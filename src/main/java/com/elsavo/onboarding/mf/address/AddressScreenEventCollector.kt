/*
 * Turns address API events from a flow into the Compose state the screen reads: data, error sheet,
 * loader and a navigation flag. Each emit finishes before the next event is collected, so the
 * one-second wait in the redirect branch holds back later events. Unlisted event types are
 * ignored.
 */
package com.elsavo.onboarding.mf.address

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.AddressScreenWrapper
import com.elsavo.onboarding.mf.viewmodel.AddressVerificationViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AddressScreenEventCollector(
    private val addressInfoStateWrapperData: MutableState<AddressScreenWrapper?>,
    private val isNavigation: MutableState<Boolean>,
    private val onNavigateToFormScreen: (String) -> Unit,
    private val viewModel: AddressVerificationViewModel,
    private val isBottomSheetVisible: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(events: ApiResultEvents) {
        when (events) {
            is ApiResultEvents.SuccessWithDataAddressObjectNew<*> -> {
                // A param that is not an AddressScreenWrapper stores null instead of throwing.
                addressInfoStateWrapperData.value = events.param1 as? AddressScreenWrapper
            }

            is ApiResultEvents.ShowError -> {
                // The sheet flag is set before the message, and neither is cleared here.
                isBottomSheetVisible.value = true
                errorMessage.value = events.message
            }

            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = events.isLoading
            }

            is ApiResultEvents.RedirectToAnotherScreen -> {
                // The loader is cleared, and isNavigation stays true until one second after the
                // navigation callback returns or throws.
                isLoading.value = false
                isNavigation.value = true
                try {
                    // The form screen chosen with the mode (riAddressScreen, reviewscreen...); null is
                    // passed as an empty string.
                    onNavigateToFormScreen(viewModel.getSelectedMode() ?: "")
                } finally {
                    delay(1000)
                    isNavigation.value = false
                }
            }

            else -> {}
        }
    }
}
