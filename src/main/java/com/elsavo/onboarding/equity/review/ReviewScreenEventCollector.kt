/*
 * Turns the review screen's stream of API result events into updates of shared Compose state. A
 * success stores the loaded profile review, and loader events set the loading flag. Errors are
 * routed by code to a FATCA error dialog, the view model's nominee UI state, or a bottom error
 * sheet. A redirect runs the next step while a navigation flag is raised. Other event types change
 * nothing.
 */
package com.elsavo.onboarding.equity.review

import android.content.Context

import androidx.compose.runtime.MutableState

import com.fiadvisor.R
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.response.OBProfileReview
import com.elsavo.onboarding.mf.reviewscreen.ErrorHandlingState

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the review screen API events and updates the screen state.
 */
internal class ReviewScreenEventCollector(
    private val errorHandlingState: MutableState<ErrorHandlingState>,
    private val context: Context,
    private val viewModel: EquityReviewScreenViewModel,
    private val isNavigation: MutableState<Boolean>,
    private val onNextPressed: (Boolean) -> Unit,
    private val obReviewInfo: MutableState<OBProfileReview?>,
    private val isLoading: MutableState<Boolean>,
    private val onNavigateBack: (OBBlockName) -> Unit,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(events: ApiResultEvents) {
        when (events) {
            is ApiResultEvents.SuccessWithDataObject<*> -> {
                // A null payload leaves the previously stored review unchanged.
                events.param1?.let { data ->
                    obReviewInfo.value = data as OBProfileReview
                }
            }
            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = events.isLoading
            }
            is ApiResultEvents.ShowError -> {
                when (events.errorCode) {
                    "1075", "1076" -> {
                        // Codes 1075 and 1076 use the missing US tax ID text as the title and the
                        // server message as the body. They attach an action that returns to FATCA
                        // and clears this same error state.
                        val fatcaError = context.getString(R.string.us_tax_id_ssn_missing)
                        errorHandlingState.value = ErrorHandlingState(
                            true,
                            fatcaError,
                            events.message,
                            NavigateToFatcaAndClearError(onNavigateBack, errorHandlingState)
                        )
                    }
                    "1077" -> {
                        // Code 1077 raises no error here; it only sets the nominee flag in the
                        // view model.
                        viewModel.updateNomineeInfoUiState(true)
                    }
                    else -> {
                        // Any other code shows the server message in the bottom error sheet.
                        errorMessage.value = events.message
                        isBottomErrorSheetVisible.value = true
                    }
                }
            }
            is ApiResultEvents.RedirectToAnotherScreen -> {
                isNavigation.value = true
                // finally resets the flag even if onNextPressed throws. The one-second delay runs
                // first, and since emit suspends during it, the next event is not handled until
                // the flag is cleared.
                try {
                    onNextPressed(true)
                } finally {
                    // Keeps navigation flagged for a moment before releasing it
                    delay(1000)
                    isNavigation.value = false
                }
            }
            else -> { /* No action for other event types */ }
        }
    }
}
