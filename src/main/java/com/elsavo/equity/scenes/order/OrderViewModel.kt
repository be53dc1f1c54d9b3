/*
 * Holds order and cart state. postOrder and modifyOrder send an order map, which orderRequest can
 * build, to the repository and feed the result into one shared mediator. That mediator publishes
 * the order through getOrderListLiveData and then starts a cash-margin lookup for the order's
 * symbol and exchange. Failures go to failureLiveData. createCart runs in viewModelScope and posts
 * either cart data through getCart or an error message to _onError.
 */
package com.elsavo.equity.scenes.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.elsavo.equity.scenes.model.CashMargin
import com.elsavo.equity.scenes.model.EQCartData
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.Order
import com.elsavo.equity.scenes.model.Response
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.EQCreateCartResponse
import com.elsavo.equity.service.model.enumeration.EQCashFeature
import com.elsavo.equity.service.network.CommonViewModel
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.equity.service.network.request.EQCartRequest
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.network.request.MFAppInfo
import com.elsavo.utils.CrashlyticsUtils

import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.launch

class OrderViewModel : CommonViewModel() {

    private val repo: EquityRepository = Injection.equityRepository
    private val CONSTANT_ORDER = "_ORDER"
    private val userProfile = repo.getCachedUserProfile()
    val selectedInvestor = repo.getSelectedInvestor()
    val brokerages = repo.getBrokerageDetails()

    //    LiveData
    private val mediatorLiveData = MediatorLiveData<Order>()

    /**
     * Asks the repository for the cash margin of a symbol on an exchange. A returned margin is
     * only logged; a missing one posts the response failure to failureLiveData.
     */
    private fun fetchAvailableCashMargin(symbol: String?, exchange: String?) {
        val liveData = repo.fetchAvailableCashMargin(symbol, exchange)
        val mediatorLiveData = MediatorLiveData<CashMargin>()
        val observer = Observer<CashMargin> { }
        // A MediatorLiveData only observes its sources while it has an active observer, so this
        // empty forever-observer is what makes the source callback run.
        mediatorLiveData.observeForever(observer)
        mediatorLiveData.addSource(liveData) { response ->
            EquityLogger.d("OrderViewModel :", "response got")
            response.obj?.let { margin ->
                EquityLogger.d("OrderViewModel : fetch cash margin", margin)
            } ?: failureLiveData.postValue(response.failure)
            // Both are detached after the first response, so each call handles one result and the
            // local mediator stops listening.
            mediatorLiveData.removeSource(liveData)
            mediatorLiveData.removeObserver(observer)
        }
    }

    private val _cart = MutableLiveData<EQCartData>()
    private val _onError = MutableLiveData<String>()

    private fun getCartRequest(): EQCartRequest {
        val request = EQCartRequest(
            investorId = Utils.getUserDetails()?.investorId.toString(),
            appInfo = MFAppInfo(),
        )
        // Every cart request asks for a TransferIn cash feature with no amount.
        request.updateCashFeature(
            amount = null,
            cashFeature = EQCashFeature.TransferIn,
            clientId = Utils.getClientId(),
        )
        return request
    }

    private fun handleLiveData(liveData: LiveData<Response<Order, FailureResponse>>) {
        // This callback runs only while getOrderListLiveData is observed, because the shared
        // mediator needs an active observer before it pulls from its sources.
        mediatorLiveData.addSource(liveData) { response ->
            response.obj?.let { order ->
                mediatorLiveData.postValue(order)
                fetchAvailableCashMargin(order.symbol, order.exchange)
            } ?: failureLiveData.postValue(response.failure)
            // Dropping the source after its first value reports each post or modify request once
            // and lets many requests share this mediator.
            mediatorLiveData.removeSource(liveData)
        }
    }

    fun createCart() {
        viewModelScope.launch {
            try {
                val response = repo.createCart(getCartRequest())
                // Success and Failure bodies are cast to EQCreateCartResponse and the two error
                // kinds to String. A body of another type throws and lands in the catch below.
                when (response) {
                    is NetworkResponse.Success<*> -> _cart.postValue((response.body as EQCreateCartResponse).data)
                    is NetworkResponse.Failure<*> -> _onError.postValue((response.body as EQCreateCartResponse).errorMessage())
                    is NetworkResponse.ApiError<*> -> _onError.postValue(response.body as String)
                    is NetworkResponse.NetworkError<*> ->
                        _onError.postValue(response.body as String)

                }
            } catch (e: Exception) {
                // Exceptions are only logged here, so neither _cart nor _onError gets a value for
                // them.
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    fun getCart(): LiveData<EQCartData> {
        return _cart
    }

    fun getOrderListLiveData(): LiveData<Order> {
        return mediatorLiveData
    }

    fun modifyOrder(orderMap: Map<String, Any>) {
        handleLiveData(liveData = repo.modifyOrder(orderMap))
    }

    fun orderRequest(order: OrderInfo): HashMap<String, Any> {
        val orderMap = HashMap<String, Any>()
        orderMap["orderId"] = order.orderId
        orderMap["clientId"] = repo.getClientId()
        orderMap["symbol"] = order.symbol
        orderMap["scripCode"] = order.scripCode
        // The type gets a suffix, so for example LIMIT becomes LIMIT_ORDER.
        orderMap["orderType"] = order.orderType.plus(CONSTANT_ORDER)
        orderMap["transactionType"] = order.transactionType
        // Uppercasing uses a locale-neutral mapping.
        orderMap["product"] = order.product.uppercase(Locale.ROOT)
        orderMap["exchange"] = order.exchange
        orderMap["status"] = order.status
        orderMap["validity"] = order.validity.uppercase(Locale.ROOT)
        orderMap["quantity"] = order.quantity
        orderMap["price"] = order.price
        orderMap["limitPrice"] = order.limitPrice
        orderMap["stopLossPrice"] = order.stopLossPrice
        orderMap["triggerPrice"] = order.triggerPrice
        // Falls back to 0 when there are no user details or no portfolio id.
        orderMap["portfolioId"] = Utils.getUserDetails()?.portfolioId?.toInt() ?: 0
        orderMap["segment"] = order.segment?.value ?: ""
        // The check ignores case, so a segment of nfo or NFO leaves out disclosedQuantity. A null
        // segment keeps it, because equals with null returns false.
        if(!"NFO".equals(order.segment?.value,true)) {
            orderMap["disclosedQuantity"] = order.disclosedQuantity
        }
        return orderMap
    }


    fun postOrder(orderMap: Map<String, Any>) {
        handleLiveData(liveData = repo.postOrder(orderMap))
    }

}
