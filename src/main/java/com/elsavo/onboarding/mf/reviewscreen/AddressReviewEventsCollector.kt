/*
 * Turns each ApiResultEvents value from a collected flow into review-screen Compose state changes:
 * loader visibility, an error dialog, a bottom error sheet, or a navigation flag set around the
 * next-step callback. All effects go through the MutableState holders and callbacks passed in, so
 * the caller owns and reads that state.
 */
package com.elsavo.onboarding.mf.reviewscreen

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fiadvisor.R
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.OBBlockName
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class AddressReviewEventsCollector(
    private val errorHandlingState: MutableState<ErrorHandlingState>,
    private val context: Context,
    private val viewModel: ReviewScreenViewModel,
    private val isNavigation: MutableState<Boolean>,
    private val onNextPressed: (isFinalStep: Boolean) -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val onNavigateBack: (OBBlockName) -> Unit,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>,
) : FlowCollector<ApiResultEvents> {

    override suspend fun emit(event: ApiResultEvents) {
        // Error codes 1075 and 1076 show an ErrorHandlingState whose action is
        // NavigateToFatcaAction. Code 1077 only tells the view model to update the nominee info
        // state with true. Any other code puts its message in the bottom error sheet. Unmatched
        // event types are ignored.
        when (event) {
            is ApiResultEvents.ShowProgressLoader -> isLoading.value = event.isLoading

            is ApiResultEvents.ShowError -> when (event.errorCode) {
                "1075", "1076" -> errorHandlingState.value = ErrorHandlingState(
                    isVisible = true,
                    title = context.getString(R.string.us_tax_id_ssn_missing),
                    errorMessage = event.message,
                    action = NavigateToFatcaAction(onNavigateBack, errorHandlingState),
                )
                "1077" -> {
                    viewModel.updateNomineeInfoUiState(true)
                    return
                }
                else -> {
                    errorMessage.value = event.message
                    isBottomErrorSheetVisible.value = true
                }
            }

            // The payload is read but not used.
            is ApiResultEvents.SuccessWithDataObject<*> -> event.param1

            is ApiResultEvents.RedirectToAnotherScreen -> {
                isNavigation.value = true
                try {
                    onNextPressed(true)
                } finally {
                    // This runs in finally, so isNavigation stays true for one second after
                    // onNextPressed(true) returns or throws, then goes back to false.
                    delay(1000)
                    isNavigation.value = false
                }
            }

            else -> Unit
        }
    }
}
