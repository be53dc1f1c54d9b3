/*
 * Backs the basket screens: it loads, sorts, creates, updates, deletes and buys baskets through
 * the equity repository, and relays live prices and market depth from a web socket. Each one-shot
 * request follows one pattern: the repository LiveData is added as a source to a MediatorLiveData
 * field, and the callback posts either the object or the failure to failureLiveData. The callback
 * then removes the source, so each call is handled once. The socket methods do nothing useful
 * until the repository reports the socket as acknowledged. Until then, they start the socket and
 * return, so callers must subscribe again later.
 */
package com.elsavo.equity.scenes.features.baskets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.elsavo.equity.scenes.model.BasketBuy
import com.elsavo.equity.scenes.model.Baskets
import com.elsavo.equity.scenes.model.DDPIStatus
import com.elsavo.equity.scenes.model.MarketDepthData
import com.elsavo.equity.scenes.model.SimpleData
import com.elsavo.equity.scenes.model.Symbol
import com.elsavo.equity.scenes.model.SymbolInfo
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.equity.scenes.model.WebSocketData
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.network.CommonViewModel
import java.util.Locale

class EquityBasketsViewModel : CommonViewModel() {

    /**
     * Receives the list from getBaskets, sorted by name or in server order depending on
     * basketType.
     */
    private val mediatorLiveData = MediatorLiveData<List<Baskets>>()
    /**
     * Cleared to null by clearDeleteBasketState, which replaces the last delete result held for
     * observers.
     */
    private val deleteCustomBasketLiveData = MediatorLiveData<SimpleData?>()
    private val repo = Injection.equityRepository
    private val _symbolMarketDepthLiveData = MediatorLiveData<SymbolMarketDepth?>()
    private val recommendedBasketInfo = MediatorLiveData<List<BasketBuy>>()
    /**
     * Shared by putBasket and postBasket, so a value here does not show which of the two calls
     * produced it.
     */
    private val customBasketPostLiveData = MediatorLiveData<Baskets?>()
    private val _webSocketMarketDepthLiveData = MediatorLiveData<List<MarketDepthData>?>()
    /**
     * getBaskets checks this field, not its own type argument, so it must be set before loading.
     * Any value other than "RECOMMENDED" makes a non-empty result sorted by name.
     */
    var basketType = "RECOMMENDED"
    val deleteCustomBasket: LiveData<SimpleData?> = deleteCustomBasketLiveData

    /**
     * Wraps one map in a list and leaves out "product" when it is null. For example, ("b1", null,
     * 5, "CUSTOM") gives [{id=b1, quantity=5, type=CUSTOM}].
     */
    private fun getBasketBuyRequest(
        id: String,
        product: String?,
        quantity: Int,
        basketType: String
    ): ArrayList<HashMap<String, Any>> {
        val request = ArrayList<HashMap<String, Any>>()
        val basketBuy = HashMap<String, Any>(0)
        basketBuy["id"] = id
        product?.let {
            basketBuy["product"] = it
        }
        basketBuy["quantity"] = quantity
        basketBuy["type"] = basketType
        request.add(basketBuy)
        return request
    }

    fun isDDDPIActive(): Boolean {
        // Returns false when the profile, the investor or the status is missing.
        return getDDDPIStatus()?.equals(DDPIStatus.Active.statusName) ?: false
    }

    private fun getDDDPIStatus(): String? {
        // Uses the investor at selectedInvestorIndex, or index 0 when that is null. getOrNull
        // yields null for an index out of range, such as index 3 with two investors.
        return getUserProfile()?.equityInvestors?.getOrNull(
            getUserProfile()?.selectedInvestorIndex ?: 0
        )?.ddpiStatus?.statusName
    }

    private fun performSort(basketList: List<Baskets>) {
        // Lowercasing with the default locale makes the order case-insensitive, so "beta", "Alpha"
        // becomes "Alpha", "beta". sortedWith is stable, so names that compare equal keep their
        // order.
        val sortedList =
            basketList.sortedWith(Comparator { basketListA, basketListB ->
                compareValues(
                    basketListA.name.lowercase(Locale.getDefault()),
                    basketListB.name.lowercase(Locale.getDefault())
                )
            })
        mediatorLiveData.postValue(sortedList)
    }

    fun getBasketsLiveData(): LiveData<List<Baskets>> = mediatorLiveData

    fun getBaskets(type: String) {
        // A new source is added on every call, and each one is dropped after its first emission.
        val repository = repo.getBaskets(type)
        mediatorLiveData.addSource(repository) { response ->
            if (null != response.obj) {
                // Only non-recommended baskets are sorted by name
                if (!response.obj.isNullOrEmpty() && this.basketType != "RECOMMENDED") {
                    performSort(response.obj)
                } else
                    mediatorLiveData.postValue(response.obj)
            } else {
                failureLiveData.postValue(response.failure)
            }
            // Later emissions from this repository LiveData are ignored once the first response is
            // handled.
            mediatorLiveData.removeSource(repository)
        }
    }

    fun getPostBuyBasket(): LiveData<List<BasketBuy>> = recommendedBasketInfo

    fun postBasketBuy(id: String, product: String?, quantity: Int, basketType: String) {
        val request = getBasketBuyRequest(id, product, quantity, basketType)
        val repository = repo.postBasketBuy(request)
        recommendedBasketInfo.addSource(repository) {
            if (null != it.obj) {
                recommendedBasketInfo.postValue(it.obj)
            } else {
                failureLiveData.postValue(it.failure)
            }
            recommendedBasketInfo.removeSource(repository)
        }
    }

    fun getPostCustomBasket(): LiveData<Baskets?> = customBasketPostLiveData

    fun getSymbolInfo(
        exchange: String,
        symbol: String,
        segment: EQSegment
    ): MediatorLiveData<SymbolInfo?> {
        // Unlike the other requests, this creates a fresh MediatorLiveData per call, so each
        // caller observes only its own result.
        val scripInfoLiveData = MediatorLiveData<SymbolInfo?>()
        val getSymbolInfo = repo.fetchSymbolInfo(exchange, symbol, segment)
        scripInfoLiveData.addSource(getSymbolInfo) {
            if (it.obj != null) {
                scripInfoLiveData.postValue(it.obj)
            } else {
                // Every failure except a gateway timeout is reported with code 10
                if (it.failure?.code != 504)
                    // This changes the failure object in place; a 500, for example, is reported as
                    // 10.
                    it.failure?.code = 10
                // Assigning value instead of postValue requires this callback to run on the main
                // thread, which LiveData observers do.
                failureLiveData.value = it.failure
            }
            scripInfoLiveData.removeSource(getSymbolInfo)
        }
        return scripInfoLiveData
    }

    fun getSymbolMarketDepthLiveData(): LiveData<SymbolMarketDepth?> = _symbolMarketDepthLiveData

    fun getSymbolMarketDepth(
        exchange: String,
        symbol: String,
        segment: EQSegment,
        isChecked: Boolean
    ) {
        // An empty exchange sends no request, so observers receive nothing.
        if (exchange.isEmpty())
            return
        val marketDepthLiveData = repo.getSymbolMarketDepth(exchange, symbol, segment)
        _symbolMarketDepthLiveData.addSource(marketDepthLiveData) {
            if (it.obj != null) {
                // The caller's isChecked flag is stored on the result before posting, so observers
                // get it together with the depth data.
                it.obj.apply {
                    this.isChecked = isChecked
                }
                _symbolMarketDepthLiveData.postValue(it.obj)
            } else {
                failureLiveData.value = it.failure
            }
            _symbolMarketDepthLiveData.removeSource(marketDepthLiveData)
        }
    }

    fun getWebSocketMarketDepthLiveData(): LiveData<List<MarketDepthData>?> =
        _webSocketMarketDepthLiveData

    /**
     * Finds the first symbol whose scripCode matches the tick's token, ignoring case, and updates
     * it in place. Returns its index, or -1 when no symbol matches. A zero price, empty fields and
     * an "NA" time are skipped.
     */
    private fun updateList(scripList: List<Symbol>, socketData: WebSocketData): Int {
        // Fields are written into the Symbol objects of the caller's list, so the list passed to
        // subscribeBasketsSymbols sees the changes.
        for (i in scripList.indices) {
            if (scripList[i].scripCode.equals(socketData.scripToken, ignoreCase = true)) {
                // A zero price is treated as missing and keeps the previous value.
                if (socketData.lastTradePrice != 0.0) {
                    scripList[i].lastTradedPrice = socketData.lastTradePrice
                }
                if (!socketData.lastTradeQuantity.isNullOrEmpty()) {
                    scripList[i].lastTradedQuantity = socketData.lastTradeQuantity
                }
                if (!socketData.lastUpdateTime.isNullOrEmpty() && socketData.lastUpdateTime != "NA") {
                    scripList[i].lastTradedTime = socketData.lastUpdateTime
                }
                if (!socketData.openInterest.isNullOrEmpty()) {
                    scripList[i].openInterest = socketData.openInterest
                }
                if (!socketData.volume.isNullOrEmpty()) {
                    scripList[i].volume = socketData.volume
                }
                return i
            }
        }
        return -1
    }

    fun subscribeBasketsSymbols(basketSymbols: List<Symbol>): LiveData<Pair<Int, List<Symbol>>> {
        val liveData = MediatorLiveData<Pair<Int, List<Symbol>>>()
        // The returned LiveData never posts in this case; the caller must subscribe again after
        // the socket is acknowledged.
        if (!repo.isWebSocketAcknowledged) {
            repo.initWebSocket(false)
            return liveData
        }
        // An empty list neither subscribes nor installs a callback.
        if (basketSymbols.isEmpty()) {
            return liveData
        } else {
            repo.subscribeWebSocketForBasketsSymbols(basketSymbols)
            var updatedIndex: Int
            // The callback captures basketSymbols and the returned liveData, so every later tick
            // is matched against this same list.
            repo.setWebSocketDataCallback {
                if (basketSymbols.isNotEmpty()) {
                    for (webSocketData in it) {
                        updatedIndex = updateList(
                            basketSymbols,
                            webSocketData
                        )
                        // updateList returns either -1 or a valid index, so only the -1 check
                        // filters anything. A tick for the third symbol posts Pair(2, list). Ticks
                        // posted quickly in a row can merge, leaving observers only the last pair.
                        if (updatedIndex < basketSymbols.size) {
                            if (updatedIndex > -1) {
                                liveData.postValue(Pair(updatedIndex, basketSymbols))
                            }
                        }
                        // Every tick is forwarded here, matched or not.
                        singleWebSocketLiveData.postValue(webSocketData)
                    }
                }
            }

            return liveData
        }
    }

    /**
     * Initialised during construction, before any socket callback can post to it.
     */
    private val singleWebSocketLiveData: MutableLiveData<WebSocketData?> = MutableLiveData()

    fun getSingleWebSocketObserver(): LiveData<WebSocketData?> {
        return singleWebSocketLiveData
    }

    fun subscribeForMarketDepth(scripCode: String, exchange: String?, segment: EQSegment?) {
        // Same acknowledgement rule as subscribeBasketsSymbols: the socket is started and nothing
        // is subscribed.
        if (!repo.isWebSocketAcknowledged) {
            repo.initWebSocket(false)
            return
        }
        // A null segment skips the subscription but still sets the token and the observer below.
        segment?.let {
            repo.subscribeWebSocketForMarketDepth(
                scripCode,
                exchange,
                segment
            )
        }
        repo.setMarketDepthScripToken(scripCode)
        val marketDepthModel = repo.getWebSocketMarketDepthObserver()
        // Removing first lets repeated calls re-add the same source. MediatorLiveData throws if a
        // source is added again with a different observer, and each call makes a new lambda.
        _webSocketMarketDepthLiveData.removeSource(marketDepthModel)
        _webSocketMarketDepthLiveData.addSource(marketDepthModel) {
            // Null depth updates are dropped, so observers keep the last non-null list.
            if (it != null) {
                _webSocketMarketDepthLiveData.postValue(it)
            }
        }
    }

    fun clearDeleteBasketState() {
        deleteCustomBasketLiveData.postValue(null)
    }

    fun getClientId(): String {
        return repo.getClientId()
    }

    fun deleteBasket(id: String) {
        // The delete request carries the basket id and the client id from the repository.
        val basket = HashMap<String, String>()
        basket["id"] = id
        basket["clientId"] = repo.getClientId()
        val basketInfo = repo.deleteBasket(basket)

        deleteCustomBasketLiveData.addSource(basketInfo) {
            if (null != it.obj)
                deleteCustomBasketLiveData.postValue(it.obj)
            else
                failureLiveData.postValue(it.failure)
            deleteCustomBasketLiveData.removeSource(basketInfo)
        }
    }

    /**
     * Its result goes to customBasketPostLiveData, the same target as postBasket.
     */
    fun putBasket(data: Baskets) {
        val basketInfo = repo.putBasket(data)
        customBasketPostLiveData.addSource(basketInfo) {
            if (null != it.obj)
                customBasketPostLiveData.postValue(it.obj)
            else
                failureLiveData.postValue(it.failure)
            customBasketPostLiveData.removeSource(basketInfo)
        }
    }

    /**
     * Stops the repository from delivering ticks to the callback set in subscribeBasketsSymbols.
     */
    fun removeWebSocketDataCallback() {
        repo.removeWebSocketDataCallback()
    }

    fun getUserProfile(): UserProfile? {
        return repo.getCachedUserProfile()
    }

    /**
     * Its result goes to customBasketPostLiveData, the same target as putBasket.
     */
    fun postBasket(basket: Baskets) {
        val data = repo.postBasket(basket)
        customBasketPostLiveData.addSource(data) {
            if (null != it.obj)
                customBasketPostLiveData.postValue(it.obj)
            else
                failureLiveData.postValue(it.failure)
            customBasketPostLiveData.removeSource(data)
        }
    }
}
