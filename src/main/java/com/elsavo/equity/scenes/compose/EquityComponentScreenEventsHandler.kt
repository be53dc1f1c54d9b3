/*
 * Builds a suspend handler that maps each ApiResultEvents value onto the shared nomineeScreenState
 * or onto flow navigation. Loading, error and list results each replace the state through copy, so
 * fields not named keep their values. A redirect instead marks the Nominee block complete in
 * formViewModel and then advances the flow. Event types not matched here are ignored.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.enumeration.NomineeScreenState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

@Composable
internal fun equityComponentScreenEventsHandler(
    viewModel: EQPostLoginNomineeViewModel,
    formViewModel: EQOBUserFlowViewModel,
    nomineeScreenState:MutableState<NomineeScreenState>
): suspend (ApiResultEvents) -> Unit =
    { event ->
        when (event) {
            is ApiResultEvents.SuccessWithDataList<*> -> {
                // The list is kept only if every element is a NomineeInfoWithState; a single other
                // element makes the whole list empty. An empty dataList passes the all check and
                // stays empty.
                nomineeScreenState.value =
                    nomineeScreenState.value.copy(
                        nomineeInfoList = if (
                            event.dataList.all { it is NomineeInfoWithState }
                        ) event.dataList as List<NomineeInfoWithState> else listOf(),
                        isLoading = false,
                        errorMessage = ""
                    )
                viewModel.setValue()
            }

            is ApiResultEvents.ShowProgressLoader -> {
                // Each loading update also clears any earlier error message.
                nomineeScreenState.value =
                    nomineeScreenState.value.copy(
                        isLoading = event.isLoading,
                        errorMessage = ""
                    )
            }

            is ApiResultEvents.ShowError -> {
                nomineeScreenState.value =
                    nomineeScreenState.value.copy(
                        isLoading = false,
                        errorMessage = event.message
                    )
            }

            is ApiResultEvents.RedirectToAnotherScreen -> {
                formViewModel.updateProfileBlockComplete(OBBlockName.Nominee)
                formViewModel.onNextPressed()
            }

            else -> {}
        }
    }
