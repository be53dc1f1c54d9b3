/*
 * Loads the selected investor's summary of other investments through the repository, sorts it with
 * a sort model, and exposes it as a state flow plus one-off page events. Every repository call
 * goes through collectResult, which collects the flow on the IO dispatcher, sets the loading flag
 * and routes results to the success or error handlers. A delete re-fetches the summary with the
 * stored sort option. sortOthersList re-sorts whatever the sort model last received from init,
 * without a network call.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggOthersSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.repository.AccountAggregatorRepository
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorUseCase
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.AccountAggSortOrderType
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.MFSortOption
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.model.AccountAggMFSortModel
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.model.AccountAggResponse
import com.elsavo.accountaggregator.dashboard.ui.screens.others.AccountAggOthersDetailClass.AccountAggOthersData
import com.elsavo.accountaggregator.dashboard.ui.screens.others.AccountAggOthersDetailClass.AccountAggOthersPageEvent
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.Dispatchers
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

class AccountAggOthersViewModel(
    private val useCase: AccountAggregatorUseCase,
    private val repository: AccountAggregatorRepository
) : ViewModel() {

    private val _accountAggOthersData =
        MutableStateFlow(AccountAggOthersData())
    val accountAggOthersData: StateFlow<AccountAggOthersData> = _accountAggOthersData

    /**
     * With no replay, events emitted while nothing collects are dropped. The one-slot buffer lets
     * an emit finish without suspending while a collector is still busy with the previous event.
     */
    private val _eventFlow =
        MutableSharedFlow<AccountAggOthersPageEvent>(extraBufferCapacity = 1)


    val eventFlow: SharedFlow<AccountAggOthersPageEvent> = _eventFlow

    /**
     * Shared by the fetch path and sortOthersList. It keeps the last response passed to init, so a
     * re-sort works on that data.
     */
    private val sortModel = AccountAggMFSortModel()

    /**
     * Set by getAccountAggOthersSummaryData and passed to init on every successful fetch,
     * including the re-fetch after a delete.
     */
    private var sortType: MFSortOption = MFSortOption.TOTAL_INVESTMENT

    // Collects the flow on IO; success and error results are delivered on the main thread.
    private fun <T> collectResult(
        flow: Flow<FIDataState<T>>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onLoading: () -> Unit
    ) {
        // The handlers in onStart, catch and FIDataState.Loading run on the IO dispatcher. Only
        // Success and Error states switch to Main. Exceptions thrown inside onSuccess happen
        // downstream of catch, so catch does not handle them.
        viewModelScope.launch(Dispatchers.IO) {
            flow.onStart {
                onLoading()
            }.catch {
                onError(it)
            }.collect { state ->
                when (state) {
                    is FIDataState.Success -> {
                        withContext(Dispatchers.Main) {
                            onSuccess(state.data)
                        }
                    }

                    is FIDataState.Error -> {
                        withContext(Dispatchers.Main) {
                            onError(state.error)
                        }
                    }

                    is FIDataState.Loading -> {
                        onLoading()
                    }
                }
            }
        }
    }

    /**
     * Can be called from any thread. The launch lets a non-suspending caller run the suspending
     * emit inside viewModelScope.
     */
    private fun emitEvent(pageEvent: AccountAggOthersPageEvent) {
        viewModelScope.launch {
            _eventFlow.emit(pageEvent)
        }
    }

    private fun updateAccountAggOthersData(responseData: AccountAggOthersSummaryResponse) {
        // Only a non-null but empty investments list leads to the wealth dashboard. A null list
        // goes on to sorting, and null data only clears loading.
        if (responseData.data?.investments != null && responseData.data?.investments?.isEmpty() == true) {
            emitEvent(AccountAggOthersPageEvent.NavigateToWealthDashboard)
        } else {
            if (responseData.data == null) {
                _accountAggOthersData.update { it.copy(loading = false) }
            }
            responseData.data?.let {
                // Passing sortType here means a refreshed list keeps the option chosen in the last
                // fetch call rather than any option set later by sortOthersList.
                sortModel?.init(
                    AccountAggResponse.Other(it),
                    sortType
                )
                // Only an Other result writes the list and clears loading. Any other result leaves
                // the state as it is, including a loading flag already set by onLoading.
                when (val sorted = sortModel?.getSortedResponse()) {
                    is AccountAggResponse.Other -> _accountAggOthersData.update {
                        it.copy(
                            othersDataResponse = sorted.response,
                            loading = false
                        )
                    }

                    else -> {}
                }

            }
        }
    }

    private fun updateProcessingState() {
        _accountAggOthersData.update {
            it.copy(loading = true)
        }
    }

    /**
     * Does nothing when no investor is selected. On success it shows the snackbar and then fetches
     * again, so loading turns back on until the new summary arrives.
     */
    fun deleteAccountAggOthersData(id: Int) {
        if (useCase.selectedInvestorID != null) {
            collectResult(
                repository.deleteAccountAggregatorOthersData(
                    id,
                    useCase.selectedInvestorID!!
                ),
                onSuccess = {
                    emitEvent(AccountAggOthersPageEvent.ShowSuccessSnackBar("Investment Deleted Successfully"))
                    getAccountAggOthersSummaryData(sortType)
                },
                onError = {
                    handleError(it)
                },
                onLoading = {
                    updateProcessingState()
                })
        }
    }

    fun getAccountAggOthersSummaryData(type: MFSortOption) {
        if (useCase.selectedInvestorID != null) {
            // Stored before the request, so the option is kept for later re-fetches even if this
            // fetch fails.
            this.sortType = type
            collectResult(
                repository.fetchAccountAggregatorOthersSummary(useCase.selectedInvestorID!!),
                onSuccess = {
                    updateAccountAggOthersData(it)
                },
                onError = {
                    handleError(it)
                },
                onLoading = {
                    updateProcessingState()
                })
        }
    }


    /**
     * Clears loading first, so the spinner stops whichever message is chosen below.
     */
    fun handleError(exception: Throwable) {
        val errorMessage = "Error Occurred"
        _accountAggOthersData.update {
            it.copy(loading = false)
        }

        when {
            // A ClientError with an empty errorList skips this branch and falls to else, which
            // shows exception.message or "Error Occurred". A first entry with a null desc also
            // shows "Error Occurred".
            exception is MFNetworkError.ClientError && exception.errorList.isNotEmpty() -> {
                emitEvent(
                    AccountAggOthersPageEvent.ShowSnackBar(
                        exception.errorList.first().desc ?: errorMessage
                    )
                )
            }

            exception is MFNetworkError.NetworkError -> {
                emitEvent(
                    AccountAggOthersPageEvent.ShowSnackBar(
                        exception.errorMessage()
                    )
                )

            }

            else -> {
                emitEvent(
                    AccountAggOthersPageEvent.ShowSnackBar(
                        exception.message ?: errorMessage
                    )
                )
            }
        }

    }

    /**
     * Only the list is replaced here. Neither loading nor sortType changes, so a delete's re-fetch
     * sorts by the option from the last getAccountAggOthersSummaryData call, not by sortBy.
     */
    fun sortOthersList(sortBy: MFSortOption, orderType: AccountAggSortOrderType) {
        sortModel?.updateSortOption(sortBy, orderType)
        when (val sorted = sortModel?.getSortedResponse()) {
            is AccountAggResponse.Other -> {
                _accountAggOthersData.update {
                    it.copy(othersDataResponse = sorted.response)
                }
            }

            else -> {}
        }
    }

}
