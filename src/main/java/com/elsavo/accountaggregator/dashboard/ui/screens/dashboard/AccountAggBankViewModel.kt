/*
 * Loads the bank deposit summary for the use case's selected investor and exposes it as a
 * StateFlow the UI observes. getAccountAggBankData passes the repository flow to collectResult,
 * which collects it on the IO dispatcher and sends each emission to a loading, success or error
 * callback. All three callbacks update the one BankDataClass state: loading sets the flag, success
 * clears it and stores the response, and error only clears it.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggBanksDepositResponse
import com.elsavo.accountaggregator.dashboard.data.repository.AccountAggregatorRepository
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorUseCase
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

class AccountAggBankViewModel constructor(private val useCase: AccountAggregatorUseCase, private  val repository: AccountAggregatorRepository) : ViewModel() {
    /**
     * The state starts with loading false and no response, so observers see an empty idle state
     * until the first fetch.
     */
    private val _accountAggBankData =
        MutableStateFlow(AccountAggBankDetailClass.BankDataClass())
    val accountAggBankData: StateFlow<AccountAggBankDetailClass.BankDataClass> = _accountAggBankData

    private val _eventFlow = MutableStateFlow<FIDataState<Any>?>(null)
    private val eventFlow: StateFlow<FIDataState<Any>?> = _eventFlow

    @Suppress("UNUSED_ANONYMOUS_PARAMETER", "UNCHECKED_CAST")
    private fun <T> collectResult(
        flow: Flow<FIDataState<T>>,
        onSuccess: (value: T) -> Unit,
        onError: (e: Throwable) -> Unit,
        onLoading: () -> Unit
    ) {
        // Collection runs on IO, so onStart and Loading callbacks run on that thread, while
        // Success and Error switch to Main before calling back.
        viewModelScope.launch(Dispatchers.IO) {
            flow.onStart {
                onLoading()
            }.catch {
                // Exceptions thrown upstream end the collection here and reach onError on the IO
                // thread, unlike Error values, which are handed over on Main.
                onError(it)
            }.collect { value: FIDataState<T> ->
                when (value) {
                    is FIDataState.Success -> {
                        withContext(Dispatchers.Main) {
                            onSuccess(value.data)
                        }
                    }

                    is FIDataState.Error -> {
                        withContext(Dispatchers.Main) {
                            onError(value.error as Throwable)
                        }
                    }

                    is FIDataState.Loading -> {
                        onLoading()
                    }
                }
            }
        }
    }



    //Start fetching Bank Details Summary
    private fun updateAccountAggBankData(data: AccountAggBanksDepositResponse){
        // update applies the copy atomically and retries on conflict, so callbacks from the IO and
        // Main threads do not overwrite each other's changes.
        _accountAggBankData.update {
            it.copy(
                loading = false,
                bankDataResponse = data.data
            )
        }
    }
    /**
     * Only the flag changes, so a previous response stays visible while a refresh runs.
     */
    private fun updateProcessingState(){
        _accountAggBankData.update {
            it.copy(
                loading = true
            )
        }
    }


    fun getAccountAggBankData(){
        // With no selected investor nothing is fetched and the state is left as it was.
        if(useCase.selectedInvestorID != null) {
             // On error the loading flag is cleared and the existing data is kept.
             collectResult(repository.fetchAccountAggregatorBankDepositSummary(useCase.selectedInvestorID!!),
                 { updateAccountAggBankData(it) },
                 { _accountAggBankData.update { state -> state.copy(loading = false) } },
                 {updateProcessingState()})
        }
    }
    //End fetching Bank details
}
