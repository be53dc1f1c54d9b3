/*
 * Fetches MTF transaction history for a symbol and exchange on viewModelScope and turns the
 * repository's NetworkResponse into one of two LiveData streams: the history list on success, or a
 * message string for any error variant. Screens observe mtfHistoryLiveData and snackBarError, and
 * postValue lets results arrive from the coroutine.
 */
package com.elsavo.equity.scenes.mtf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.elsavo.equity.scenes.model.EQMTFTransactionHistory
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.EQMTFTransactionHistoryResponse
import com.elsavo.equity.service.network.CommonViewModel
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.launch

class MTFTransactionHistoryViewModel : CommonViewModel() {
    private val repo = Injection.equityRepository
    /**
     * Holds the latest successful result; each new fetch replaces the list rather than adding to
     * it.
     */
    private val _mtfHistoryLiveData = MutableLiveData<List<EQMTFTransactionHistory>>()
    private val _snackBarError = MutableLiveData<String>()
    val mtfHistoryLiveData: LiveData<List<EQMTFTransactionHistory>>
        get() = _mtfHistoryLiveData

    val snackBarError: LiveData<String>
        get() = _snackBarError

    fun fetchMTFTransactionHistory(symbol: String, exchange: String) {
        try {
            viewModelScope.launch {
                // Each of the four NetworkResponse variants posts exactly once: ApiError and
                // NetworkError bodies go out as strings, and Failure uses errorMessage().
                when (val onResult = repo.fetchMTFTransactionHistory(symbol, exchange)) {
                    is NetworkResponse.Success -> _mtfHistoryLiveData.postValue(onResult.body.data)
                    is NetworkResponse.ApiError -> _snackBarError.postValue(onResult.body as String)
                    is NetworkResponse.NetworkError -> _snackBarError.postValue(onResult.body as String)
                    is NetworkResponse.Failure -> _snackBarError.postValue(onResult.body.errorMessage())
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }
}
