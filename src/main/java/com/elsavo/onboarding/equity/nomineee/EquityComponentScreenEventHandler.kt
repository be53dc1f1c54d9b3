/*
 * Turns API result events into UI state: loading and error changes go into the shared isLoading
 * flag and a copied NomineeScreenState, a nominee list from the server replaces the screen's list,
 * and a redirect marks the nominee block done, logs an opt-in or opt-out event and moves the
 * onboarding flow on. Every branch except the progress one ends with isLoading false.
 */
package com.elsavo.onboarding.equity.nomineee

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.enumeration.NomineeScreenState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import kotlinx.coroutines.delay

internal class EquityComponentScreenEventHandler(
    private val isLoading: MutableState<Boolean>,
    private val viewModel: EquityNomineeViewModel,
    private val isNavigation: MutableState<Boolean>,
    private val formViewModel: EQOBUserFlowViewModel,
    private val nomineeScreenState: MutableState<NomineeScreenState>
) : suspend (ApiResultEvents) -> Unit {

    override suspend fun invoke(events: ApiResultEvents) {
        when (events) {
            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = events.isLoading
                // Clearing errorMessage here hides an earlier error while a new request runs; copy
                // keeps the other fields as they were.
                nomineeScreenState.value = nomineeScreenState.value.copy(
                    isLoading = events.isLoading,
                    errorMessage = ""
                )
            }

            is ApiResultEvents.ShowError -> {
                isLoading.value = false
                nomineeScreenState.value = nomineeScreenState.value.copy(
                    errorMessage = events.message,
                    isLoading = false
                )
            }

            is ApiResultEvents.RedirectToAnotherScreen -> {
                isNavigation.value = true
                isLoading.value = false
                // The finally block resets isNavigation even when one of the form calls throws,
                // but only after a one-second delay.
                try {
                    formViewModel.run {
                        updateProfileBlockComplete(OBBlockName.Nominee)
                        MFAnalytics.sendEquityNomineeSubmitEvent(
                            if (viewModel.isOPTIN) "Opt in" else "Opt out"
                        )
                        onNextPressed()
                    }
                } finally {
                    delay(1000)
                    isNavigation.value = false
                }
            }

            is ApiResultEvents.SuccessWithDataList<*> -> {
                isLoading.value = false
                val dataList = events.dataList
                // Only use the list when every element is a nominee entry
                @Suppress("UNCHECKED_CAST")
                val nomineeList = if (dataList.all { it is NomineeInfoWithState }) {
                    dataList as List<NomineeInfoWithState>
                } else {
                    null
                }
                // A list holding any other element type becomes an empty nominee list, and an
                // empty dataList passes the all check and stays empty; the opt-out flag is reset
                // to false either way.
                nomineeScreenState.value = nomineeScreenState.value.copy(
                    nomineeInfoList = nomineeList ?: emptyList(),
                    isOptedOut = false,
                    isLoading = false,
                    errorMessage = ""
                )
                // The view model is told only after the new list is already in the screen state.
                viewModel.setValue()
            }

            is ApiResultEvents.OptedOutFlow -> {
                isLoading.value = false
                // Only the opt-out flag changes here; the current nominee list is kept.
                nomineeScreenState.value = nomineeScreenState.value.copy(
                    isOptedOut = events.isOptedOut,
                    isLoading = false,
                    errorMessage = ""
                )
            }

            else -> {
                // Other events only stop the loader and leave the screen state as it was.
                isLoading.value = false
            }
        }
    }
}
