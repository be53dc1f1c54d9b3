/*
 * Runs IPO network calls in the view model's coroutine scope and turns each repository result into
 * an ApiResultEvents item on one shared flow that the screen collects. Each call emits a
 * loader-off event, then either a success event carrying the response or an error event. The
 * transaction and cancel calls first fetch an access token and pass it to the repository. Only the
 * transaction fetch emits a loader-on event before its request.
 */
package com.elsavo.equity.scenes.ipo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.equity.scenes.ipo.repository.IPOInjection
import com.elsavo.equity.service.model.IPOResponse
import com.elsavo.equity.service.model.IPOStockListResponse
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.ApiResultEvents
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class IPOListingScreenViewModel : ViewModel() {

    private val repo = IPOInjection.getIPORepository()

    //flow
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    /**
     * With no replay or buffer, emit suspends until every collector takes the event, and events
     * emitted while nothing collects are lost, so the screen must be collecting before any fetch
     * starts.
     */
    val sharedFlow = _sharedFlow.asSharedFlow()


    /*API Calling functions **/

    fun fetchIPOStockList() {
        viewModelScope.launch {
            when (val ipoStockList = repo.fetchIPOStockList()) {
                is MFResult.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    // The data is cast to IPOStockListResponse, so a result of any other type
                    // throws inside the coroutine.
                    _sharedFlow.emit(ApiResultEvents.SuccessWithIPOStockList(ipoStockList.data as IPOStockListResponse))
                }

                is MFResult.Failure -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(ApiResultEvents.ShowErrorObject(ipoStockList.error as MFNetworkError))
                }
            }
        }
    }

    fun fetchIPOTransactions() {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            val token = repo.fetchAccessToken()
            when (val ipoStockList = repo.fetchIPOTransaction(token)) {
                is MFResult.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(ApiResultEvents.SuccessWithIPOTransaction(ipoStockList.data))
                }

                is MFResult.Failure -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(ApiResultEvents.ShowErrorObject(ipoStockList.error as MFNetworkError))
                }
            }
        }
    }

    fun initiateIPOCancel(transactionID: String) {
        viewModelScope.launch {
            val token = repo.fetchAccessToken()
            // The transaction ID goes to the repository unchanged, together with the freshly
            // fetched token.
            when (val cancelIPO = repo.cancelIPO(token, transactionID)) {
                is MFResult.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(ApiResultEvents.SuccessWithIPOCancelTransaction(cancelIPO.data as IPOResponse))
                }

                is MFResult.Failure -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(ApiResultEvents.ShowErrorObject(cancelIPO.error as MFNetworkError))
                }
            }
        }
    }

}
