/*
 * Fetches debt deep-dive data for the selected holding profile and reports loading, data and error
 * states on one replaying event stream. doMakeDebtPortfolioAPICall builds the request from the
 * selected profile and passes it to the repository inside viewModelScope. Observers see the loader
 * turned on, then off, then either the debt portfolio data or the error.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.request.DebtPortfolioAllocationRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.network.model.ApiResultEvents
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DebtDeepDiveViewModel : ViewModel() {
    val repository: MFRepository = MFInjection.getMFRepository()

    /**
     * Replay of one keeps only the newest event for late collectors, such as a screen that is
     * recreated after the call finishes.
     */
    private val _observeData = MutableSharedFlow<ApiResultEvents>(replay = 1)
    val observeData: SharedFlow<ApiResultEvents> = _observeData.asSharedFlow()

    /**
     * The request holds the selected profile identifier, or an empty string when none is selected,
     * with the second argument fixed to false.
     */
    private fun getDebtPortfolioRequest(): DebtPortfolioAllocationRequest {
        return DebtPortfolioAllocationRequest(
            getSelectedHoldingProfile() ?: "", false
        )
    }

    fun doMakeDebtPortfolioAPICall() {
        viewModelScope.launch {
            _observeData.emit(ApiResultEvents.ShowProgressLoader(true))
            val debtAllocationRequest = getDebtPortfolioRequest()

            // Any result other than Success or Failure emits nothing more, which leaves the loader
            // shown.
            when (val result =
                repository.getOrUpdateDebtDeepDiveData(debtAllocationRequest)) {
                is MFResult.Success -> {
                    // Hiding the loader before emitting the result makes the data event the one
                    // kept for replay.
                    _observeData.emit(ApiResultEvents.ShowProgressLoader(false))
                    _observeData.emit(ApiResultEvents.SuccessWithDebtPortfolioData(result.data))
                }

                is MFResult.Failure -> {
                    // Same order as on success, so the error event is the one replayed.
                    _observeData.emit(ApiResultEvents.ShowProgressLoader(false))
                    _observeData.emit(ApiResultEvents.ShowErrorObject(result.error))
                }

                else -> {}
            }
        }
    }

    /**
     * Passes true to the repository lookup and returns null when no profile comes back.
     */
    fun getSelectedHoldingProfile(): String? {
        return repository.getSelectedHoldingProfile(true)?.holdingProfileId
    }
}
