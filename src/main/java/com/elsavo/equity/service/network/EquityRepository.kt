/*
 * Sits between callers and three back ends: REST calls through equityApiContract, a local cache
 * through equityDBContract, and one OkHttp WebSocket that carries live quotes. Socket frames
 * arrive in onMessage and are decoded. A frame is first tested as the server acknowledgement; any
 * other frame is split by each entry's name field into depth, index and quote lists. These lists
 * are posted to LiveData or handed to registered callbacks. Subscriptions are sent as
 * "prefix|scripCode" channels and recorded in sets, so closeWebSocket can unsubscribe them before
 * closing. Most other methods forward to the API contract with the cached client id, and top-level
 * extensions convert nominee models between two model families.
 */
package com.elsavo.equity.service.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.elsavo.equity.scenes.common.EquityPrefWrapper
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.model.AccountStatusResponse
import com.elsavo.equity.scenes.model.Announcements
import com.elsavo.equity.scenes.model.AuthenticationResponse
import com.elsavo.equity.scenes.model.BasketBuy
import com.elsavo.equity.scenes.model.Baskets
import com.elsavo.equity.scenes.model.Cash
import com.elsavo.equity.scenes.model.CashMargin
import com.elsavo.equity.scenes.model.DDPIStatusResponse
import com.elsavo.equity.scenes.model.DeleteOrder
import com.elsavo.equity.scenes.model.EQBrokerage
import com.elsavo.equity.scenes.model.EQBrokerageDetail
import com.elsavo.equity.scenes.model.EQHeaders
import com.elsavo.equity.scenes.model.EQMarginProduct
import com.elsavo.equity.scenes.model.EQRequiredFund
import com.elsavo.equity.scenes.model.EQSearch
import com.elsavo.equity.scenes.model.EquityInvestor
import com.elsavo.equity.scenes.model.EquityInvestorDashboard
import com.elsavo.equity.scenes.model.EquityInvestors
import com.elsavo.equity.scenes.model.EquityTermsAndConditions
import com.elsavo.equity.scenes.model.ExchangeData
import com.elsavo.equity.scenes.model.ExchangeResponse
import com.elsavo.equity.scenes.model.ExitPositionResponse
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.FnoChainData
import com.elsavo.equity.scenes.model.FnoContract
import com.elsavo.equity.scenes.model.FnoContractInfo
import com.elsavo.equity.scenes.model.FnoExpiryDate
import com.elsavo.equity.scenes.model.FnoSpanCalculator
import com.elsavo.equity.scenes.model.HeaderBodyResponse
import com.elsavo.equity.scenes.model.MarketDepthData
import com.elsavo.equity.scenes.model.NomineeResponse
import com.elsavo.equity.scenes.model.Order
import com.elsavo.equity.scenes.model.PledgeHistory
import com.elsavo.equity.scenes.model.PledgeInfo
import com.elsavo.equity.scenes.model.PledgeRequestData
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.model.ProductConversion
import com.elsavo.equity.scenes.model.Recommendation
import com.elsavo.equity.scenes.model.Response
import com.elsavo.equity.scenes.model.ScripInfo
import com.elsavo.equity.scenes.model.SimpleData
import com.elsavo.equity.scenes.model.SquareoffRequest
import com.elsavo.equity.scenes.model.Symbol
import com.elsavo.equity.scenes.model.SymbolInfo
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.scenes.model.TermsAndCondition
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.scenes.model.TransactionHistory
import com.elsavo.equity.scenes.model.UnPledge
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.equity.scenes.model.UtilizedCashMargin
import com.elsavo.equity.scenes.model.ValuationCalculator
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.scenes.model.WatchListName
import com.elsavo.equity.scenes.model.WatchListPost
import com.elsavo.equity.scenes.model.WatchListView
import com.elsavo.equity.scenes.model.WebSocketAcknowledge
import com.elsavo.equity.scenes.model.WebSocketData
import com.elsavo.equity.scenes.model.WebSocketRequestData
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.database.EquityDBContract
import com.elsavo.equity.service.model.AnnouncementFileResponse
import com.elsavo.equity.service.model.CancelOrderRequest
import com.elsavo.equity.service.model.CancelUnPledge
import com.elsavo.equity.service.model.DeleteWatchListRequest
import com.elsavo.equity.service.model.EQCreateCartResponse
import com.elsavo.equity.service.model.EQCreateStockSIPResponse
import com.elsavo.equity.service.model.EQDeleteStockSIPResponse
import com.elsavo.equity.service.model.EQEligibleScrips
import com.elsavo.equity.service.model.EQGenerateTPinResponse
import com.elsavo.equity.service.model.EQInvestorNomineeResponse
import com.elsavo.equity.service.model.EQMTFTransactionHistoryResponse
import com.elsavo.equity.service.model.EQMarketHolidayRequest
import com.elsavo.equity.service.model.EQMarketHolidayResponse
import com.elsavo.equity.service.model.EQStockSIPCreateRequest
import com.elsavo.equity.service.model.EQStockSIPListResponse
import com.elsavo.equity.service.model.EQSymbolInfoResponse
import com.elsavo.equity.service.model.EQTPINAuthorizationResponse
import com.elsavo.equity.service.model.EQTPINAuthorizationStatusResponse
import com.elsavo.equity.service.model.SimpleDataResponse
import com.elsavo.equity.service.model.WatchListDeleteResponse
import com.elsavo.equity.service.model.WatchListNameResponse
import com.elsavo.equity.service.model.WatchListRenameRequest
import com.elsavo.equity.service.model.WatchListRenameResponse
import com.elsavo.equity.service.model.enumeration.EQMarketHoliday
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.model.enumeration.EQStockSIP
import com.elsavo.equity.service.network.request.AccountStatusRequest
import com.elsavo.equity.service.network.request.EQCartRequest
import com.elsavo.equity.service.network.request.EQSymbolInfoRequest
import com.elsavo.equity.service.network.request.EQTPINAuthorizeRequest
import com.elsavo.equity.service.network.request.ExchangeRequest
import com.elsavo.equity.service.network.request.GetNomineeRequest
import com.elsavo.equity.service.network.request.NomineeRequest
import com.elsavo.equity.service.network.request.PledgeHistoryRequest
import com.elsavo.equity.service.network.request.PledgeInfoRequest
import com.elsavo.equity.service.network.request.PledgeRequest
import com.elsavo.equity.service.network.request.PortfolioReviewRequest
import com.elsavo.equity.service.network.request.UnpledgeRequest
import com.elsavo.equity.service.webscoket.EquityWebSocketListener
import com.elsavo.equity.utils.DispatchGroup
import com.elsavo.equity.utils.EquityConstant
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.Advisor
import com.elsavo.mutualfund.services.model.MFNotificationChannel
import com.elsavo.mutualfund.services.network.request.MFNotificationChannelSubscriptionRequest
import com.elsavo.mutualfund.services.network.response.MFNotificationChannelSubscriptionResponse
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.response.OBAddressInfoRes
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Stack
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import com.elsavo.equity.scenes.model.Investor
import com.elsavo.equity.scenes.model.Nominee
import com.elsavo.equity.scenes.model.ProfileNominee
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FIProcessType
import com.elsavo.mutualfund.services.network.response.AddNominee
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.services.network.response.Investors
import com.elsavo.network.model.enumeration.OBInvestorGender
import com.elsavo.network.model.request.OBInvestorAddressInfo
import com.elsavo.network.model.request.OBInvestorGuardianInfo
import com.elsavo.network.model.request.OBInvestorNomineeInfo
import com.elsavo.network.model.request.newNominee.OBNewNomineeRequest
import com.elsavo.network.model.request.newNominee.OptInOptOut
import com.elsavo.network.model.response.newNominee.AddressNew
import com.elsavo.network.model.response.newNominee.Guardian
import com.elsavo.network.model.response.newNominee.NomineeNew

/**
 * Implements the socket listener so that EquityWebSocketListener, created in initWebSocket with
 * this instance, routes open, message, failure and close events back here. The connection, the
 * subscription sets and the callbacks belong to each instance, so a second instance would open and
 * track its own socket.
 */
open class EquityRepository(private val equityApiContract: EquityApiContract, private val equityDBContract: EquityDBContract) : EquityWebSocketListener.SocketListener {

    /**
     * Built by initWebSocket. closeWebSocket shuts down its dispatcher executor before dropping
     * it, while clearObjects only sets it to null.
     */
    private var okhttp: OkHttpClient? = null
    /**
     * A null value is what makes initWebSocket(false) create a connection. Every send goes through
     * ?., so subscribe calls made while this is null send nothing, although the channel is still
     * recorded in the subscription sets.
     */
    private var webSocket: WebSocket? = null
    /**
     * Receives only quote entries whose scripToken equals singleScripToken. postValue is used
     * because the socket delivers frames off the main thread.
     */
    private val webSocketLiveData: MutableLiveData<List<WebSocketData>> = MutableLiveData()
    /**
     * Receives every entry named "if", with no token filtering.
     */
    private val webSocketExchangeLiveData: MutableLiveData<List<WebSocketData>> = MutableLiveData()
    /**
     * Receives depth entries whose scripCode equals marketDepthScripToken.
     */
    private val webSocketMarketDepthLiveData: MutableLiveData<List<MarketDepthData>> = MutableLiveData()
    /**
     * Turns true only after the server answers with acknowledge "ok" and message "connected".
     * onFailure, onClose, closeWebSocket and clearObjects reset it. The private setter lets
     * callers read it but not change it.
     */
    var isWebSocketAcknowledged = false
        private set
    /**
     * Only the callback on top of the stack receives quote lists. Pushing a newer callback hides
     * the older one until removeWebSocketDataCallback pops it, and clearWebSocketDataCallbackStack
     * drops them all.
     */
    private var webSocketDataCallbackStack = Stack<(webSocketList: List<WebSocketData>) -> Unit>()
    /**
     * A single slot, not a stack: a new assignment replaces the previous callback. It is invoked
     * in addition to the stack top for every quote list.
     */
    private var webSocketDataCallbackTransaction: ((webSocketList: List<WebSocketData>) -> Unit)? = null
    /**
     * Holds raw scrip codes already subscribed through the single and watchlist paths. It is
     * emptied by clearObjects and closeWebSocket.
     */
    private val hashSet: HashSet<String> = HashSet()

    /**
     * Holds full "prefix|scripCode" channel names for each market-watch request that
     * getWebSocketRequestObject builds, so unsubscribeMarketWatch can send one "umw" per channel.
     * Being a set, repeated subscriptions to one channel collapse into one entry. Additions and
     * the unsubscribe loop both synchronize on this set.
     */
    private val marketWatchSubscriptions: HashSet<String> = HashSet()
    /**
     * Holds the channel names from getWebSocketRequestForMarketDepth, which unsubscribeMarketDepth
     * replays as "udp" requests. Unlike the market-watch set, access is not synchronized.
     */
    private val marketDepthSubscriptions: HashSet<String> = HashSet()

    /**
     * getHashMapPrevClose hands out this same map, so entries written through it persist until
     * clearObjects empties it.
     */
    private val hashMapPrevClose = HashMap<String, Double>()
    /**
     * While empty, handleEquityList posts nothing to webSocketLiveData. It still feeds the
     * callbacks.
     */
    private var singleScripToken = ""
    /**
     * While empty, handleMarketDepthList posts nothing, even for depth frames.
     */
    private var marketDepthScripToken = ""
    /**
     * Keyed by investorId converted with toInt(). updateBrokerageDetails overwrites entries per
     * investor but never removes them, so investors dropped from a later profile keep their old
     * entry.
     */
    private var investorBrokerageDetails: MutableMap<Int, List<EQBrokerageDetail>> = LinkedHashMap()

    private var localUpdatedEQNomineeList: List<NomineeInfoWithState> = ArrayList()


    /**
     * Null until updateBrokerageDetails has run with both investors and charges present.
     */
    private var brokerageDetails: EQBrokerage? = null
    
    /**
     * Sends the acknowledgement request built from the current client id as the first frame.
     * Nothing counts as acknowledged until the server's reply passes isAcknowledged in onMessage.
     */
    override fun onOpen(webSocket: WebSocket, response: okhttp3.Response?) {
        val okJson = Utils.getWebSocketAcknowledgeJson(getClientId())
        webSocket.send(okJson)
    }

    /**
     * Handles each non-empty frame by decoding it with Utils.getDecodedString and routing it. Both
     * catch blocks only print the stack trace, so a frame that fails to parse is dropped and the
     * socket keeps running.
     */
    override fun onMessage(webSocket: WebSocket?, text: String?) {
        if (text != null && text.isNotEmpty()) {
            try {
                val decodedString = Utils.getDecodedString(text)
                // A data frame also parses as a list of acknowledgements, because Gson leaves
                // absent fields null. The checks in isAcknowledged, not the parse itself, decide
                // which branch runs.
                val list = parseAcknowledgeMessage(decodedString)
                if (list != null && isAcknowledged(list)) {
                    isWebSocketAcknowledged = true
                } else {
                    handleWebSocketData(decodedString)
                }
            } catch (jsonSyntaxException: JsonSyntaxException) {
                jsonSyntaxException.printStackTrace()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Only a SocketTimeoutException triggers reconnect; any other failure just clears the flag.
     * Because the flag is cleared first, the guard inside reconnect always passes on this path.
     */
    override fun onFailure(webSocket: WebSocket?, t: Throwable, response: okhttp3.Response?) {
        isWebSocketAcknowledged = false
        if(t is SocketTimeoutException)
            reconnect()
        t.printStackTrace()
    }

    /**
     * Clears the flag but leaves webSocket set, so only initWebSocket(true) will build a new
     * connection afterwards.
     */
    override fun onClose(webSocket: WebSocket, code: Int, reason: String?) {
        isWebSocketAcknowledged = false
    }

    /**
     * Parses the frame once and drops entries named "tm"; if nothing remains, it returns. Each
     * handler then keeps only its own name. Example: entries named tm, sf, sf leave two "sf"
     * entries. The depth and exchange handlers find nothing, and handleEquityList receives both.
     */
    private fun handleWebSocketData(data: String) {
        val income = Gson().fromJson<List<WebSocketData>>(data, object : TypeToken<List<WebSocketData>>() {}.type)
        val newIncome = ArrayList<WebSocketData>()
        income.forEach {
            if (it.name != "tm")
                newIncome.add(it)
        }
        if (newIncome.isEmpty())
            return
        // Receives the raw text as well, because depth entries are parsed again from the same
        // string as MarketDepthData rather than converted from WebSocketData.
        handleMarketDepthList(data, newIncome)
        handleExchangeList(newIncome)
        handleEquityList(newIncome)
    }

    /**
     * The "dp" check on WebSocketData only decides whether a second parse is worth doing. The
     * MarketDepthData list is then filtered again by name and by scripCode against
     * marketDepthScripToken. A value is posted only when at least one entry matches.
     */
    private fun handleMarketDepthList(data: String, newIncome: ArrayList<WebSocketData>) {
        val marketDepthList = ArrayList<WebSocketData>()
        newIncome.forEach {
            if (it.name == "dp")
                marketDepthList.add(it)
        }
        if (marketDepthList.isNotEmpty()) {
            val mdData = Gson().fromJson<List<MarketDepthData>>(data, object : TypeToken<List<MarketDepthData>>() {}.type)
            if (marketDepthScripToken.isNotEmpty()) {
                val results = ArrayList<MarketDepthData>()
                for (wsd in mdData) {
                    if (wsd.scripCode == marketDepthScripToken && wsd.name == "dp") {
                        results.add(wsd)
                    }
                }
                if (results.isNotEmpty())
                    webSocketMarketDepthLiveData.postValue(results)
            }
        }
    }

    /**
     * Posts the whole "if" subset in one list, whatever single-scrip or depth tokens are set.
     */
    private fun handleExchangeList(newIncome: ArrayList<WebSocketData>) {
        val exchangeList = ArrayList<WebSocketData>()
        newIncome.forEach {
            if (it.name == "if")
                exchangeList.add(it)
        }
        if (exchangeList.isNotEmpty()) {
            webSocketExchangeLiveData.postValue(exchangeList)
        }
    }

    /**
     * Feeds three consumers from the "sf" subset. webSocketLiveData gets only entries whose
     * scripToken equals singleScripToken. The top stack callback and the transaction callback both
     * get the full unfiltered subset. The callbacks run synchronously on the thread that called
     * onMessage, whereas the LiveData is updated through postValue.
     */
    private fun handleEquityList(newIncome: ArrayList<WebSocketData>) {
        val earlist = ArrayList<WebSocketData>()
        newIncome.forEach {
            if (it.name == "sf")
                earlist.add(it)
        }
        if (earlist.isEmpty())
            return
        if (singleScripToken.isNotEmpty()) {
            val results = ArrayList<WebSocketData>()
            for (wsd in earlist) {
                if (wsd.scripToken == singleScripToken) {
                    results.add(wsd)
                }
            }
            if (results.isNotEmpty())
                webSocketLiveData.postValue(results)
        }
        if (webSocketDataCallbackStack.isNotEmpty()) {
            webSocketDataCallbackStack.peek().invoke(earlist)
        }
        webSocketDataCallbackTransaction?.invoke(earlist)
    }

    /**
     * Looks only at the first element, and both comparisons ignore case. Example:
     * [{acknowledge:"OK", message:"Connected"}] gives true. An empty list, or a first element with
     * message "subscribed", gives false.
     */
    private fun isAcknowledged(list: List<WebSocketAcknowledge>): Boolean {
        return if (list.isNotEmpty()) {
            val acknowledge = list.first().acknowledge
            acknowledge.equals("ok", true) && list.first().message.equals("connected", true)
        } else false
    }

    /**
     * Gson returns null for input with no JSON content, which is why onMessage checks the result
     * for null before calling isAcknowledged.
     */
    private fun parseAcknowledgeMessage(data: String): List<WebSocketAcknowledge>? {
        return Gson().fromJson(data, object : TypeToken<List<WebSocketAcknowledge>>() {}.type)
    }

    /**
     * Without forceInit, an existing socket is reused. With forceInit, a new client and socket are
     * created whatever the old state. reconnect therefore calls closeWebSocket first, so the old
     * connection is closed and its executor shut down before the new one is built.
     */
    fun initWebSocket(forceInit: Boolean) {
        if (webSocket == null || forceInit) {
            okhttp = createOkHttpClient()
            webSocket = okhttp!!.newWebSocket(Request.Builder().url(EquityConstant.WSS_URL).build(), EquityWebSocketListener(this))
        }
    }

    /**
     * Does nothing once the socket is acknowledged. Otherwise it tears down fully, including
     * unsubscribes and cleared sets, and opens a fresh connection. Channels are not resubscribed
     * here, so callers must subscribe again after the new socket opens.
     */
    private fun reconnect() {
        if (!isWebSocketAcknowledged) {
            closeWebSocket()
            initWebSocket(true)
        }
    }

    /**
     * Gives each new connection its own client with 30-second read, write and connect timeouts.
     */
    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient().newBuilder().readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build()
    }

    fun isWebSocketAcknowledgeSuccess() = isWebSocketAcknowledged

    /**
     * Order matters here. The market-watch, depth and index unsubscribes are sent while the socket
     * is still open, and the sets are emptied so later subscriptions start fresh. The socket is
     * then closed with the normal-closure code 1000, and the client's executor is shut down to
     * release its threads. The index unsubscribe is sent even if subscribeWebSocketForIndex was
     * never called.
     */
    fun closeWebSocket() {
        unsubscribeMarketWatch()
        hashSet.clear()
        unsubscribeMarketDepth()
        unsubscribeWebSocketForIndex()
        isWebSocketAcknowledged = false
        webSocket?.close(1000, "Closing Manually")
        okhttp?.dispatcher?.executorService?.shutdown()
        okhttp = null
        webSocket = null
        clearBrokerageDetails()
    }

    /**
     * Forwards the auth body unchanged. Unlike most calls here, it does not add the cached client
     * id.
     */
    open fun authenticateUser(authBody: Map<String, String>): LiveData<Response<AuthenticationResponse, FailureResponse>> = equityApiContract.authenticateUser(authBody)

    /**
     * Both filters default to null and are forwarded as given, along with the cached client id.
     */
    fun fetchAvailableCashMargin(symbol: String? = null, exchange: String? = null): LiveData<Response<CashMargin, FailureResponse>> = equityApiContract.getAvailableCashMargin(getClientId(), symbol, exchange)

    open fun getUserProfile(): LiveData<Response<UserProfile, FailureResponse>> = equityApiContract.getUserProfile()

    fun getUtilizedCashMargin(): LiveData<Response<UtilizedCashMargin, FailureResponse>> = equityApiContract.getUtilizedCashMargin(getClientId())


    fun getEquityAnnouncementData(): LiveData<Response<AnnouncementFileResponse, FailureResponse>> = equityApiContract.getEquityAnnouncementData()

    //clear whole cache
    fun clearEquityCache() {
        equityDBContract.clearAll()
    }

    //clear profile cache
    fun clearProfileCache() {
        equityDBContract.clearProfileData()
    }

    /**
     * The name picks which of the client's watch lists is requested.
     */
    fun getWatchList(name: String): LiveData<Response<List<WatchList>, FailureResponse>> = equityApiContract.getWatchList(getClientId(), name)

    /**
     * These getters expose the mutable fields as read-only LiveData, so only this class can post
     * quotes.
     */
    fun getWebSocketObserver(): LiveData<List<WebSocketData>> = webSocketLiveData
    fun getWebSocketExchangeObserver(): LiveData<List<WebSocketData>> = webSocketExchangeLiveData
    fun getWebSocketMarketDepthObserver(): LiveData<List<MarketDepthData>> = webSocketMarketDepthLiveData

    /**
     * Builds the depth channel as the lowercased exchange plus "_fo" when the segment contains
     * "NFO", otherwise "_cm". Example: "NSE" with a segment containing "NFO" and scrip 123 gives
     * "nse_fo|123"; a null exchange gives "|123". The channel is recorded before the request is
     * returned, so it is tracked even if the send later finds no socket.
     */
    private fun getWebSocketRequestForMarketDepth(scripCode: String, exchange: String?, segment: String): WebSocketRequestData {
        val eQSegmentType = if (exchange != null) {
            "${exchange.lowercase(Locale.getDefault())}${if (segment.contains("NFO")) "_fo" else "_cm"}"
        } else ""
        val scripCodeDepth = "$eQSegmentType|$scripCode"
        marketDepthSubscriptions.add(scripCodeDepth)
        return WebSocketRequestData(scripCodeDepth, "dp", getClientId(), getClientId(), Utils.getSequenceId())
    }

    /**
     * Checks for "CDS" first, and that check ignores the exchange. Examples: "BSE" with a CDS
     * segment gives "cde_fo|X"; "NSE" with an "NFO" segment gives "nse_fo|X"; any other segment
     * gives "nse_cm|X". When exchange or segment is null, the prefix is empty, giving "|X".
     * Lowercasing uses the default locale.
     */
    private fun getWebSocketRequestObject(scripCode: String, exchange: String?, segment: String?): WebSocketRequestData {
        val eQSegmentType = if (exchange != null && segment != null) {
            if (segment.contains("CDS")) {
                "cde_fo"
            } else {
                "${exchange.lowercase(Locale.getDefault())}${if (segment.contains("NFO")) "_fo" else "_cm"}"
            }
        } else ""
        val scripCode = "$eQSegmentType|$scripCode"
        // The channel is added under the set's lock, so an unsubscribeMarketWatch running on
        // another thread cannot iterate while this adds.
        synchronized(marketWatchSubscriptions) { marketWatchSubscriptions.add(scripCode) }
        return WebSocketRequestData(scripCode, "mw", getClientId(), getClientId(), Utils.getSequenceId())
    }

    /**
     * Serializes and sends any request. unsubscribeMarketWatch also uses it to send "umw"
     * requests.
     */
    private fun subscribeWebSocketForSingleItem(request: WebSocketRequestData) {
        val data = Gson().toJson(request, object : TypeToken<WebSocketRequestData>() {}.type)
        webSocket?.send(data)
    }

    /**
     * Each request takes a fresh Utils.getSequenceId() and uses the client id for both identity
     * fields, matching the subscribe requests.
     */
    private fun unSubscribeMarketWatchRequest(channelName: String): WebSocketRequestData {
        return WebSocketRequestData(channelName, "umw", getClientId(), getClientId(), Utils.getSequenceId())
    }

    private fun unsubscribeMarketDepthRequest(channelName: String): WebSocketRequestData {
        return WebSocketRequestData(channelName, "udp", getClientId(), getClientId(), Utils.getSequenceId())
    }

    private fun unSubscribeWebSocketForMarketDepth(channelName: String) {
        val request = unsubscribeMarketDepthRequest(channelName)
        val data = Gson().toJson(request, object : TypeToken<WebSocketRequestData>() {}.type)
        webSocket?.send(data)
    }

    /**
     * Sends one "udp" request per recorded depth channel and then forgets them all. Nothing is
     * retried, so requests dropped because webSocket is null are lost.
     */
    private fun unsubscribeMarketDepth() {
        if (marketDepthSubscriptions.isEmpty())
            return
        for (channelName in marketDepthSubscriptions) {
            unSubscribeWebSocketForMarketDepth(channelName)
        }
        marketDepthSubscriptions.clear()
    }

    /**
     * The empty check runs outside the lock, while the loop and the clear run inside it. A channel
     * added during the loop waits for the lock and so lands after the clear.
     */
    private fun unsubscribeMarketWatch() {
        if (marketWatchSubscriptions.isEmpty())
            return
        synchronized(marketWatchSubscriptions) {
            for (channelName in marketWatchSubscriptions) {
                subscribeWebSocketForSingleItem(unSubscribeMarketWatchRequest(channelName))
            }
            marketWatchSubscriptions.clear()
        }
    }

    /**
     * Subscribes four index channels in one "sfi" request, joined by "&" and each in "prefix|name"
     * form. unsubscribeWebSocketForIndex sends the identical string with "usfi", so the two
     * strings must stay equal for the unsubscribe to match.
     */
    fun subscribeWebSocketForIndex() {
        val clientId = getClientId()
        val sequenceId = Utils.getSequenceId()
        val request = WebSocketRequestData("nse_cm|Nifty 50&bse_cm|SENSEX&nse_cm|Nifty Bank&nse_cm|Nifty Fin Service", "sfi", clientId, clientId, sequenceId)
        val data = Gson().toJson(request)
        webSocket?.send(data)
    }

    private fun unsubscribeWebSocketForIndex() {
        val clientId = getClientId()
        val sequenceId = Utils.getSequenceId()
        val request = WebSocketRequestData("nse_cm|Nifty 50&bse_cm|SENSEX&nse_cm|Nifty Bank&nse_cm|Nifty Fin Service", "usfi", clientId, clientId, sequenceId)
        val data = Gson().toJson(request)
        webSocket?.send(data)
    }

    /**
     * Skips the call when hashSet already holds the raw scrip code. The check uses the bare code,
     * not the channel, so a later call with the same code on another exchange also returns early.
     * The code is added only after the request is built.
     */
    fun subscribeWebSocketForSingle(scripCode: String, exchange: String, segment: EQSegment) {
        if (hashSet.contains(scripCode))
            return
        val request = getWebSocketRequestObject(scripCode, exchange, segment.value)
        hashSet.add(scripCode)
        val data = Gson().toJson(request, object : TypeToken<WebSocketRequestData>() {}.type)
        webSocket?.send(data)
    }

    /**
     * Uses the same hashSet as subscribeWebSocketForSingle, so a scrip subscribed by either path
     * is skipped by the other. Items already present send nothing, and an empty list returns at
     * once.
     */
    fun subscribeWebSocketForWatchList(list: List<WatchList>) {
        if (list.isEmpty())
            return
        val requestList = ArrayList<WebSocketRequestData>()
        for (item in list) {
            if (!hashSet.contains(item.scripCode)) {
                val request = getWebSocketRequestObject(item.scripCode, item.exchange, item.segment.value)
                requestList.add(request)
                hashSet.add(item.scripCode)
                subscribeWebSocketForSingleItem(request)
            }
        }
    }

    /**
     * Unlike the watch-list path, this one does not consult hashSet. Each call sends a frame for
     * every item even if it is already subscribed. marketWatchSubscriptions still collapses
     * repeats, so closeWebSocket sends one unsubscribe per channel.
     */
    fun subscribeWebSocketForBSEWatchList(list: List<ExchangeData>) {
        if (list.isEmpty())
            return
        val requestList = ArrayList<WebSocketRequestData>()
        for (item in list) {
            val request = getWebSocketRequestObject(item.scripCode, item.exchange, item.segment)
            requestList.add(request)
            subscribeWebSocketForSingleItem(request)
        }
    }

    /**
     * A null segment becomes "", which has neither "CDS" nor "NFO", so the channel gets the
     * exchange plus "_cm". Example: "NSE" gives "nse_cm|code". No hashSet check is made here.
     */
    fun subscribeWebSocketForBasketsSymbols(list: List<Symbol>) {
        if (list.isEmpty())
            return
        val requestList = ArrayList<WebSocketRequestData>()
        for (symbol in list) {
            val request = getWebSocketRequestObject(symbol.scripCode, symbol.exchange, symbol.segment?.value ?: "")
            subscribeWebSocketForSingleItem(request)
            requestList.add(request)
        }
    }

    /**
     * Holdings and positions use the same per-item subscription without deduplication. Each
     * portfolio entry sends its own frame.
     */
    fun subscribeWebSocketForHolding(list: List<Portfolio>) {
        if (list.isEmpty())
            return
        val requestList = ArrayList<WebSocketRequestData>()
        for (portfolio in list) {
            val request = getWebSocketRequestObject(portfolio.scripCode, portfolio.exchange, portfolio.segment.value)
            requestList.add(request)
            subscribeWebSocketForSingleItem(request)
        }
    }

    fun subscribeWebSocketForPosition(list: List<Portfolio>) {
        if (list.isEmpty())
            return
        val requestList = ArrayList<WebSocketRequestData>()
        for (portfolio in list) {
            val request = getWebSocketRequestObject(portfolio.scripCode, portfolio.exchange, portfolio.segment.value)
            requestList.add(request)
            subscribeWebSocketForSingleItem(request)
        }
    }

    /**
     * Null recommendations and null scrip codes are skipped through continue. A null exchange or
     * segment on a kept item produces the empty "|code" prefix.
     */
    fun subscribeWebSocketForRecommendation(list: List<Recommendation?>) {
        if (list.isEmpty())
            return
        val requestList = ArrayList<WebSocketRequestData>()
        for (recommendation in list) {
            val scripCode = recommendation?.scripCode ?: continue
            val request = getWebSocketRequestObject(scripCode, recommendation.exchange, recommendation.segment?.value)
            requestList.add(request)
            subscribeWebSocketForSingleItem(request)
        }
    }

    /**
     * Subscribes each transaction's scrip as its own request, with no deduplication and no list of
     * requests kept.
     */
    fun subscribeWebSocketForTransaction(list: List<Transaction>) {
        if (list.isEmpty())
            return
        for (transaction in list) {
            subscribeWebSocketForSingleItem(getWebSocketRequestObject(transaction.scripCode, transaction.exchange, transaction.segment.value))
        }
    }

    /**
     * Not deduplicated: each call records the channel and sends a "dp" request.
     * setMarketDepthScripToken separately decides which incoming depth entries are posted, so both
     * must be called for updates to reach the observer.
     */
    fun subscribeWebSocketForMarketDepth(scripCode: String, exchange: String?, segment: EQSegment) {
        val request = getWebSocketRequestForMarketDepth(scripCode, exchange, segment.value)
        val data = Gson().toJson(request, object : TypeToken<WebSocketRequestData>() {}.type)
        webSocket?.send(data)
    }

    /**
     * The order calls forward the caller's map unchanged with the cached client id, returning the
     * API contract's LiveData directly.
     */
    open fun postOrder(orderMap: Map<String, Any>): LiveData<Response<Order, FailureResponse>> = equityApiContract.postOrder(getClientId(), orderMap)

    open fun modifyOrder(orderMap: Map<String, Any>): LiveData<Response<Order, FailureResponse>> = equityApiContract.modifyOrder(getClientId(), orderMap)

    open fun deleteOrder(orderId: String): LiveData<Response<DeleteOrder, FailureResponse>> = equityApiContract.deleteOrder(getClientId(), orderId)

    fun getCashMarginForSymbol(cashMap: Map<String, Any>): LiveData<Response<Cash, FailureResponse>> = equityApiContract.getCashMarginForSymbol(getClientId(), cashMap)

    fun getTransactionHistory(symbol: String, scripCode: String): LiveData<Response<List<TransactionHistory>, FailureResponse>> = equityApiContract.getTransactionHistory(getClientId(), symbol, scripCode)

    fun getBaskets(type: String): LiveData<Response<List<Baskets>, FailureResponse>> = equityApiContract.getBaskets(getClientId(), type)

    fun deleteBasket(basketMap: Map<String, String>): LiveData<Response<SimpleData, FailureResponse>> = equityApiContract.deleteBasket(basketMap)

    fun postBasket(data: Baskets): LiveData<Response<Baskets, FailureResponse>> = equityApiContract.postBasket(data)

    /**
     * Each map in the list is one basket leg. The client id goes as a separate argument rather
     * than inside the maps.
     */
    fun postBasketBuy(basketBuyList: List<HashMap<String, Any>>): LiveData<Response<List<BasketBuy>, FailureResponse>> = equityApiContract.postBasketBuy(basketBuyList, getClientId())

    fun putBasket(data: Baskets): LiveData<Response<Baskets, FailureResponse>> = equityApiContract.putBasket(data)

    fun getFnoContract(contractMap: Map<String, String>): LiveData<Response<List<FnoContract>, FailureResponse>> = equityApiContract.getFnoContract(contractMap, getClientId())

    fun getFnoContractInfo(contractInfoMap: Map<String, Any>): LiveData<Response<FnoContractInfo, FailureResponse>> = equityApiContract.getFnoContractInfo(contractInfoMap, getClientId())

    fun getFnoSpanCalculator(fnoContractsMap: List<Map<String, Any>>): LiveData<Response<FnoSpanCalculator, FailureResponse>> = equityApiContract.getFnoSpanCalculator(fnoContractsMap, getClientId())

    fun getFnoChain(chainMap: Map<String, String>): LiveData<Response<FnoChainData, FailureResponse>> = equityApiContract.getFnoChain(chainMap, getClientId())

    fun getFnoExpiryDate(expiryDateMap: Map<String, String>): LiveData<Response<List<FnoExpiryDate>, FailureResponse>> = equityApiContract.getFnoExpiryDate(expiryDateMap, getClientId())

    fun getValuationCalculator(valuationMap: Map<String, Any>): LiveData<Response<ValuationCalculator, FailureResponse>> = equityApiContract.getValuationCalculator(valuationMap, getClientId())

    /**
     * Open, like postOrder and getPortfolio, so a subclass can replace it.
     */
    open fun getPositionConversion(positionConversionMap: Map<String, Any>): LiveData<Response<ProductConversion, FailureResponse>> = equityApiContract.getPositionConversion(getClientId(), positionConversionMap)

    fun postTermsAndCondition(tcMap: Map<String, Any>): LiveData<Response<TermsAndCondition, FailureResponse>> = equityApiContract.postTermsAndCondition(tcMap)

    fun getInvestorSequenceId(): LiveData<Response<EquityInvestor, FailureResponse>> = equityApiContract.getInvestorSequenceId(getClientId())

    open fun postWatchList(watchlistMap: Map<String, String>): LiveData<Response<WatchListPost, FailureResponse>> = equityApiContract.postWatchList(getClientId(), watchlistMap)

    open fun deleteWatchList(watchlistMap: Map<String, String>): LiveData<Response<WatchListPost, FailureResponse>> = equityApiContract.deleteWatchList(getClientId(), watchlistMap)

    /**
     * Empties the stack entirely. Use removeWebSocketDataCallback to drop only the current
     * screen's callback.
     */
    fun clearWebSocketDataCallbackStack() {
        webSocketDataCallbackStack.clear()
    }

    /**
     * The pushed callback becomes the only stack entry that receives quotes until it is popped or
     * another is pushed.
     */
    fun setWebSocketDataCallback(webSocketDataCallback: (webSocketList: List<WebSocketData>) -> Unit) {
        webSocketDataCallbackStack.push(webSocketDataCallback)
    }

    /**
     * Overwrites any earlier transaction callback instead of adding to it.
     */
    fun addWebSocketDataCallbackTransaction(webSocketDataCallback: (webSocketList: List<WebSocketData>) -> Unit) {
        this.webSocketDataCallbackTransaction = webSocketDataCallback
    }

    fun removeWebSocketDataCallbackTransaction() {
        this.webSocketDataCallbackTransaction = null
    }

    /**
     * Pops only when the stack is not empty, so extra calls have no effect.
     */
    fun removeWebSocketDataCallback() {
        if (webSocketDataCallbackStack.isNotEmpty()) {
            webSocketDataCallbackStack.pop()
        }
    }

    fun setUserProfile(userProfile: UserProfile?) {
        equityDBContract.profile = userProfile
    }

    /**
     * getClientId reads this value on every call. Changing it affects all later REST calls and
     * socket frames but not subscriptions already sent.
     */
    fun setClientId(clientId: String) {
        equityDBContract.clientId = clientId
    }

    /**
     * The suspend calls switch to Dispatchers.IO and return NetworkResponse directly, while the
     * LiveData methods return whatever the contract builds.
     */
    suspend fun postSquareOff(request: List<SquareoffRequest>): NetworkResponse<ExitPositionResponse> = withContext(Dispatchers.IO) {
        equityApiContract.postSquareOff(getClientId(), request)
    }

    suspend fun postDeleteOrder(request: List<CancelOrderRequest>): NetworkResponse<SimpleDataResponse> = withContext(Dispatchers.IO) {
        equityApiContract.postDeleteOrder(getClientId(), request)
    }

    fun postPledgeRequest(request: List<PledgeRequest>): LiveData<Response<PledgeRequestData, FailureResponse>> = equityApiContract.postPledgeRequest(request)

    fun postPledgeInfoRequest(request: PledgeInfoRequest): LiveData<Response<PledgeInfo, FailureResponse>> = equityApiContract.postPledgeInfoRequest(request)

    fun fetchPledgeHistory(request: PledgeHistoryRequest): LiveData<Response<PledgeHistory, FailureResponse>> = equityApiContract.fetchPledgeHistory(request)

    fun unPledge(request: UnpledgeRequest): LiveData<Response<List<UnPledge>, FailureResponse>> = equityApiContract.unPledge(request)

    /**
     * Cancels the unpledge identified by referenceNo for the cached client.
     */
    fun cancelUnPledge(referenceNo: String): LiveData<Response<CancelUnPledge, FailureResponse>> = equityApiContract.unPledgeCancel(getClientId(), referenceNo)

    suspend fun fetchDeleteWatchList(request: List<DeleteWatchListRequest>): NetworkResponse<WatchListDeleteResponse> = withContext(Dispatchers.IO) {
        equityApiContract.fetchDeleteWatchList(getClientId(), request)
    }

    /**
     * Both notification methods report through a callback that gets either a result or a
     * FailureResponse, with no LiveData involved.
     */
    fun fetchNotificationChannels(callback: (List<MFNotificationChannel>?,FailureResponse?) -> Unit) {
        equityApiContract.fetchNotificationChannels(callback)
    }

    fun subscribeNotificationChannel(request: MFNotificationChannelSubscriptionRequest, callback: (MFNotificationChannelSubscriptionResponse?,FailureResponse?) -> Unit) {
        equityApiContract.subscribeNotificationChannel(request, callback)
    }

    fun getRecommendations(): LiveData<Response<List<Recommendation>, FailureResponse>> = equityApiContract.getRecommendations(getClientId())

    fun getAdvisor() = equityDBContract.advisor

    fun setAdvisor(advisor: Advisor?) {
        equityDBContract.advisor = advisor
    }

    fun clearAdvisor() {
        equityDBContract.clearAdvisor()
    }

    /**
     * Takes the client id from the caller instead of the cached value.
     */
    fun fetchAdvisors(clientId: String?): LiveData<Response<List<Advisor>, FailureResponse>> = equityApiContract.fetchAdvisors(clientId)

    /**
     * The entries fetched here and stored with setEMarginProduct are key/value settings. The
     * chart, MTF, DDPI and stock SIP checks below scan this same cached list.
     */
    open fun getEMarginType(key: String): LiveData<Response<List<EQMarginProduct>, FailureResponse>> = equityApiContract.getEMarginProduct(key)

    open fun setEMarginProduct(eMarginProduct: List<EQMarginProduct>) {
        equityDBContract.eMarginList = eMarginProduct
    }

    fun getEMarginList() = equityDBContract.eMarginList

    fun setScripToken(scripToken: String) {
        singleScripToken = scripToken
    }

    fun setMarketDepthScripToken(scripToken: String) {
        marketDepthScripToken = scripToken
    }

    /**
     * Returns the live map, not a copy, so callers' writes are visible to everyone holding it.
     */
    fun getHashMapPrevClose() = hashMapPrevClose

    fun getAnnouncements() = equityDBContract.announcements

    fun setAnnouncements(announcements: List<Announcements>) {
        equityDBContract.announcements = announcements
    }

    fun setUnSeenAnnouncementCount(count: Int) {
        equityDBContract.setUnSeenAnnouncementCount(count)
    }

    fun unSeenAnnouncementCount() = equityDBContract.unSeenAnnouncementCount()

    fun seenOneAnnouncement() {
        equityDBContract.seenOneAnnouncement()
    }

    /**
     * Scans the whole list, so the last entry with this key wins; "0" is returned when none
     * matches.
     */
    fun getChartEnableDisableValue(): String {
        var value = "0"
        for (marginProduct in equityDBContract.eMarginList)
            if (marginProduct.key == "charting.enabled.clients.android")
                value = marginProduct.value
        return value
    }

    /**
     * Matches on an entry's value, not its key. Any entry whose value is exactly "MTF" counts.
     */
    fun isMTFEnabled(): Boolean {
        for (marginProduct in equityDBContract.eMarginList)
            if (marginProduct.value == "MTF")
                return true
        return false
    }

    /**
     * Returns the first entry with this key, or null when there is none.
     */
    fun getDDPICharges(): String? {
        return equityDBContract.eMarginList.find {
            it.key == "ddpi.charge"
        }?.value
    }

    suspend fun fetchBothExchange(token: String, request: List<ExchangeRequest>): NetworkResponse<ExchangeResponse> = withContext(Dispatchers.IO) {
        equityApiContract.fetchBothExchange(token, request)
    }

    fun getSymbolMarketDepth(exchange: String, symbol: String, segment: EQSegment): LiveData<Response<SymbolMarketDepth, FailureResponse>> = equityApiContract.getSymbolMarketDepth(exchange, symbol, getClientId(), segment.value)

    /**
     * Reads the cached map, replaces only this client's entry and writes the map back, so other
     * keys survive.
     */
    fun updateWatchlist(clientId: String, list: List<WatchList>) {
        val watchListData= equityDBContract.watchListData
        watchListData[clientId] = list
        equityDBContract.watchListData = (watchListData)
    }

    /**
     * Unlike updateWatchlist, replaces the whole cache with a single-entry map. Any other list
     * stored there is dropped.
     */
    fun deleteFromCachedWatchlistData(watchListName: String, list: List<WatchList>) {
        val map = HashMap<String, List<WatchList>>()
        map[watchListName] = list
        equityDBContract.watchListData = map
    }

    fun getCachedWatchlistData() = equityDBContract.watchListData

    fun getEligibleStocksForSIP() = equityDBContract.eligibleStocksForSIP

    /**
     * Clears first so the stored list is replaced rather than merged.
     */
    fun setEligibleStocksForSIP(eligibleScrips: List<ScripInfo>) {
        clearEligibleStocks()
        equityDBContract.eligibleStocksForSIP = eligibleScrips
    }

    //clear eligible stocks cache
    fun clearEligibleStocks() {
        equityDBContract.clearEligibleStocks()
    }

    //clear Watchlist cache
    fun clearWatchListCache() {
        equityDBContract.clearWatchListData()
    }

    private suspend fun fetchWatchListNames(clientId: String): NetworkResponse<WatchListNameResponse> {
        return withContext(Dispatchers.IO) {
            equityApiContract.getWatchListNames(clientId)

        }
    }
    /**
     * Uses the network only when the preference holds no names. Otherwise it wraps the cached
     * names in a Success response without a call. Example: cached ["Default","Tech"] becomes two
     * WatchListName entries with null ids and those names.
     */
    suspend fun fetchWatchListNameLocalOrRemote(clientId: String): NetworkResponse<WatchListNameResponse> {
        val watchListName = EquityPrefWrapper.getWatchListName()
        return if (watchListName.isNullOrEmpty()) {
            withContext(Dispatchers.IO) {
                fetchWatchListNames(clientId)

            }
        } else {
            // names cached locally, no network call needed
            val remoteData = WatchListNameResponse()

            remoteData.data = watchListName.map {
                WatchListName(null, it)
            }

            NetworkResponse.Success(remoteData)
        }
    }

    /**
     * The bookType string picks the book; fetchPositionAndHoldingsData passes "position-book" and
     * "holdings-book".
     */
    open fun getTransaction(bookType: String): LiveData<Response<List<Transaction>, FailureResponse>> = equityApiContract.fetchTransaction(bookType, getClientId())

    open fun getPortfolio(bookType: String): LiveData<Response<List<Portfolio>, FailureResponse>> = equityApiContract.fetchPortfolio(bookType, getClientId())

    /**
     * Unlike closeWebSocket, sends nothing and closes nothing. It only drops these references and
     * resets the flag, and the subscription sets and callbacks keep their contents.
     */
    fun clearObjects() {
        hashSet.clear()
        hashMapPrevClose.clear()
        webSocket = null
        isWebSocketAcknowledged = false
        okhttp = null
    }

    fun getEquityInvestorDashboard(): LiveData<Response<EquityInvestorDashboard, FailureResponse>> = equityApiContract.getInvestorDashboard(getClientId())

    fun clearProfile() {
        equityDBContract.clearProfile()
    }

    fun setEquityInvestorDashboard(investorDashboard: EquityInvestorDashboard?) {
        equityDBContract.equityInvestorDashboard = investorDashboard
    }

    fun getEquityInvestorDashboardCachedData() = equityDBContract.equityInvestorDashboard

    fun isInvestorDashboardEmpty() = equityDBContract.isInvestorDashboardEmpty

    /**
     * Indexes equityInvestors with selectedInvestorIndex, so the index must lie inside the list,
     * because get throws otherwise. A null profile or list gives null.
     */
    fun getSelectedInvestor(): EquityInvestors? {
        val profile = getCachedUserProfile()
        return profile?.equityInvestors?.get(profile.selectedInvestorIndex)
    }

    /**
     * Defaults to false when the profile, list or investor is null.
     */
    fun isNreInvestor(): Boolean{
        val profile = getCachedUserProfile()
        val investor = profile?.equityInvestors?.get(profile.selectedInvestorIndex)
        return investor?.nre ?: false
    }

    /**
     * Defaults to true when the profile, list or investor is null.
     */
    fun isPoaInvestor(): Boolean {
        val profile = getCachedUserProfile()
        val investor = profile?.equityInvestors?.get(profile.selectedInvestorIndex)
        return investor?.poa ?: true
    }

    /**
     * Unlike the two checks above, returns false for an empty investor list before indexing. It
     * tests whether the segment string from Utils.getSegmentsStringFromEnum contains "CDS".
     */
    fun isCDSSegmentSupported(): Boolean {
        val profile = getCachedUserProfile()
        val investorList = profile?.equityInvestors
        return if (profile != null && !investorList.isNullOrEmpty()) {
            val investor = investorList[profile.selectedInvestorIndex]
            Utils.getSegmentsStringFromEnum(investor.segment).contains("CDS")
        } else false
    }

    fun isFNOSegmentSupported(): Boolean {
        val profile = getCachedUserProfile()
        val investorList = profile?.equityInvestors
        return if (profile != null && !investorList.isNullOrEmpty()) {
            val investor = investorList[profile.selectedInvestorIndex]
            Utils.getSegmentsStringFromEnum(investor.segment).contains("FNO")
        } else false
    }

    fun getClientId() = equityDBContract.clientId

    fun getCachedUserProfile(): UserProfile? = equityDBContract.profile

    fun setPositionsData(portfolioList: List<Portfolio>) {
        equityDBContract.positionsData = portfolioList
    }

    fun getPositionsData() = equityDBContract.positionsData

    fun setHoldingsData(portfolioList: List<Portfolio>) {
        equityDBContract.holdingsData = portfolioList
    }

    fun getHoldingsData() = equityDBContract.holdingsData

    /**
     * Matches symbol and exchange ignoring case. A later matching holding overwrites the count,
     * and 0 is returned when none matches.
     */
    fun getHoldingsCount(symbol: String, exchange: String): Int {
        var count = 0
        for (portfolio in getHoldingsData())
            if (portfolio.symbol.equals(symbol, true) && portfolio.exchange.equals(exchange, true))
                count = portfolio.quantity
        return count
    }

    fun setOrderBookData(transactionList: List<Transaction>) {
        equityDBContract.setOrderBookData(transactionList)
    }

    fun setTradeBookData(transactionList: List<Transaction>) {
        equityDBContract.setTradeBookData(transactionList)
    }

    fun getSequenceID(): EquityInvestor? = equityDBContract.sequenceId

    fun setSequenceID(sequenceId: EquityInvestor?) {
        equityDBContract.sequenceId = sequenceId
    }


    fun getMarketHolidaysList() = equityDBContract.marketHolidaysList

    fun setMarketHolidaysList(marketHoliday: List<EQMarketHoliday>) {
        equityDBContract.marketHolidaysList = marketHoliday
    }

    fun getCachedAvailableCashMarginData(): CashMargin? {
        return equityDBContract.availableCashMargin
    }

    fun setAvailableCashMarginData(cashMargin: CashMargin) {
        equityDBContract.setAvailableCashMargin(cashMargin)
    }

    /**
     * Returns the first term whose status is "NEW", ignoring case, through a non-local return from
     * inside map. Otherwise it returns the first term, or null. Example: statuses [ACCEPTED, new]
     * return the second; [ACCEPTED] alone returns the first.
     */
    fun getEquityTermsAndCondition(): EquityTermsAndConditions? {
        val userProfile = getCachedUserProfile()
        var termsCondition: EquityTermsAndConditions? = null
        val investorList = userProfile?.equityInvestors
        val investor = investorList?.get(userProfile.selectedInvestorIndex)

        investor?.let {
            it.termsAndConditions?.map { terms ->
                if ("NEW".equals(terms.status, true))
                    return terms
            }
        }

        investor?.let {
            termsCondition = investor.termsAndConditions?.firstOrNull()
        }

        return termsCondition
    }

    /**
     * The block gets equityInvestors and charges through ifNotNull. Investors without brokerages
     * keep whatever entry they had. A new EQBrokerage is then created and initialized from the
     * charges and the accumulated per-investor map, replacing the previous one.
     */
    fun updateBrokerageDetails(user: UserProfile) {
        ifNotNull(user.equityInvestors, user.charges) { investors, charges ->
            investors?.let {
                for (investor in investors) {
                    investor.brokerages?.let {
                        investorBrokerageDetails[investor.investorId.toInt()] = it
                    }
                }
            }
            brokerageDetails = EQBrokerage(emptyList(), LinkedHashMap())
            brokerageDetails?.initialize(charges, investorBrokerageDetails)
        }
    }

    fun getBrokerageDetails() = brokerageDetails

    private fun clearBrokerageDetails(): Nothing? = null

    /**
     * The only REST call here that takes an explicit access token next to the cached client id.
     */
    fun getRequiredFund(symbol: String, exchange: String, price: String, transType: String, orderType: String, segment: String, accessToken: String): LiveData<Response<EQRequiredFund, FailureResponse>> =
            equityApiContract.getRequiredFund(getClientId(), symbol, exchange, price, transType, orderType, segment, accessToken)

    /**
     * Two enter calls pair with the two portfolio sources. The merge in notify runs once the group
     * reports both done, which depends on each handler leaving the group. Both handlers share
     * watchListView, and mergeWatchListData later reads its position and holdings fields. The
     * mediator is returned at once and receives exactly one merged value when notify fires.
     */
    fun fetchPositionAndHoldingsData(watchlist: List<WatchList>, name: String): MediatorLiveData<Response<List<WatchList>, FailureResponse>> {
        val mediator = MediatorLiveData<Response<List<WatchList>, FailureResponse>>()
        val watchListView = WatchListView()
        val dispatchGroup = DispatchGroup()

        val positionSource = getPortfolio("position-book")
        dispatchGroup.enter()
        mediator.removeSource(positionSource)
        mediator.addSource(positionSource, PositionResponseHandler(watchListView, dispatchGroup, mediator, positionSource, this))

        val holdingsSource = getPortfolio("holdings-book")
        dispatchGroup.enter()
        mediator.removeSource(holdingsSource)
        mediator.addSource(holdingsSource, HoldingsResponseHandler(watchListView, dispatchGroup, mediator, holdingsSource, this))

        dispatchGroup.notify {
            mergeWatchListData(watchlist, watchListView, mediator, name)
        }
        return mediator
    }

    /**
     * Fills the watch-list items in place from positions and holdings, caches the list under its
     * name and publishes it. If either response is missing from watchListView, the mediator gets a
     * default failure with code 0 and an empty message, and the cache is left alone.
     */
    private fun mergeWatchListData(watchlist: List<WatchList>, watchListView: WatchListView, mediator: MediatorLiveData<Response<List<WatchList>, FailureResponse>>, watchListName: String) {

        val positionLiveData = watchListView.position
        val holdingsLiveData = watchListView.holdings
        if (positionLiveData == null || holdingsLiveData == null) {
            mediator.value = Response(null, Utils.getDefaultFailureResponse(0, ""))
        } else {
            // When both responses exist but neither has data, the loop is skipped, and the
            // untouched list is still cached and published as a success.
            if (positionLiveData.obj != null || holdingsLiveData.obj != null) {
                for (item in watchlist) {
                    positionLiveData.obj?.map {
                        // Scrip codes are compared ignoring case. Only positions with positive
                        // quantity are copied, and a later match overwrites an earlier one.
                        if (item.scripCode.equals(it.scripCode, true) && it.quantity > 0) {
                            item.positionType = it.positionType
                            item.positionQuantity = it.quantity
                        }
                    }
                    holdingsLiveData.obj?.map {
                        // A holding counts when quantity plus withheld quantity is positive.
                        // Example: quantity 0 with withheld 5 qualifies, setting holdingQuantity
                        // to 0 and withheldQuantity to 5.
                        if (item.scripCode.equals(it.scripCode, true) && (it.quantity + it.withheldQuantity) > 0) {
                            item.holdingType = it.positionType
                            item.holdingQuantity = it.quantity
                            item.withheldQuantity = it.withheldQuantity
                            item.withheldQuantityFormatted = it.withheldQuantityFormatted
                        }
                    }
                }
            }
            // Writing a single-entry map replaces every other watch list held in the cache.
            val map = HashMap<String, List<WatchList>>()
            map.put(watchListName, watchlist)
            equityDBContract.watchListData = map
            mediator.value = Response(watchlist, null)

        }
    }

    suspend fun eligibleScrips(): NetworkResponse<EQEligibleScrips> = withContext(Dispatchers.IO) {
        equityApiContract.eligibleScrips()
    }

    suspend fun generateTPIN(clientId: String): NetworkResponse<EQGenerateTPinResponse> = withContext(Dispatchers.IO) {
        equityApiContract.generateTPIN(clientId)
    }

    suspend fun authorizeTPIN(request: EQTPINAuthorizeRequest): NetworkResponse<EQTPINAuthorizationResponse> = withContext(Dispatchers.IO) {
        equityApiContract.authorizeTPIN(request)
    }

    suspend fun getHoldingAuthorizeStatus(clientId: String, symbol: String?, exchange: String?): NetworkResponse<EQTPINAuthorizationStatusResponse> = withContext(Dispatchers.IO) {
        equityApiContract.getHoldingAuthorizeStatus(clientId, symbol, exchange)
    }

    suspend fun fetchMTFTransactionHistory(symbol: String, exchange: String): NetworkResponse<EQMTFTransactionHistoryResponse> = withContext(Dispatchers.IO) {
        equityApiContract.fetchMTFTransactionHistory(getClientId(), symbol, exchange)
    }

    suspend fun fetchMarketHolidays(marketHolidaysRequest: EQMarketHolidayRequest): NetworkResponse<EQMarketHolidayResponse> = withContext(Dispatchers.IO) {
        equityApiContract.fetchMarketHolidays(marketHolidaysRequest)
    }

    suspend fun getPortfolioReview(request: PortfolioReviewRequest): NetworkResponse<SimpleDataResponse> = withContext(Dispatchers.IO) {
        equityApiContract.fetchPortfolioReview(request)
    }

    suspend fun createCart(cartRequest: EQCartRequest): NetworkResponse<EQCreateCartResponse> =
        withContext(Dispatchers.IO) {
            equityApiContract.createCart(cartRequest)
        }

    suspend fun createStockSIP(eqStockSIP: EQStockSIPCreateRequest): NetworkResponse<EQCreateStockSIPResponse> =
        withContext(Dispatchers.IO) {
            equityApiContract.createStockSIP(eqStockSIP)
        }

    suspend fun updateWatchListRename(request: WatchListRenameRequest): NetworkResponse<WatchListRenameResponse> =
        withContext(Dispatchers.IO) {
            equityApiContract.updateWatchListRename(request)
        }

    suspend fun fetchEligibleStocksForSIP(clientId: String): NetworkResponse<List<ScripInfo>> =
        withContext(Dispatchers.IO) {
            equityApiContract.fetchEligibleStocksForSIP(clientId)
        }

    /**
     * The three stock and contract lists come back with headers. The matching RemoteFileInfo calls
     * fetch only the header part.
     */
    fun fetchEquityStocks(): LiveData<HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>> {
        return equityApiContract.fetchEquityStocks()
    }

    fun fetchCDSContracts(): LiveData<HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>> {
        return equityApiContract.fetchCDSContracts()
    }

    fun fetchFNOContracts(): LiveData<HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>> {
        return equityApiContract.fetchFNOContracts()
    }

    fun fetchCDSContractsRemoteFileInfo(): LiveData<Response<EQHeaders, FailureResponse>> {
        return equityApiContract.fetchCDSContractsRemoteFileInfo()
    }

    fun fetchFNOContractsRemoteFileInfo(): LiveData<Response<EQHeaders, FailureResponse>> {
        return equityApiContract.fetchFNOContractsRemoteFileInfo()
    }

    /**
     * Passes the access token from MFDatastore, a separate store, rather than one given by the
     * caller.
     */
    suspend fun fetchDDPIStatus(): NetworkResponse<DDPIStatusResponse> {
        return withContext(Dispatchers.IO) {
            equityApiContract.fetchDDPIStatus(
                MFDatastore.accessToken,
                getClientId()
            )
        }
    }

    fun fetchEquityStocksRemoteFileInfo(): LiveData<Response<EQHeaders, FailureResponse>> {
        return equityApiContract.fetchEquityStocksRemoteFileInfo()
    }

    suspend fun fetchSymbolsInfoList(eqSymbolInfoRequest: EQSymbolInfoRequest): NetworkResponse<EQSymbolInfoResponse> =
        withContext(Dispatchers.IO) {
            equityApiContract.fetchSymbolsInfoList(eqSymbolInfoRequest, getClientId())
        }

    suspend fun fetchStockSIPList(): NetworkResponse<EQStockSIPListResponse> =
        withContext(Dispatchers.IO) {
            equityApiContract.fetchStockSIPList(getClientId())
        }

    suspend fun deleteStockSIP(stockSIP: EQStockSIP): NetworkResponse<EQDeleteStockSIPResponse> =
        withContext(Dispatchers.IO) {
            equityApiContract.deleteStockSIP(getClientId(), stockSIP)
        }

    /**
     * Same last-match-wins scan as getChartEnableDisableValue, defaulting to "0".
     */
    fun getStockSIPEnableDisableValue(): String {
        var value = "0"
        for (marginProduct in equityDBContract.eMarginList)
            if (marginProduct.key == "stock.sip.enabled.clients.android")
                value = marginProduct.value
        return value
    }

    // "-1" enables for everyone, "0" for no one, otherwise it lists the enabled client ids
    fun isStockSIPEnabled(): Boolean {
        val value = getStockSIPEnableDisableValue()
        // Example: value "C1,C2" with client id "C2" gives true, because the check is a plain
        // substring test.
        return when (value) {
            "-1" -> true
            "0" -> false
            else -> value.contains(getClientId())
        }
    }

    open fun getAccountStatus(request: AccountStatusRequest): LiveData<Response<AccountStatusResponse, FailureResponse>> = equityApiContract.getAccountStatus(request)

    open fun fetchSymbolInfo(exchange: String, symbol: String, segment: EQSegment): LiveData<Response<SymbolInfo, FailureResponse>> = equityApiContract.fetchSymbolInfo(exchange, symbol, getClientId(), segment.value)

    /**
     * Sends only the investor id and the product's value from the request.
     */
    suspend fun getEQNominee(request: GetNomineeRequest): NetworkResponse<EQInvestorNomineeResponse> =
        withContext(Dispatchers.IO) {
            equityApiContract.getEQNominee(request.investorId, request.product.value)
        }

    /**
     * The flag defaults to false and is forwarded as a nullable value together with the product
     * string.
     */
    suspend fun fetchUpdateNominee(token: String, request: NomineeRequest, product: String, _isEQNomineeV3Enabled: Boolean? = false): NetworkResponse<NomineeResponse> =
        withContext(Dispatchers.IO) {
            equityApiContract.fetchUpdateNominee(token, request, product, _isEQNomineeV3Enabled)
        }

    /**
     * Token, client id and product are all supplied by the caller, none taken from the cache.
     */
    suspend fun fetchEQAddress(
        token: String,
        clientID: String,
        selectedFIProduct: String
    ): NetworkResponse<OBAddressInfoRes> {
        return withContext(Dispatchers.IO) {
            equityApiContract.fetchEQAddress(
                token,
                clientID,
                selectedFIProduct
            )
        }
    }
}

/**
 * Maps the nominee response into the AddResponse model. Nominees without a nomineeId and investors
 * without an investorId are skipped. Missing firstName, relationship, investorName, message and
 * otpReferenceId become "", and a missing result becomes false. A null data block or null list
 * gives an empty list. Example: three nominees, one with no id, give two AddNominee entries.
 */
fun NomineeResponse.toAddResponse(): AddResponse {
    // Copying the property into a local lets the null checks below smart-cast one stable value.
    val data = data
    val dataNominees = data?.nominees

    val nominees =
        if (data != null && dataNominees != null) {
            buildList {
                for (nominee in dataNominees) {
                    val nomineeNominee1 =
                        nominee.nomineeId?.let {
                            AddNominee(
                                firstName = nominee.firstName ?: "" ,
                                middleName = nominee.middleName,
                                lastName = nominee.lastName,
                                dateOfBirth = nominee.dateOfBirth ,
                                relationship = nominee.relationship ?: "",
                                gender = nominee.gender,
                                email = nominee.email,
                                mobile = nominee.mobile,
                                salutation = nominee.salutation,
                                investorId = nominee.investorId ,
                                nomineeId = it ,
                                result = nominee.result ?: false,
                                remark = nominee.remark
                            )
                        }
                    // add is buildList's builder method, so only non-null results reach the list.
                    nomineeNominee1?.let { add(it) }
                }
            }
        } else {
            emptyList()
        }

    val dataInvestors = data?.investors
    val investors =
        if (data != null && dataInvestors != null) {
            buildList {
                for (investor in dataInvestors) {
                    val investors1 =
                        investor.investorId?.let {
                            // Arguments are passed by position: id, name, message, then OTP
                            // reference.
                            Investors(it, investor.investorName ?: "",investor.message ?: "",investor.otpReferenceId ?: "")
                        }
                    investors1?.let { add(it) }
                }
            }
        } else {
            emptyList()
        }

    // The last two AddResponse slots are always null here.
    return AddResponse(nominees, investors,null,null)
}

/**
 * Turns the opt-in or opt-out choice into a NomineeRequest. Both branches send an empty
 * holdingProfileId, null folios and the Online process type. Opting in sends the converted
 * nominees with a null OTP reference and optedOut false. Opting out sends no nominees, the OTP
 * reference "NA" and optedOut true.
 */
fun OBNewNomineeRequest.toNomineeRequest(): NomineeRequest {
    // Binding the subject to a val lets the OptedIn branch smart-cast it and read its nominees.
    // OptedOut is matched as an object, without is.
    return when (val optedOut = this.optedOut) {
        is OptInOptOut.OptedIn -> {
            NomineeRequest(
                investorId = this.investorId,
                holdingProfileId = "",
                folios = null,
                declarationType = FINomineeDeclarationFormType.OptIn,
                processType = FIProcessType.Online,
                nominees = optedOut.nominees.map { it.toOBInvestorNomineeInfo() },
                otpReferenceId = null,
                optedOut = false
            )
        }
        OptInOptOut.OptedOut -> {
            NomineeRequest(
                investorId = this.investorId,
                holdingProfileId = "",
                folios = null,
                declarationType = FINomineeDeclarationFormType.OptOut,
                processType = FIProcessType.Online,
                nominees = null,
                otpReferenceId = "NA",
                optedOut = true
            )
        }
    }
}

/**
 * A blank or null gender becomes null; anything else is wrapped in OBInvestorGender. Address and
 * guardian are converted only when present.
 */
fun NomineeNew.toOBInvestorNomineeInfo(): OBInvestorNomineeInfo {
    return OBInvestorNomineeInfo(
        firstName = this.firstName,
        middleName = this.middleName,
        lastName = this.lastName,
        dateOfBirth = this.dateOfBirth,
        relationship = this.relationship,
        gender = this.gender?.ifBlank { null }?.let { OBInvestorGender(it) },
        email = this.email,
        mobile = this.mobile,
        salutation = this.salutation,
        address = this.address?.toOBAddress(),
        percentage = this.percentage,
        nomineeId = this.nomineeId,
        guardian = this.guardian?.toOBGuardian(),
        identityType = this.identityType,
        identityNumber = this.identityNumber

    )
}

/**
 * Unlike the nominee conversion, passes gender through unchanged and carries the flag that says
 * whether nominee and guardian share an address.
 */
fun Guardian.toOBGuardian(): OBInvestorGuardianInfo {
    return OBInvestorGuardianInfo(
        firstName = this.firstName,
        middleName = this.middleName,
        lastName = this.lastName,
        dateOfBirth = this.dateOfBirth,
        relationship = this.relationship,
        gender = this.gender,
        email = this.email,
        mobile = this.mobile,
        salutation = this.salutation,
        address = this.address?.toOBAddress(),
        sameNomineeAndGuardianAddress = this.sameNomineeAndGuardianAddress
    )
}

/**
 * The first constructor argument is given by position as null, and the rest are named, which
 * Kotlin allows once the positional ones come first.
 */
fun AddressNew.toOBAddress(): OBInvestorAddressInfo {

    return OBInvestorAddressInfo(
        null,
        addressLine1 = this.addressLine1,
        addressLine2 = this.addressLine2,
        city = this.city,
        cityOthers = this.cityOthers,
        cityId = this.cityId,
        stateId = this.stateId,
        countryId = this.countryId,
        state = this.state,
        country = this.country,
        pincode = this.pincode,
        landmark = this.landmark,
        addressId = this.addressId

    )
}
