/*
 * Loads FAQ entries through the repository and exposes them, with a loading flag, as one state
 * object on accountAggSummary. fetchFAQ hands the repository flow to collectResult, which collects
 * it off the main thread and sends each collected FIDataState to success, error or loading
 * callbacks on the main dispatcher. Every callback rewrites the shared state with update, so
 * loading turns true when collection starts and false once data or an error arrives.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.faq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggFAQResponse
import com.elsavo.accountaggregator.dashboard.data.repository.AccountAggInjection
import com.elsavo.accountaggregator.dashboard.data.repository.AccountAggregatorRepository
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorClass.AccountAggregatorDataClass
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class AccountAggFaqViewModel : ViewModel() {

    private val repository: AccountAggregatorRepository = AccountAggInjection.getAccountAggRepository()

    private val _accountAggSummary = MutableStateFlow(AccountAggregatorDataClass())
    /**
     * Exposed under the read-only SharedFlow type so only this class can change the state; being a
     * StateFlow underneath, new collectors get the latest value at once.
     */
    val accountAggSummary: SharedFlow<AccountAggregatorDataClass> = _accountAggSummary

    private fun <T> collectResult(
        flow: Flow<FIDataState<T>>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onLoading: () -> Unit
    ) {
        // Launched in viewModelScope, so collection is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // onStart runs before the first emission, so loading is set even if the repository
            // emits nothing; catch only sees exceptions thrown upstream of it.
            flow
                .onStart { onLoading() }
                .catch { onError(it) }
                .collect { state ->
                    when (state) {
                        is FIDataState.Success -> withContext(Dispatchers.Main) {
                            onSuccess(state.data)
                        }

                        is FIDataState.Error -> withContext(Dispatchers.Main) {
                            onError(state.error)
                        }

                        FIDataState.Loading -> withContext(Dispatchers.Main) { onLoading() }
                    }
                }
        }
    }


    private fun handleError(exception: Throwable) {
        // Clearing loading comes first, so every error path ends the loading state while
        // faqResponse keeps its previous value.
        _accountAggSummary.update { current -> current.copy(loading = false) }
        if(exception is MFNetworkError.ClientError) {
            if(exception.errorList.isNotEmpty()) {
                val message = exception.errorList.first().desc
                return
            }
        }
        if(exception is MFNetworkError.NetworkError)
        {
            return
        }
    }


    private fun updateAccountAggFAQ(data: List<AccountAggFAQResponse>) {
        // update applies the copy atomically, so concurrent callbacks cannot lose each other's
        // fields.
        _accountAggSummary.update { current ->
            current.copy(faqResponse = data, loading = false)
        }
    }


    private fun updateLoading() {
        _accountAggSummary.update { current ->
            current.copy(loading = true)
        }
    }

    fun fetchFAQ(isFromFIP: Boolean) {
        collectResult(
            repository.getOrFetchAccountAggFaqResponse(
                isFromFIP
            ),
            onSuccess = { data ->

                if (data.isNotNullAndEmpty()) {
                    data?.let {
                        updateAccountAggFAQ(it)
                    }
                } else
                    handleError(Exception("Error Occurred:List is Empty"))
            }, onError = { exception ->
                handleError(exception)
            },
            onLoading = {
                updateLoading()
            }
        )
    }
}
