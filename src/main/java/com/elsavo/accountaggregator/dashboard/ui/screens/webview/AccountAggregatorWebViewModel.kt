/*
 * Drives the account aggregator registration screen by asking the repository to start registration
 * for the investor selected in the use case. The request's result stream passes through
 * collectResult, whose loading, success and error callbacks update one StateFlow holding a loading
 * flag and the registration response. Failures become one-off snackbar events on a SharedFlow. A
 * response reaches the state only when it has a non-empty redirect URL. A missing body, an empty
 * URL or a thrown error clears loading and emits a snackbar message, and a missing investor ID
 * only emits one.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorStatus
import com.elsavo.accountaggregator.dashboard.data.repository.AccountAggregatorRepository
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorClass
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorUseCase
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountAggregatorWebViewModel(
    private val repo: AccountAggregatorRepository,
    private val useCase: AccountAggregatorUseCase
) : ViewModel() {

    /**
     * Every write goes through update with copy, so fields that are not named keep their earlier
     * values.
     */
    private val _resultState =
        MutableStateFlow(AccountAggregatorClass.AccountAggregatorDataClass())
    val resultState: StateFlow<AccountAggregatorClass.AccountAggregatorDataClass> =
        _resultState.asStateFlow()

    /**
     * With the default replay of zero, an event emitted while nothing is collecting is dropped and
     * is not kept for a later collector.
     */
    private val _eventFlow: MutableSharedFlow<AccountAggregatorClass.AccountAggregatorPageEvent> =
        MutableSharedFlow()
    val eventFlow: SharedFlow<AccountAggregatorClass.AccountAggregatorPageEvent> = _eventFlow


    /**
     * Collects on the IO dispatcher, so onLoading runs there when collection starts, while Success
     * and Error switch to Main. An exception thrown upstream goes to onError through catch on the
     * IO dispatcher and ends collection.
     */
    private fun <T> collectResult(
        flow: Flow<FIDataState<T>>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onLoading: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            flow
                .onStart { onLoading() }
                .catch { exception -> onError(exception) }
                .collect { state ->
                    when (state) {
                        is FIDataState.Success -> withContext(Dispatchers.Main) {
                            onSuccess(state.data)
                        }

                        is FIDataState.Error -> withContext(Dispatchers.Main) {
                            onError(state.error)
                        }

                        FIDataState.Loading -> {
                            // Ignore
                        }
                    }
                }
        }
    }

    /**
     * Wraps the suspending emit in a coroutine so the non-suspending error paths can send events.
     */
    private fun emitEvent(event: AccountAggregatorClass.AccountAggregatorPageEvent) {
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }

    private val DEFAULT_ERROR_MESSAGE = "Error Occurred"

    /**
     * Uses the first desc of a non-empty ClientError list, a NetworkError's errorMessage(), or
     * else the throwable's message, and falls back to DEFAULT_ERROR_MESSAGE when a desc or message
     * is null; a ClientError with an empty list takes the last branch.
     */
    private fun handleError(exception: Throwable) {
        when {
            exception is MFNetworkError.ClientError && exception.errorList.isNotEmpty() -> {
                emitEvent(
                    AccountAggregatorClass.AccountAggregatorPageEvent.ShowSnackBar(
                        exception.errorList.first().desc ?: DEFAULT_ERROR_MESSAGE
                    )
                )
            }

            exception is MFNetworkError.NetworkError -> {
                emitEvent(
                    AccountAggregatorClass.AccountAggregatorPageEvent.ShowSnackBar(
                        exception.errorMessage()
                    )
                )
            }

            else -> {
                emitEvent(
                    AccountAggregatorClass.AccountAggregatorPageEvent.ShowSnackBar(
                        exception.message ?: DEFAULT_ERROR_MESSAGE
                    )
                )
            }
        }
    }

    private fun updateData(data: AccountAggregatorStatus) {
        // Only a non-empty redirect URL reaches the UI state; otherwise loading is cleared and a
        // snackbar event is emitted.
        if (!data.redirectUrl.isNullOrEmpty())
            _resultState.update {
                it.copy(
                    loading = false,
                    initiateAccAggResponse = data
                )
            }
        else {
            updateLoading(false)
            handleError(Throwable("redirection URL is Empty"))
        }
    }

    private fun updateLoading(state: Boolean) {
        // Clearing initiateAccAggResponse means a new load hides any earlier result.
        _resultState.update {
            it.copy(
                loading = state,
                initiateAccAggResponse = null
            )
        }
    }


    /**
     * Needs useCase.selectedInvestorID to be set; when it is null, no request is made and only a
     * snackbar event is emitted.
     */
    fun initiateAccountAggRegisteration() {
        val selectedInvestorID = useCase.selectedInvestorID
        if (selectedInvestorID != null) {
            // Callbacks are passed in order success, error, loading. A Success with null data
            // clears loading and is reported with the default message.
            collectResult(
                repo.initiateAccountAggRegisteration(selectedInvestorID),
                { data ->
                    data.data?.let { updateData(it) }
                        ?: run { updateLoading(false); handleError(Throwable(DEFAULT_ERROR_MESSAGE)) }
                },
                { exception -> updateLoading(false); handleError(exception) },
                { updateLoading(true) }
            )
        } else
            handleError(Throwable("investor ID Cannot be empty "))

    }


}
