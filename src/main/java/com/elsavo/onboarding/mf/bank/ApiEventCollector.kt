package com.elsavo.onboarding.mf.bank

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.onboarding.mf.viewmodel.BankDetailsConfirmationViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that listens to events emitted by the [BankDetailsConfirmationViewModel] and updates the UI accordingly.
 *
 * This collector is responsible for managing UI state changes in response to various API events,
 * such as showing error messages, initiating navigation and controlling loading indicators.
 *
 * @property viewModel The [BankDetailsConfirmationViewModel] instance passed on when the journey goes on.
 * @property isLoading A mutable state that indicates whether a loading indicator should be displayed.
 * @property errorMessage A mutable state that holds the error message to be displayed in the UI.
 * @property isBottomErrorSheetVisible A mutable state that controls the visibility of the bottom error sheet.
 * @property checkAndNavigateToAddressFlow Where the journey goes on once the bank is sent.
 *
 * @see FlowCollector
 */
class ApiEventCollector(
    private val viewModel: BankDetailsConfirmationViewModel,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>,
    private val checkAndNavigateToAddressFlow: (BankDetailsConfirmationViewModel) -> Unit
) : FlowCollector<ApiResultEvents> {

    /**
     * Handles the emission of an [ApiResultEvents] and updates the UI state accordingly.
     *
     * This method reacts to various API events, including showing error messages, initiating navigation
     * and managing loading indicators. It uses Kotlin's smart casting to handle each distinct event type.
     *
     * @param event The API event to be processed. This can be one of several types like [ApiResultEvents.ShowError], [ApiResultEvents.RedirectToAnotherScreen], etc.
     */
    override suspend fun emit(event: ApiResultEvents) {

        // Check if event is ApiResultEvents.ShowError, Kotlin automatically casts event to ShowError
        if (event is ApiResultEvents.ShowError) {
            // The message is written before the sheet is made visible, so the sheet, once shown,
            // reads this event's text rather than an earlier one.
            errorMessage.value = event.message  // Set the error message inside ShowError
            // This collector only ever sets the flag to true. A later error event re-shows the
            // sheet with the newer message.
            isBottomErrorSheetVisible.value = true  // Display the error sheet

            // Check if event is ApiResultEvents.RedirectToAnotherScreen, Kotlin automatically casts event to RedirectToAnotherScreen
        } else if (event is ApiResultEvents.RedirectToAnotherScreen) {
            // Nothing from the event itself is used here. Only the view model given to this
            // collector is passed on.
            checkAndNavigateToAddressFlow(viewModel)  // Handle navigation

            // Check if event is ApiResultEvents.ShowProgressLoader, Kotlin automatically casts event to ShowProgressLoader
        } else if (event is ApiResultEvents.ShowProgressLoader) {
            // The indicator mirrors the event's flag, so a separate event with false is needed to
            // hide it. Other events leave it as it is.
            isLoading.value = event.isLoading  // Update loading indicator

            // Check if event is ApiResultEvents.LeaveManualEntryScreen, Kotlin can check directly
        } else if (event is ApiResultEvents.LeaveManualEntryScreen) {
            // No action for this event
        }
    }
}
