/*
 * Loads the selected investor's mutual fund summary, sorts it and exposes it as screen state,
 * along with snackbar events. getAccountAggMFData stores the chosen sort option and passes the
 * repository flow to collectResult. collectResult sends each loading, error or success state to
 * updateProcessingState, handleError or updateAccountAggMFData. sortModel keeps the response given
 * to it on the last successful load, and sortMFList re-sorts from that model without fetching
 * again.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggMFSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.repository.AccountAggregatorRepository
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorUseCase
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.model.AccountAggMFSortModel
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.model.AccountAggResponse
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class AccountAggMutualFundViewModel(
    private val useCase: AccountAggregatorUseCase,
    private val repository: AccountAggregatorRepository
) : ViewModel() {
    private val sortModel = AccountAggMFSortModel()
    /**
     * Kept so the next successful load seeds sortModel with the option that was passed to
     * getAccountAggMFData.
     */
    private var sortType = MFSortOption.SCHEME_NAME

    private val _accountAggMFData = MutableStateFlow(AccountAggMFDetailClass.AccountAggMFData())
    val accountAggMFData: StateFlow<AccountAggMFDetailClass.AccountAggMFData> = _accountAggMFData

    /**
     * Holds only the latest event and starts at null, so a collector sees the most recent snackbar
     * rather than a queue of them.
     */
    private val _eventFlow = MutableStateFlow<AccountAggMFDetailClass.AccountAggMFPageEvent?>(null)
    val eventFlow: StateFlow<AccountAggMFDetailClass.AccountAggMFPageEvent?> = _eventFlow

    private fun <T> collectResult(
        flow: Flow<FIDataState<T>>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onLoading: () -> Unit
    ) {
        // Collection runs on IO. Error and Success callbacks switch to Main, but onStart, Loading
        // states and the catch branch call their callbacks on the IO thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Marks loading before the repository emits anything, so the screen shows progress
            // even if the first emission is a Success.
            flow.onStart {
                onLoading()
            }.catch { exception ->
                onError(exception)
            }.collect { result ->
                when (result) {
                    is FIDataState.Error -> withContext(Dispatchers.Main) {
                        onError(result.error)
                    }

                    is FIDataState.Loading -> {
                        onLoading()
                    }

                    is FIDataState.Success -> withContext(Dispatchers.Main) {
                        onSuccess(result.data)
                    }
                }
            }
        }
    }

    private fun emitEvent(event: AccountAggMFDetailClass.AccountAggMFPageEvent) {
        viewModelScope.launch { _eventFlow.emit(event) }
    }

    fun handleError(exception: Throwable) {
        // Loading is cleared before the message is chosen, so every error path ends the progress
        // state.
        _accountAggMFData.update { prevData -> prevData.copy(loading = false) }
        // A ClientError with an empty errorList falls through to the last branch and uses the
        // exception's own message.
        if (exception is MFNetworkError.ClientError && exception.errorList.isNotEmpty()) {
            emitEvent(
                AccountAggMFDetailClass.AccountAggMFPageEvent.ShowSnackBar(exception.errorList.first().desc ?: "Error Occurred")
            )
        } else if (exception is MFNetworkError.NetworkError) {
            emitEvent(AccountAggMFDetailClass.AccountAggMFPageEvent.ShowSnackBar(exception.errorMessage()))
        } else {
            emitEvent(AccountAggMFDetailClass.AccountAggMFPageEvent.ShowSnackBar(exception.message ?: "Error Occurred"))
        }
    }

    private fun updateAccountAggMFData(data: AccountAggMFSummaryResponse) {
        // With null data only isLoading is cleared.
        if (data.data == null) {
            _accountAggMFData.update { prevData -> prevData.copy(loading = false) }
        }
        data.data?.let {
            // Each load re-seeds the model with fresh data and the stored sortType. If the sorted
            // result is not a MutualFund, the state is left unchanged and loading keeps its
            // previous value.
            sortModel.init(AccountAggResponse.MutualFund(it), sortType)
            (sortModel.getSortedResponse() as? AccountAggResponse.MutualFund)?.let { dto ->
                _accountAggMFData.update { prevData ->
                    prevData.copy(
                        loading = false,
                        mfDataResponse = dto.response
                    )
                }
            }
        }
    }

    private fun updateProcessingState() {
        _accountAggMFData.update { prevData ->
            prevData.copy(loading = true)
        }
    }

    fun sortMFList(
        sortBy: MFSortOption,
        orderType: AccountAggSortOrderType
    ) {
        // Only the list is replaced and loading is left as it is. sortType is not changed here, so
        // a later reload sorts by the option last given to getAccountAggMFData.
        sortModel.updateSortOption(sortBy, orderType)
        (sortModel.getSortedResponse() as? AccountAggResponse.MutualFund)?.let { dto ->
            _accountAggMFData.update { prevData ->
                prevData.copy(
                    mfDataResponse = dto.response
                )
            }
        }
    }

    fun getAccountAggMFData(type: MFSortOption) {
        // With no selected investor the call does nothing: no loading state is shown and sortType
        // is not changed.
        if (useCase.selectedInvestorID != null) {
            sortType = type
            collectResult(
                flow = repository.fetchAccountAggregatorMFSummary(useCase.selectedInvestorID!!),
                onSuccess = {
                    updateAccountAggMFData(it)
                },
                onError = {
                    handleError(it)
                },
                onLoading = {
                    updateProcessingState()
                }
            )
        }
    }
}
