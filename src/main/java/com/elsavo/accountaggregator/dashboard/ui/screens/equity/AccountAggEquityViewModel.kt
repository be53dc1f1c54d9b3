/*
 * Loads the selected investor's stock holdings summary, keeps it sorted, and exposes it to the
 * screen as state, with failures turned into one-off snackbar events. getAccountAggEQData starts a
 * fetch through collectResult, which maps loading, success and error states onto the loading flag,
 * the sorted data and handleError. A successful response is loaded into sortModel together with
 * the stored sortType, and the sorted list is published. sortEQList later re-sorts whatever
 * sortModel last received, without fetching again.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.equity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggStocksSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.repository.AccountAggregatorRepository
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorUseCase
import com.elsavo.accountaggregator.dashboard.ui.screens.equity.AccountAggEquityDetailClass.AccountAggEQData
import com.elsavo.accountaggregator.dashboard.ui.screens.equity.AccountAggEquityDetailClass.AccountAggEQPageEvent
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.AccountAggSortOrderType
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.MFSortOption
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.model.AccountAggMFSortModel
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.model.AccountAggResponse
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class AccountAggEquityViewModel(
    private val useCase: AccountAggregatorUseCase,
    private val repository: AccountAggregatorRepository
) : ViewModel() {

    /**
     * Holds the last loaded equity response together with the current sort option and order, and
     * is shared by the fetch path and sortEQList.
     */
    private val sortModel = AccountAggMFSortModel()
    /**
     * Set by getAccountAggEQData and applied only when the next successful response reaches
     * sortModel.init.
     */
    private var sortType = MFSortOption.CURRENT_VALUE
    private var fetchJob: Job? = null

    // State flows
    private val _accountAggEQData = MutableStateFlow(AccountAggEQData())
    val accountAggEQData: StateFlow<AccountAggEQData> = _accountAggEQData

    /**
     * Replay is 0, so an event emitted while nothing collects is dropped, and an event equal to the
     * last one is delivered again. The one extra buffer slot lets an emit finish without waiting
     * for a slow collector.
     */
    private val _eventFlow = MutableSharedFlow<AccountAggEQPageEvent>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<AccountAggEQPageEvent> = _eventFlow

    // -------------------------- Private Functions -------------------------- //

    private fun <T> collectResult(
        flow: Flow<FIDataState<T>>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onLoading: () -> Unit
    ) {
        // Cancelling the previous job means that if the screen asks twice, only the newest fetch
        // goes on to update state or raise events.
        fetchJob?.cancel()
        // The work runs on the IO dispatcher, and success and error states switch to Main for
        // their callbacks. onStart, Loading states and exceptions caught by catch call their
        // callbacks on IO, which MutableStateFlow.update tolerates.
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            flow.onStart { onLoading() }
                .catch { onError(it) }
                .collect {
                    when(it) {
                        is FIDataState.Success -> {
                            withContext(Dispatchers.Main) { onSuccess(it.data) }
                        }
                        is FIDataState.Error -> {
                            withContext(Dispatchers.Main) { onError(it.error) }
                        }
                        is FIDataState.Loading -> {
                            onLoading()
                        }
                    }
                }
        }
    }

    /**
     * Launching lets non-suspending callers raise events; with the one buffer slot, emit suspends
     * only once that slot is already full.
     */
    private fun emitEvent(event: AccountAggEQPageEvent) {
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }

    private fun updateAccountAggEQData(data: AccountAggStocksSummaryResponse) {
        // When the response body is null, only `isProcessing` is cleared.
        if (data.data == null) {
            _accountAggEQData.update { it.copy(loading = false) }
        }
        data.data?.let {
            // The raw data is wrapped as Equity for the shared sort model. The state is updated
            // only when the sorted result comes back as Equity, so any other result leaves the
            // previous list and loading flag as they were.
            sortModel.init(AccountAggResponse.Equity(it), sortType)
            val result = sortModel.getSortedResponse()
            if(result is AccountAggResponse.Equity) {
                _accountAggEQData.update {
                    it.copy(loading = false, equityDataResponse = result.response)
                }
            }
        }
    }

    private fun updateProcessingState() {
        _accountAggEQData.update {
            it.copy(loading = true)
        }
    }

    // -------------------------- Public Functions -------------------------- //

    fun getUserID(): Int? {
        return repository.getUserId()
    }

    /**
     * The message is chosen in order of preference. For a ClientError it is the first error's
     * desc, otherwise the exception message, and otherwise "Error Occurred". For example, a
     * ClientError with an empty errorList and a null message shows "Error Occurred".
     */
    fun handleError(exception: Throwable) {
        when (exception) {
            is MFNetworkError.ClientError -> {
                if (exception.errorList.isNotEmpty()) {
                    emitEvent(
                        AccountAggEQPageEvent.ShowSnackBar(
                            exception.errorList.first().desc ?: "Error Occurred"
                        )
                    )
                } else {
                    emitEvent(AccountAggEQPageEvent.ShowSnackBar(exception.message ?: "Error Occurred"))
                }
            }
            is MFNetworkError.NetworkError -> {
                emitEvent(AccountAggEQPageEvent.ShowSnackBar(exception.errorMessage()))
            }
            else -> {
                emitEvent(AccountAggEQPageEvent.ShowSnackBar(exception.message ?: "Error Occurred"))
            }
        }
    }

    /**
     * Only the list is replaced; the loading flag is untouched, so a sort during a fetch keeps the
     * spinner state.
     */
    fun sortEQList(sortBy: MFSortOption, orderType: AccountAggSortOrderType) {

        sortModel.updateSortOption(sortBy,orderType)
        val result = sortModel.getSortedResponse()
        if (result is AccountAggResponse.Equity) {
            _accountAggEQData.update {
                it.copy(equityDataResponse = result.response)
            }
        }
    }

    /**
     * With no selected investor the call does nothing at all: no loading state, no event, and
     * sortType keeps its old value.
     */
    fun getAccountAggEQData(type: MFSortOption) {
        if (useCase.selectedInvestorID != null) {
           sortType =  type
            val clientId = useCase.selectedInvestorID!!
            // Failures clear loading before showing the snackbar, so the screen never stays in a
            // loading state after an error reaches onError.
            collectResult(
                repository.fetchAccountAggregatorStocksSummary(clientId),
                onSuccess = {
                    updateAccountAggEQData(it)
                },
                onError = {
                    _accountAggEQData.update { state -> state.copy(loading = false) }
                    handleError(it)
                },
                onLoading = {
                    updateProcessingState()
                }
            )
        }
    }
}
