/*
 * Holds the state behind the holdings and positions screens and turns repository responses into
 * LiveData that views observe. fetchPortfolio loads one book into portfolioList and
 * mediatorPortfolioLiveData and stores it in the repository cache. For holdings with fewer than
 * ten entries it then requests pledge info, which fills in the same Portfolio objects and posts
 * them again. The subscribe methods register for socket ticks, and each tick reprices matching
 * entries in a copy of the current mediator value and posts an index-and-list pair. Filters
 * rebuild filteredPortfolioList from portfolioList, so a book must be fetched before filtering or
 * subscribing yields anything.
 */
package com.elsavo.equity.scenes.portfolio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elsavo.equity.scenes.model.EquityInvestorDashboard
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.MarketDepthData
import com.elsavo.equity.scenes.model.PledgeInfo
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.model.Response
import com.elsavo.equity.scenes.model.SimpleData
import com.elsavo.equity.scenes.model.SymbolInfo
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.equity.scenes.model.WebSocketData
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.network.CommonViewModel
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.equity.service.network.request.MarketDepthReq
import com.elsavo.equity.service.network.request.PledgeInfoRequest
import com.elsavo.equity.service.network.request.PortfolioReviewRequest
import com.elsavo.equity.service.network.request.Symbols
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils.getTwoDigitDecimalNumber
import com.elsavo.utils.Utils
import kotlinx.coroutines.launch

class PortfolioViewModel : CommonViewModel() {

    /**
     * Last fetched book, replaced by fetchPortfolio with the response list itself. Socket updates
     * copy the list with ArrayList(...), which copies only references, so price changes made on
     * the copy also show up on these same Portfolio objects.
     */
    private var portfolioList = ArrayList<Portfolio>()
    /**
     * Union of entries for the currently checked filter categories. addPortfolioFilterCategory
     * appends to it and removePortfolioFilterCategory removes from it. The "All" category and
     * setEmptyFilteredPortfolioList empty it.
     */
    private val filteredPortfolioList = ArrayList<Portfolio>()

    val repo: EquityRepository = Injection.equityRepository
    /**
     * Publishes the list and also hosts the one-shot request sources, including the market depth
     * sources. MediatorLiveData observes its sources only while it has an active observer, so
     * those callbacks wait until a view observes it.
     */
    private lateinit var mediatorPortfolioLiveData: MediatorLiveData<ArrayList<Portfolio>>
    private lateinit var mediatorInvestorLiveData: MediatorLiveData<EquityInvestorDashboard>
    private lateinit var symbolInfo: MutableLiveData<SymbolInfo>
    private val symbolMarketDepthLiveData =  MutableLiveData<SymbolMarketDepth>()
    private val webSocketMarketDepthLiveData = MutableLiveData<List<MarketDepthData>>()
    /**
     * Written only by setSymbolInfo, which is called when getSymbolInfo(exchange, symbol, segment)
     * succeeds. It stays null until then.
     */
    private var selectedSymbolInfo: SymbolInfo? = null
    /**
     * Selected row, passed between screens through setPosition and getPosition. Nothing in this
     * class reads it.
     */
    private var selectedPosition: Portfolio? = null
    private val _portfolioReview = MutableLiveData<SimpleData>()

    var currentExchange: String = ""
    /**
     * Assigns the lateinit holders before any method can touch them. The property initializers
     * declared further down, such as cachedUserProfile, run after this block in declaration order.
     */
    init {
        mediatorPortfolioLiveData = MediatorLiveData()
        mediatorInvestorLiveData = MediatorLiveData()
        symbolInfo = MutableLiveData()
    }


    /**
     * Read once when the ViewModel is built, so getUserProfile does not see later changes to the
     * repository cache. isPoaInvestor reads the cache again each time it is called.
     */
    private val cachedUserProfile: UserProfile? = repo.getCachedUserProfile()
    private val userProfile: UserProfile? = cachedUserProfile

    // snackBarError //
    private val _snackBarError = MutableLiveData<String>()
    val snackBarError: LiveData<String>
        get() = _snackBarError

    /**
     * Returns the positions cache that fetchPortfolio fills when bookType is 3.
     */
    fun getCachedPortfolioList(): List<Portfolio> {
        return repo.getPositionsData()
    }

    fun getInvestorData(): LiveData<EquityInvestorDashboard> {
        return mediatorInvestorLiveData
    }

    fun getPortfolioList(): ArrayList<Portfolio> {
        return portfolioList
    }

    fun getPortfolioListData(): LiveData<ArrayList<Portfolio>> {
        return mediatorPortfolioLiveData
    }

    fun getPortfolioReview(): LiveData<SimpleData> {
        return _portfolioReview
    }

    fun getPosition(): Portfolio? {
        return selectedPosition
    }

    fun setPosition(value: Portfolio) {
        this.selectedPosition = value
    }

    fun getSymbolInfoLiveData(): LiveData<SymbolInfo> {
        return symbolInfo
    }

    /**
     * Maps the numeric book type to a path segment. Any value other than 2 or 3, for example 1,
     * throws before a request is made, and the exception reaches the caller of fetchPortfolio.
     */
    private fun getBookTypeValue(bookType: Int): String {
        return when (bookType) {
            2 -> "holdings-book"
            3 -> "position-book"
            else -> throw Exception("Invalid book type")
        }
    }

    private fun getPledgeInfoRequest(symbolList: List<Symbols>): PledgeInfoRequest {
        return PledgeInfoRequest(repo.getClientId(), symbolList)
    }

    /**
     * Reprices position entries for one tick and returns one index. It keeps entries with the
     * tick's scrip token only when the tick price is nonzero. For each match, indexOfFirst picks
     * the first entry with the same scrip, quantity and positionType. The method returns the last
     * index it updated, or -1 when nothing was updated.
     */
    private fun handlePositionBookScripUpdate(
        list: ArrayList<Portfolio>,
        webSocketData: WebSocketData
    ): Int {
        // With updated entries at indices 1 and 4, the method returns 4, so callers post only one
        // index per tick.
        var updatedIndex = -1
        list.filter { it ->
            it.scripCode == webSocketData.scripToken
        }.filter { portfolio -> webSocketData.lastTradePrice != 0.0 }
            .forEach { portfolio ->
                val indexToUpdate = list.indexOfFirst { it ->
                    it.scripCode == webSocketData.scripToken &&
                            it.quantity == portfolio.quantity && it.positionType == portfolio.positionType
                }
                if (indexToUpdate != -1) {
                    val updateSymbol = list[indexToUpdate]
                    updateSymbol.lastTradedPrice = webSocketData.lastTradePrice
                    // An opened DELIVERY entry with a positive quantity, 10 at price 105, gets
                    // latestValue 1050 and keeps its gain fields. With quantity -10, latestValue
                    // is still 1050, and with purchaseValue 1000 the gain is 50, which is 5%.
                    if (updateSymbol.getOpenedStock()) {
                        if (updateSymbol.positionType == "DELIVERY") {
                            if (updateSymbol.getEffectiveQuantity() > 0) {
                                updateSymbol.latestValue =
                                    updateSymbol.lastTradedPrice * updateSymbol.getEffectiveQuantity()
                            } else {
                                updateSymbol.latestValue =
                                    updateSymbol.lastTradedPrice * (updateSymbol.getEffectiveQuantity() * -1)
                                updateSymbol.totalGain =
                                    updateSymbol.latestValue - updateSymbol.purchaseValue
                                // When purchaseValue is 0.0, this Double division gives Infinity
                                // or NaN instead of throwing.
                                updateSymbol.totalGainPercentage =
                                    (updateSymbol.totalGain / updateSymbol.purchaseValue) * 100
                            }
                        } else {
                            // Non-delivery opened entries: BUY gain is latestValue minus
                            // purchaseValue. Any other transaction type uses purchaseValue minus
                            // latestValue, so purchase 1000 and value 950 gives a gain of 50.
                            if (updateSymbol.transactionType == "BUY") {
                                updateSymbol.latestValue =
                                    updateSymbol.lastTradedPrice * updateSymbol.getEffectiveQuantity()
                                updateSymbol.totalGain =
                                    updateSymbol.latestValue - updateSymbol.purchaseValue
                                updateSymbol.totalGainPercentage =
                                    (updateSymbol.totalGain / updateSymbol.purchaseValue) * 100
                            } else {
                                updateSymbol.latestValue =
                                    updateSymbol.lastTradedPrice * updateSymbol.getEffectiveQuantity()
                                updateSymbol.totalGain =
                                    updateSymbol.purchaseValue - updateSymbol.latestValue
                                updateSymbol.totalGainPercentage =
                                    (updateSymbol.totalGain / updateSymbol.purchaseValue) * 100
                            }
                        }
                    } else {
                        // For closed DELIVERY entries, a negative quantity is priced on its
                        // absolute size with gain measured as purchase minus value. Zero or
                        // positive quantities update only latestValue.
                        if (updateSymbol.positionType == "DELIVERY") {
                            if (updateSymbol.getEffectiveQuantity() < 0) {
                                updateSymbol.latestValue =
                                    updateSymbol.lastTradedPrice * (updateSymbol.getEffectiveQuantity() * -1)
                                updateSymbol.totalGain =
                                    updateSymbol.purchaseValue - updateSymbol.latestValue
                                updateSymbol.totalGainPercentage =
                                    (updateSymbol.totalGain / updateSymbol.purchaseValue) * 100
                            } else {
                                updateSymbol.latestValue =
                                    updateSymbol.lastTradedPrice * updateSymbol.getEffectiveQuantity()
                            }
                        } else {
                            // closed non-delivery positions do not count as an update
                            return@forEach
                        }
                    }
                    // Reached by every branch except closed non-delivery entries, which leave
                    // through return@forEach.
                    updatedIndex = indexToUpdate
                }
            }
        return updatedIndex
    }

    private fun isHoldings(bookType: Int): Boolean {
        return bookType == 2
    }

    /**
     * Matches each holding against each pledge symbol by symbol and exchange, ignoring case, so
     * the work grows with holdings times symbols. message and pledgeSegments come from the
     * response as a whole, and the other fields come from the matched symbol. The same list
     * instance is then cached again and posted.
     */
    private fun mapHoldingsPledgeInfoData(pledgeInfo: PledgeInfo) {
        portfolioList.forEach { portfolio ->
            pledgeInfo.symbols.forEach { pledgeSymbol ->
                if (portfolio.symbol.equals(pledgeSymbol.symbol, true) &&
                    portfolio.exchange.equals(pledgeSymbol.exchange, true)
                ) {
                    portfolio.message = pledgeInfo.message
                    portfolio.pledgeSegments = pledgeInfo.pledgeSegments
                    portfolio.pledgeable = pledgeSymbol.pledgeable
                    portfolio.pledgedQuantity = pledgeSymbol.pledgedQuantity
                    portfolio.unpledgedQuantity = pledgeSymbol.unpledgedQuantity
                    portfolio.haircut = pledgeSymbol.haircut
                    portfolio.lastDayClosePrice = pledgeSymbol.lastDayClosePrice
                    portfolio.lastDayClosePriceFormatted = pledgeSymbol.lastDayClosePriceFormatted
                    portfolio.isin = pledgeSymbol.isin
                }
            }
        }
        repo.setHoldingsData(portfolioList)
        mediatorPortfolioLiveData.postValue(portfolioList)
    }

    private fun setSymbolInfo(symbolInfo: SymbolInfo) {
        selectedSymbolInfo = symbolInfo
    }

    /**
     * Unlike the position handler, this updates every entry that carries the tick's scrip token
     * and returns all their indices. Quantity 10 at price 120 with purchaseValue 1000 gives value
     * 1200, gain 200 and 20%.
     */
    private fun updateAllMatchingHoldings(
        list: ArrayList<Portfolio>,
        webSocketData: WebSocketData
    ): MutableList<Int> {
        val indices = mutableListOf<Int>()
        list.forEachIndexed { index, portfolio ->
            if (portfolio.scripCode == webSocketData.scripToken && webSocketData.lastTradePrice != 0.0) {
                portfolio.lastTradedPrice = webSocketData.lastTradePrice
                portfolio.latestValue = portfolio.getEffectiveQuantity() * portfolio.lastTradedPrice
                portfolio.totalGain = portfolio.latestValue - portfolio.purchaseValue
                portfolio.totalGainPercentage =
                    (portfolio.totalGain / portfolio.purchaseValue) * 100
                indices.add(index)
            }
        }
        return indices
    }

    /**
     * Applies each tick to a copy of the currently published list, which may be the filtered list,
     * and posts one pair per updated index. postValue keeps only the latest pending value, so when
     * several posts happen before the main thread runs, observers may see only the last pair.
     */
    private fun updateHoldings(
        webSocketList: List<WebSocketData>,
        liveData: MediatorLiveData<Pair<Int, List<Portfolio>>>
    ) {
        val list = mediatorPortfolioLiveData.value
        if (!list.isNullOrEmpty()) {
            val updatedList = ArrayList(list)
            webSocketList.forEach { webSocketData ->
                val indices = updateAllMatchingHoldings(updatedList, webSocketData)
                indices.forEach { index ->
                    if (index < updatedList.size && index > -1) {
                        liveData.postValue(Pair(index, updatedList))
                    }
                }
            }
        }
    }

    private fun updatePortfolioPosition(
        webSocketList: List<WebSocketData>,
        liveData: MediatorLiveData<Pair<Int, List<Portfolio>>>
    ) {
        // Positions get at most one posted pair per tick, and the range check drops the -1
        // returned when nothing matched.
        this.mediatorPortfolioLiveData.value?.let {
            if (it.isNotEmpty()) {
                val list = ArrayList(it)
                webSocketList.forEach { webSocketData ->
                    val index = handlePositionBookScripUpdate(list, webSocketData)
                    if (index < list.size && index > -1) {
                        liveData.postValue(Pair(index, list))
                    }
                }
            }
        }
    }
    /**
     * Skips entries whose symbol or exchange is empty. An empty input gives an empty list.
     */
    fun getHoldingsSymbols(portfolioList: List<Portfolio>): List<Symbols> {
        val symbolList = ArrayList<Symbols>()
        if (portfolioList.isNotEmpty()) {
            for (portfolio in portfolioList) {
                if (portfolio.symbol.isNotEmpty() && portfolio.exchange.isNotEmpty()) {
                    symbolList.add(
                        Symbols(portfolio.symbol, portfolio.exchange)
                    )
                }
            }
        }
        return symbolList
    }
    /**
     * Adds the matches for one category to the filtered union and publishes it. For example, after
     * checking FNO and then CDS, both NFO-segment and CDS-segment entries are shown. "All" clears
     * the union and publishes the full list.
     */
    fun addPortfolioFilterCategory(category: String) {
        if (category != "All") {
            // && binds tighter than ||, so an entry matches on its own positionType, or FDT when
            // positionType contains "FDT" in any letter case, or category FNO with segment NFO, or
            // category CDS with segment CDS.
            val filteredList = portfolioList.filter { portfolio ->
                category.equals(portfolio.positionType, true) || category.equals("FDT", true)
                        && portfolio.positionType.contains("FDT", ignoreCase = true) ||
                        category.equals("FNO", true) && portfolio.segment.value.equals("NFO",  true)  ||
                        category.equals("CDS", true) && portfolio.segment.value.equals("CDS",  true)
            }
            filteredPortfolioList.addAll(filteredList)
            mediatorPortfolioLiveData.postValue(filteredPortfolioList)
        } else {
            filteredPortfolioList.clear()
            mediatorPortfolioLiveData.postValue(portfolioList)
        }
    }



    /**
     * The response source is attached for one emission only: it is removed after the first
     * callback, so later emissions are ignored. On failure the event is sent to analytics, and
     * nothing is posted to failureLiveData.
     */
    fun fetchHoldingsPledgeInfo(symbolList: List<Symbols>) {
        val holdingsPledgeInfoResponse: LiveData<Response<PledgeInfo, FailureResponse>>
        holdingsPledgeInfoResponse = repo.postPledgeInfoRequest(getPledgeInfoRequest(symbolList))
        mediatorPortfolioLiveData.addSource(holdingsPledgeInfoResponse) { response ->
            response.obj?.let {
                mapHoldingsPledgeInfoData(it)
            } ?: kotlin.run {
                Utils.recordEventToAnalytics(
                    "Equity_Portfolio",
                    response.failure?.toString()
                )
            }

            mediatorPortfolioLiveData.removeSource(holdingsPledgeInfoResponse)
        }
    }

    /**
     * Pledge info for a single symbol. The result goes through the same mapping and posting path
     * as the full holdings request.
     */
    fun fetchPledgeInfo(symbol: String, exchange: String) {
        val symbolList = listOf(Symbols(symbol, exchange))
        fetchHoldingsPledgeInfo(symbolList)
    }

    /**
     * One-shot fetch of a book. Success caches it under holdings or positions. Failure is handled
     * below.
     */
    fun fetchPortfolio(bookType: Int) {
        val portfolioData: LiveData<Response<List<Portfolio>, FailureResponse>> =
            repo.getPortfolio(getBookTypeValue(bookType))

        mediatorPortfolioLiveData.addSource(portfolioData) {
            it.obj?.let { portfolio ->
                portfolioList = portfolio as ArrayList<Portfolio>
                mediatorPortfolioLiveData.postValue(portfolioList)
                if (isHoldings(bookType)) {
                    repo.setHoldingsData(portfolioList)

                    // A holdings book of 10 or more entries is posted without any pledge fields
                    // being requested.
                    if (portfolioList.size < 10) {
                        fetchHoldingsPledgeInfo(getHoldingsSymbols(portfolioList))
                    }
                } else {
                    repo.setPositionsData(portfolioList)
                }
            } ?: kotlin.run {
                // A 504 keeps the current portfolioList and reports the failure. Any other failure
                // empties the list and posts it, so the view shows no rows.
                if (it.failure?.code == 504) {
                    Utils.recordEventToAnalytics(
                        "Equity_Portfolio",
                        it.failure?.toString()
                    )
                    failureLiveData.postValue(it.failure)
                } else {
                    if (portfolioList.isNotEmpty()) {
                        portfolioList.clear()
                    }
                    mediatorPortfolioLiveData.postValue(portfolioList)
                }
            }

            mediatorPortfolioLiveData.removeSource(portfolioData)
        }
    }

    /**
     * The safe calls guard only against nulls; an out-of-range selectedInvestorIndex makes
     * List.get throw.
     */
    fun getDDDPIStatus(userProfile: UserProfile?): String? {
        return userProfile?.equityInvestors?.get(userProfile.selectedInvestorIndex)?.ddpiStatus?.statusName
    }

    /**
     * Builds CSV text: the header, then one row per holding, each row starting with a newline, so
     * the text has no trailing newline. When latestValue or purchaseValue is 0.0, gain and
     * percentage are written as 0. An exception is logged, and the rows built before it are
     * returned.
     */
    fun getHoldingsReportData(
        csvFileHeaderString: String,
        holdingsList: ArrayList<Portfolio>
    ): String {
        val csvData = StringBuilder()
        try {
            csvData.append(csvFileHeaderString)
            for (holding: Portfolio in holdingsList) {
                csvData.append(
                    '\n' + holding.symbol + ','
                            + holding.exchange + ','
                            + holding.companyName + ','
                            + holding.quantity + ','
                            + getTwoDigitDecimalNumber(
                        holding.averagePurchaseValue
                    ) + ','
                            + holding.lastTradedPrice + ','
                            + getTwoDigitDecimalNumber(
                        holding.purchaseValue
                    ) + ','
                            + getTwoDigitDecimalNumber(
                        holding.latestValue
                    ) + ','
                            + (if (holding.latestValue == 0.0 || holding.purchaseValue == 0.0) 0
                    else getTwoDigitDecimalNumber(
                        holding.totalGain
                    )) + ','
                            + (if (holding.latestValue == 0.0 || holding.purchaseValue == 0.0) 0
                    else holding.totalGainPercentage)
                )
            }
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
        return csvData.toString()
    }

    /**
     * A one-shot dashboard request. The failure is set with value, which is allowed here because
     * addSource callbacks run on the main thread.
     */
    fun getInvestorDashboardInfo() {
        val dashboardInfo = repo.getEquityInvestorDashboard()
        mediatorInvestorLiveData.addSource(dashboardInfo) {
            it.obj?.let { dashboardObject ->
                mediatorInvestorLiveData.postValue(dashboardObject)
            } ?: kotlin.run {
                failureLiveData.value = it.failure
            }

            mediatorInvestorLiveData.removeSource(dashboardInfo)
        }
    }

    fun getSymbolInfo(): SymbolInfo? {
        return selectedSymbolInfo
    }

    fun getSymbolMarketDepth(
        exchange: String,
        symbol: String,
        segment: EQSegment,
        isChecked: Boolean
    ) {
        // An empty exchange returns without making a request or posting anything.
        if (exchange.isEmpty()) return
        val response = repo.getSymbolMarketDepth(exchange, symbol, segment)
        mediatorPortfolioLiveData.addSource(response) {
            it.obj?.let { marketDepth ->
                marketDepth.isChecked = isChecked
                symbolMarketDepthLiveData.postValue(marketDepth)
            } ?: kotlin.run {
                failureLiveData.value = it.failure
            }
            mediatorPortfolioLiveData.removeSource(response)
        }
    }

    fun getSymbolMarketDepthLiveData(): LiveData<SymbolMarketDepth> {
        return symbolMarketDepthLiveData
    }

    fun getUserProfile(): UserProfile? = userProfile

    fun getWebSocketMarketDepthLiveData(): LiveData<List<MarketDepthData>> {
        return webSocketMarketDepthLiveData
    }

    fun isCDSSupported(): Boolean {
        return repo.isCDSSegmentSupported()
    }

    fun isFNOSupported(): Boolean {
        return repo.isFNOSegmentSupported()
    }

    fun isMTFEnabled(): Boolean{
         return repo.isMTFEnabled()
     }

    fun isPoaInvestor(): Boolean {
        val cachedUserProfile = repo.getCachedUserProfile()
        // When the profile or its investor list is null, the result is true.
        return cachedUserProfile?.equityInvestors?.get(cachedUserProfile.selectedInvestorIndex)?.poa ?: true
    }

    /**
     * Removes the entries matching one category from the union, using the same predicate as
     * addPortfolioFilterCategory. The full list is published only when the union is empty and
     * checkedCategoryCount is 0. With categories still checked but no entries left, an empty list
     * is published.
     */
    fun removePortfolioFilterCategory(category: String, checkedCategoryCount: Int) {
        val filteredList =  filteredPortfolioList.filter { portfolio ->
            category.equals(portfolio.positionType, true)  || category.equals("FDT", true)
                    && portfolio.positionType.contains("FDT", ignoreCase = true) ||
                    category.equals("FNO", true) && portfolio.segment.value.equals("NFO",  true)  ||
                    category.equals("CDS", true) && portfolio.segment.value.equals("CDS",  true)
        }
        // removeAll compares entries with Portfolio's equals.
        filteredPortfolioList.removeAll(filteredList.toSet())
        if(filteredPortfolioList.isEmpty()  && checkedCategoryCount == 0){
            mediatorPortfolioLiveData.postValue(portfolioList)
        }else{
            mediatorPortfolioLiveData.postValue(filteredPortfolioList)
        }
    }

    fun setEmptyFilteredPortfolioList(){
        filteredPortfolioList.clear()
    }

    fun subscribeForMarketDepth(marketDepthList: List<MarketDepthReq>) {
        // Before the socket is acknowledged, this starts the socket and returns without
        // subscribing, so the caller has to call again later.
        if (!repo.isWebSocketAcknowledged) {
            repo.initWebSocket(false)
            return
        }
        for (marketDepth in marketDepthList) {
            var segment: EQSegment? = null
            // A segment string that EQSegment rejects is skipped for subscription, but its scrip
            // token is still recorded below.
            try {
                segment =
                    EQSegment.invoke(marketDepth.segment.toString())
            } catch (e: IllegalArgumentException) {

            }
            if (segment != null) {
                repo.subscribeWebSocketForMarketDepth(
                    marketDepth.scripCode,
                    marketDepth.exchange,
                    segment
                )
            }
            repo.setMarketDepthScripToken(marketDepth.scripCode)
        }
        val webSocketMarketDepthObserver = repo.getWebSocketMarketDepthObserver()
        // MediatorLiveData.addSource throws when the same source is added again with a different
        // observer, so removing it first lets repeated calls register again.
        mediatorPortfolioLiveData.removeSource(webSocketMarketDepthObserver)
        mediatorPortfolioLiveData.addSource(webSocketMarketDepthObserver) {
            it?.let {
                webSocketMarketDepthLiveData.postValue(it)
            }
        }
    }

    /**
     * Each call returns a new LiveData. When the socket is not acknowledged, this call never posts
     * to the LiveData it returns.
     */
    fun subscribePortfolioHoldings(): LiveData<Pair<Int, List<Portfolio>>> {
        val liveData = MediatorLiveData<Pair<Int, List<Portfolio>>>()
        if (!repo.isWebSocketAcknowledged) {
            repo.initWebSocket(false)
            return liveData
        }
        val list = mediatorPortfolioLiveData.value
        if (!list.isNullOrEmpty()) {
            // Subscribes to whatever the mediator currently holds, which may be the filtered list
            // rather than the full book.
            val holdinglist = ArrayList(list.toList())
            if (holdinglist.isNotEmpty()) {
                repo.subscribeWebSocketForHolding(holdinglist)
                repo.setWebSocketDataCallback { webSocketList ->
                    updateHoldings(webSocketList, liveData)
                }
            }
        }
        return liveData
    }

    fun subscribePortfolioPosition(): LiveData<Pair<Int, List<Portfolio>>> {
        val liveData = MediatorLiveData<Pair<Int, List<Portfolio>>>()
        // Unlike holdings, this continues after starting the socket and still subscribes the
        // current list.
        if (!repo.isWebSocketAcknowledged) {
            repo.initWebSocket(false)
        }
        val list = mediatorPortfolioLiveData.value
        if (!list.isNullOrEmpty()) {
            val positionList = ArrayList(list)
            if (positionList.isNotEmpty()) {
                repo.subscribeWebSocketForPosition(positionList)
                repo.setWebSocketDataCallback { webSocketList ->
                    updatePortfolioPosition(webSocketList, liveData)
                }
            }
        }
        return liveData
    }

    // get Portfolio review //
    fun fetchPortfolioReview() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val response = repo.getPortfolioReview(
                PortfolioReviewRequest(
                    repo.getClientId()
                )
            )
            when (response) {
                is NetworkResponse.Success -> {
                    // ApiError and NetworkError are expected to carry a String; any other body
                    // type makes their cast throw.
                    _portfolioReview.postValue(response.body.data)
                }

                is NetworkResponse.ApiError -> {
                    _snackBarError.postValue((response.body as String))
                }

                is NetworkResponse.Failure -> {
                    // Failure bodies supply their own text through errorMessage().
                    _snackBarError.postValue(response.body.errorMessage())
                }

                is NetworkResponse.NetworkError -> {
                    _snackBarError.postValue((response.body as String))
                }
            }
        }
    }

    fun getMutableSymbolInfo(): MutableLiveData<SymbolInfo> {
        return symbolInfo
    }

    /**
     * On success the info is stored as selectedSymbolInfo and posted to both the shared symbolInfo
     * and the returned mediator.
     */
    fun getSymbolInfo(
        exchange: String,
        symbol: String,
        segment: EQSegment
    ): MediatorLiveData<SymbolInfo> {
        val mediatorLiveData = MediatorLiveData<SymbolInfo>()
        val symbolInfoResponse = repo.fetchSymbolInfo(exchange, symbol, segment)
        mediatorLiveData.addSource(symbolInfoResponse) { response ->
            response.obj?.let { info ->
                setSymbolInfo(info)
                getMutableSymbolInfo().postValue(info)
                mediatorLiveData.postValue(info)
            } ?: kotlin.run {
                // Changes the failure's code in place: 500 becomes 10 while 504 is kept. When
                // failure is null, nothing is changed and null is posted.
                if (response.failure?.code != 504) {
                    response.failure?.code = 10
                }
                Utils.recordEventToAnalytics("symbol", response.failure?.toString())
                failureLiveData.postValue(response.failure)
            }
            mediatorLiveData.removeSource(symbolInfoResponse)
        }
        return mediatorLiveData
    }
}
