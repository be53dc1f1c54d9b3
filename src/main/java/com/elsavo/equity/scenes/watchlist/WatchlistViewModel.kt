/*
 * Backs a watchlist screen: it loads the items of the selected watchlist, filters and sorts them
 * by that watchlist's saved options, and publishes the result through mediatorLiveData, which also
 * receives search results and deletions. The integer selectedWatchList ties the state together, as
 * it indexes the saved watchlist names, watchlistSortType and watchListFilterOption at once, so
 * each of those must hold an entry at that index before a list is sorted or filtered. rawWatchList
 * keeps the unfiltered items, and each filter or sort pass derives the displayed list from it or
 * re-sorts the displayed list itself. Websocket ticks are written into the loaded items in place,
 * and index and market-depth streams are forwarded. A further group of one-shot calls serves order
 * entry: exchange quotes, brokerage, cash margin and required funds.
 */
package com.elsavo.equity.scenes.watchlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elsavo.equity.scenes.WatchListClientId
import com.elsavo.equity.scenes.WatchListFilter
import com.elsavo.equity.scenes.WatchListNames
import com.elsavo.equity.scenes.common.EQPreferencesManager
import com.elsavo.equity.scenes.common.EquityPrefWrapper
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.model.Cash
import com.elsavo.equity.scenes.model.CashMargin
import com.elsavo.equity.scenes.model.EQFinalBrokerageDetails
import com.elsavo.equity.scenes.model.EQRequiredFund
import com.elsavo.equity.scenes.model.EquityInvestorDashboard
import com.elsavo.equity.scenes.model.Exchange
import com.elsavo.equity.scenes.model.ExchangeData
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.MarketDepthData
import com.elsavo.equity.scenes.model.Response
import com.elsavo.equity.scenes.model.SearchFile
import com.elsavo.equity.scenes.model.SymbolInfo
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.equity.scenes.model.UtilizedCashMargin
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.scenes.model.WatchListName
import com.elsavo.equity.scenes.model.WatchListPost
import com.elsavo.equity.scenes.model.WebSocketData
import com.elsavo.equity.service.model.enumeration.EQExchange
import com.elsavo.equity.service.model.enumeration.EQBrokerageTransactionType
import com.elsavo.equity.service.model.enumeration.EQBrokerageMode
import com.elsavo.equity.scenes.order.OrderFragment
import com.elsavo.equity.scenes.order.OrderInfo
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.EQEligibleScripData
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.network.CommonViewModel
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.equity.service.network.request.ExchangeRequest
import com.elsavo.equity.service.network.request.MarketDepthReq
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.utils.CrashlyticsUtils
import com.google.gson.GsonBuilder
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import java.util.Locale

class WatchlistViewModel : CommonViewModel() {

    /**
     * Holds the list the screen shows, either the processed watchlist or search results. It also
     * hosts the repository LiveData of several one-shot requests, each removed after its first
     * emission. A MediatorLiveData only observes its sources while it has an active observer
     * itself, so those requests deliver only while getProcessedWatchListLiveData is observed.
     */
    private val mediatorLiveData = MediatorLiveData<List<WatchList>>()
    /**
     * Posted by getSymbolInfo with the caller's isChecked and withheldQuantity already copied onto
     * the result.
     */
    val symbolInfo = MutableLiveData<SymbolInfo>()
    private val symbolMarketDepthLiveData = MutableLiveData<SymbolMarketDepth>()

    /**
     * Filled from the repository's market-depth stream once subscribeForMarketDepth has attached
     * it.
     */
    private val webSocketMarketDepthLiveData = MutableLiveData<List<MarketDepthData>>()
    /**
     * Receives every tick handled by subscribeAllWatchListItem and
     * subscribeForSingleWatchlistItem, whether or not the tick matched a listed item.
     */
    private val singleWebSocketLiveData = MutableLiveData<WebSocketData>()
    /**
     * Receives every tick handled by subscribeSelectedStock.
     */
    private val singleBSEWebSocketLiveData = MutableLiveData<WebSocketData>()
    /**
     * This class never writes it; getScripAddedOrDeleted hands out the mutable instance itself.
     */
    private val scripAddedOrDeleted = MutableLiveData<Boolean>()

    /**
     * Lets subscribeAllIndex send the index subscription only on its first call for this
     * ViewModel; subscribeForIndex does not check it.
     */
    private var isWebSocketSubscribed = false

    val repo: EquityRepository = Injection.equityRepository
    val watchListName by lazy { MutableLiveData<List<WatchListName>>() }
    val snackBarError by lazy { MutableLiveData<String>() }
    /**
     * These are getters, not stored values, so each read asks the repository again and sees
     * details that arrive after construction.
     */
    private val selectedInvestor get() = repo.getSelectedInvestor()
    private val brokerages get() = repo.getBrokerageDetails()

    /**
     * Index into the saved watchlist names and into both per-watchlist option lists;
     * setSelectedWatchList changes it without checking that any of them has that index.
     */
    private var selectedWatchList: Int = 0
    /**
     * Unfiltered items of the selected watchlist, replaced by fetches, by cache reads and by the
     * position and holdings enrichment; performSortFilter builds the displayed list from it.
     */
    private var rawWatchList = listOf<WatchList>()

    var currentExchange = ""
    /**
     * Pairs the exchange rows from fetchBothExchangeData with the segment value of that request,
     * so observers can map the rows with the right segment later.
     */
    private val internalExchangeData = MutableLiveData<Pair<List<ExchangeData>, String>>()

    /**
     * Takes the error text when fetchBothExchangeData does not succeed.
     */
    private val _onError = MutableLiveData<String>()
    private val _eligibleScrips = MutableLiveData<List<EQEligibleScripData>>()
    /**
     * Holds the margin interest rate as text, "0.0" when the key is not found.
     */
    private val _eMarginRate = MutableLiveData<String>()

    /**
     * Set to true when the position and holdings enrichment returns any list, empty or not.
     */
    private val _showBanner = MutableLiveData<Boolean>()

    /**
     * Element i is the sort type of watchlist i. It starts with the single entry A_Z, which covers
     * index 0 only, so sorting any other watchlist needs an entry added at its index first.
     */
    private var watchlistSortType = ArrayList<WatchlistSortType>().apply {
        add(WatchlistSortType.A_Z)
    }
    /**
     * Starts empty; performFilter reads element selectedWatchList, and
     * saveDefaultFilteredWatchList appends one ALL entry when that index has none.
     */
    private var watchListFilterOption = ArrayList<WatchlistFilterOption>()

    fun getSymbolInfo(
        exchange: String, symbol: String, segment: EQSegment,
        isChecked: Boolean, withheldQuantity: Int = 0
    ) {
        // With an empty exchange no request is sent and nothing is posted.
        if (exchange.isEmpty()) return
        val optimalData = repo.fetchSymbolInfo(exchange, symbol, segment)

        // The result of this one request is handled once, then the source is removed, so a later
        // emission of the repository's LiveData cannot post stale data. When obj is null the
        // failure goes to failureLiveData via setValue, which has to run on the main thread.
        mediatorLiveData.addSource(optimalData) { response ->
            response.obj?.let {
                it.isChecked = isChecked
                it.withheldQuantity = withheldQuantity
                symbolInfo.postValue(it)
            } ?: kotlin.run { failureLiveData.value = response.failure }
            mediatorLiveData.removeSource(optimalData)
        }
    }

    /**
     * Handles a single emission in the same way as getSymbolInfo, copying only isChecked onto the
     * market depth before posting it.
     */
    fun getSymbolMarketDepth(exchange: String, symbol: String, segment: EQSegment, isChecked: Boolean) {
        if (exchange.isEmpty()) return
        val marketDepthData = repo.getSymbolMarketDepth(exchange, symbol, segment)

        mediatorLiveData.addSource(marketDepthData) { response ->
            EquityLogger.d("WatchListViewModel", response.toString())
            response.obj?.let {
                it.isChecked = isChecked
                symbolMarketDepthLiveData.postValue(it)
            } ?: kotlin.run { failureLiveData.value = response.failure }
            mediatorLiveData.removeSource(marketDepthData)
        }
    }

    fun getSymbolMarketDepthLiveData(): LiveData<SymbolMarketDepth> = symbolMarketDepthLiveData

    /**
     * Checks if the WebSocket connection is acknowledged successfully.
     * @return true if connection acknowledged, false otherwise
     */
    fun isWebSocketAcknowledged(): Boolean {
        return repo.isWebSocketAcknowledgeSuccess()
    }

    fun getSymbolInfoLiveData(): LiveData<SymbolInfo> = symbolInfo

    /**
     * Hands out the mutable holder, so callers can post exchange data that subscribeSelectedStock
     * will then patch.
     */
    fun getInternalExchangeData(): MutableLiveData<Pair<List<ExchangeData>, String>> = internalExchangeData

    val eligibleScrips: LiveData<List<EQEligibleScripData>>
        get() = _eligibleScrips

    /**
     * Checks only that the cache has an entry under the selected name; an entry holding an empty
     * list counts as not empty.
     */
    fun isWatchListEmpty() = repo.getCachedWatchlistData()[getSelectedWatchListName()] == null

    /**
     * Empties both the raw and the displayed list; it uses setValue, so it has to be called on the
     * main thread.
     */
    fun clearData() {
        rawWatchList = listOf()
        mediatorLiveData.value = listOf()
    }

    /**
     * Empties the options of every watchlist, not just the selected one; filtering or sorting
     * reads an empty list until entries are added again.
     */
    fun clearFilter() {
        watchListFilterOption.clear()
        watchlistSortType.clear()
    }

    fun clearRawWatchList() {
        rawWatchList = listOf()
    }

    fun initWebSocket(forceInit: Boolean) {
        repo.initWebSocket(forceInit)
    }

    fun getClientId(): String = repo.getClientId()

    /**
     * Null change, change percentage and last traded price become 0.0 in the order info.
     */
    fun mapBothExchangeDataToOrder(bothExchangeDataList: List<ExchangeData>) =
        bothExchangeDataList.map {
            val change = it.change ?: 0.0
            val changePercentage = it.changePercentage ?: 0.0
            val lastTradedPrice = it.lastTradedPrice ?: 0.0
            OrderInfo(
                symbol = it.symbol,
                exchange = it.exchange,
                change = change,
                changePercentage = changePercentage,
                lastTradedPrice = lastTradedPrice,
                companyName = it.companyName
            )
        }

    /**
     * Null numbers become 0 or 0.0 and null text becomes "", and an item with a blank segment
     * takes the segment passed in. The unnamed arguments fill SymbolInfo parameters by position,
     * which Kotlin accepts only while they sit at their declared places, so reordering the named
     * ones around them breaks the call.
     */
    fun mapBothExchangeDataToSymbolInfo(bothExchangeDataList: List<ExchangeData>, segment: EQSegment) =
        bothExchangeDataList.map {
            SymbolInfo(
                symbol = it.symbol,
                lowPriceFormatted = it.lowPriceFormatted ?: "",
                quantityFormatted = it.quantityFormatted ?: "",
                companyName = it.companyName ?: "",
                change = it.change ?: 0.0,
                openPrice = it.openPrice ?: 0.0,
                highPriceFormatted = it.highPriceFormatted ?: "",
                lowPrice = it.lowPrice ?: 0.0,
                prevClosePriceFormatted = it.prevClosePriceFormatted ?: "",
                highPrice = it.highPrice ?: 0.0,
                positionsCount = it.positionsCount ?: 0,
                prevClosePrice = it.prevClosePrice ?: 0.0,
                exchange = it.exchange,
                changePercentage = it.changePercentage ?: 0.0,
                holdingsCount = it.holdingsCount ?: 0,
                lastTradedPrice = it.lastTradedPrice ?: 0.0,
                openPriceFormatted = it.openPriceFormatted ?: "",
                false,
                null,
                scripCode = it.scripCode,
                lotSize = it.lotSize ?: 0,
                optionType = it.optionType ?: "",
                strikePrice = it.strikePrice ?: 0.0,
                changeOpenInterest = it.changeOpenInterest?.toDouble() ?: 0.0,
                openInterest = it.openInterest?.toDouble() ?: 0.0,
                expiryDate = it.expiryDate ?: "",
                tradedVolume = it.tradedVolume?.toDouble() ?: 0.0,
                segment = if(it.segment.isBlank()) segment else EQSegment(it.segment),
                "",
                pledgedQuantity = it.pledgedQuantity ?: 0,
                0,
                null,
                asmGsmMessage = it.asmGsmMessage,
                tickSize = it.tickSize,
                asmGsm = it.asmGsm
            )
        }

    /**
     * Same mapping as mapBothExchangeDataToSymbolInfo, except the fallback segment comes as text
     * and is wrapped in EQSegment when an item's own segment is blank.
     */
    fun mapBothExchangeDataToSymbolInfoSearch(bothExchangeDataList: List<ExchangeData>, segment: String) =
        bothExchangeDataList.map {
            SymbolInfo(
                symbol = it.symbol,
                lowPriceFormatted = it.lowPriceFormatted ?: "",
                quantityFormatted = it.quantityFormatted ?: "",
                companyName = it.companyName ?: "",
                change = it.change ?: 0.0,
                openPrice = it.openPrice ?: 0.0,
                highPriceFormatted = it.highPriceFormatted ?: "",
                lowPrice = it.lowPrice ?: 0.0,
                prevClosePriceFormatted = it.prevClosePriceFormatted ?: "",
                highPrice = it.highPrice ?: 0.0,
                positionsCount = it.positionsCount ?: 0,
                prevClosePrice = it.prevClosePrice ?: 0.0,
                exchange = it.exchange,
                changePercentage = it.changePercentage ?: 0.0,
                holdingsCount = it.holdingsCount ?: 0,
                lastTradedPrice = it.lastTradedPrice ?: 0.0,
                openPriceFormatted = it.openPriceFormatted ?: "",
                false,
                null,
                scripCode = it.scripCode,
                lotSize = it.lotSize ?: 0,
                optionType = it.optionType ?: "",
                strikePrice = it.strikePrice ?: 0.0,
                changeOpenInterest = it.changeOpenInterest?.toDouble() ?: 0.0,
                openInterest = it.openInterest?.toDouble() ?: 0.0,
                expiryDate = it.expiryDate ?: "",
                tradedVolume = it.tradedVolume?.toDouble() ?: 0.0,
                segment = if(it.segment.isBlank()) EQSegment(segment) else EQSegment(it.segment),
                "",
                pledgedQuantity = it.pledgedQuantity ?: 0,
                0,
                null,
                asmGsmMessage = it.asmGsmMessage,
                tickSize = it.tickSize,
                asmGsm = it.asmGsm
            )
        }

    /**
     * Builds the same SymbolInfo fields and segment fallback as
     * mapBothExchangeDataToSymbolInfoSearch.
     */
    fun mapBothExchangeDataToSymbolInfoOrder(
        bothExchangeDataList: List<ExchangeData>,
        segment: String
    ) =
        bothExchangeDataList.map {
            SymbolInfo(
                symbol = it.symbol,
                lowPriceFormatted = it.lowPriceFormatted ?: "",
                quantityFormatted = it.quantityFormatted ?: "",
                companyName = it.companyName ?: "",
                change = it.change ?: 0.0,
                openPrice = it.openPrice ?: 0.0,
                highPriceFormatted = it.highPriceFormatted ?: "",
                lowPrice = it.lowPrice ?: 0.0,
                prevClosePriceFormatted = it.prevClosePriceFormatted ?: "",
                highPrice = it.highPrice ?: 0.0,
                positionsCount = it.positionsCount ?: 0,
                prevClosePrice = it.prevClosePrice ?: 0.0,
                exchange = it.exchange,
                changePercentage = it.changePercentage ?: 0.0,
                holdingsCount = it.holdingsCount ?: 0,
                lastTradedPrice = it.lastTradedPrice ?: 0.0,
                openPriceFormatted = it.openPriceFormatted ?: "",
                false,
                null,
                scripCode = it.scripCode,
                lotSize = it.lotSize ?: 0,
                optionType = it.optionType ?: "",
                strikePrice = it.strikePrice ?: 0.0,
                changeOpenInterest = it.changeOpenInterest?.toDouble() ?: 0.0,
                openInterest = it.openInterest?.toDouble() ?: 0.0,
                expiryDate = it.expiryDate ?: "",
                tradedVolume = it.tradedVolume?.toDouble() ?: 0.0,
                segment = if(it.segment.isBlank()) EQSegment(segment) else EQSegment(it.segment),
                "",
                pledgedQuantity = it.pledgedQuantity ?: 0,
                0,
                null,
                asmGsmMessage = it.asmGsmMessage,
                tickSize = it.tickSize,
                asmGsm = it.asmGsm
            )
        }

    /**
     * Sends a delete for one scrip of the selected watchlist and returns a LiveData that receives
     * the server's description when the response has one. itemPosition -1 only posts that
     * description. A position past the end of the displayed list reloads the whole watchlist. Any
     * other position removes the item locally. A failed response is reported as a default failure
     * with code 11 and the server's desc.
     */
    fun deleteWatchList(
        itemPosition: Int, symbol: String, exchange: String, scripCode: String,
        segment: EQSegment,

        ): LiveData<String> {
        val description = MutableLiveData<String>()
        val deleteData = hashMapOf<String, String>().apply {
            this["symbol"] = symbol
            this["exchange"] = exchange
            this["scripCode"] = scripCode
            this["segment"] = segment.value

            // The name key is added only when a watchlist name is selected, so the request may go
            // without it.
            getSelectedWatchListName()?.apply {
                put("name", this)
            }
        }
        val deleteLiveData = repo.deleteWatchList(deleteData)
        mediatorLiveData.addSource(deleteLiveData) { result ->
            result.obj?.apply {
                if (itemPosition != -1) {
                    // Works on a copy so the list currently held by mediatorLiveData is not
                    // changed before the new one is posted.
                    val filteredList = java.util.ArrayList(mediatorLiveData.value as MutableList<WatchList>)
                    if (itemPosition >= filteredList.size) {
                        getWatchListData()
                    } else {
                        // Example: with [A, B, C] shown and itemPosition 1, B is removed from
                        // rawWatchList if it is there, the cache is rewritten with rawWatchList,
                        // and [A, C] is posted.
                        val item = filteredList[itemPosition]
                        if (rawWatchList.contains(item))
                            (rawWatchList as MutableList<WatchList>).remove(item)

                        // The cache gets the whole unfiltered list, not the filtered copy, so
                        // items hidden by the current filter stay cached.
                        repo.deleteFromCachedWatchlistData(getSelectedWatchListName().orEmpty(), rawWatchList)
                        filteredList.removeAt(itemPosition)
                        mediatorLiveData.postValue(filteredList)
                        description.run { this@apply.description?.let { postValue(it) } }
                    }

                } else description.run { this@apply.description?.let { postValue(it) } }

            } ?: run { failureLiveData.postValue(Utils.getDefaultFailureResponse(11, (result.failure as? FailureResponse)?.desc)) }
            mediatorLiveData.removeSource(deleteLiveData)
        }

        return description
    }

    /**
     * Only a successful response is posted, as the whole Response; after a failure the returned
     * LiveData stays silent. The repository request runs only while the caller observes the
     * returned MediatorLiveData.
     */
    fun addToWatchList(
        symbol: String, exchange: String, scripCode: String,
        segment: EQSegment,
    ): MediatorLiveData<Response<WatchListPost, FailureResponse>> {
        val mediatorData = MediatorLiveData<Response<WatchListPost, FailureResponse>>()
        val addData = hashMapOf<String, String>().apply {
            this["symbol"] = symbol
            this["exchange"] = exchange
            this["scripCode"] = scripCode
            this["segment"] = segment.value

            getSelectedWatchListName()?.apply {
                put("name", this)
            }
        }
        val addLiveData = repo.postWatchList(addData)
        mediatorData.addSource(addLiveData) { result ->
            result.obj?.apply {
                with(mediatorData) {
                    postValue(result)
                }
            }
            mediatorData.removeSource(addLiveData)
        }
        return mediatorData
    }

    /**
     * Null when no names are saved; with names saved, the index must lie inside the saved list, as
     * ArrayList.get throws otherwise.
     */
    fun getSelectedWatchListName(): String? = EquityPrefWrapper.getWatchListName()?.get(selectedWatchList)

    /**
     * Loads the selected watchlist from the repository. An empty result clears rawWatchList and
     * the cached entry and posts the empty list. A non-empty result is filtered and sorted at
     * once, then sent for the position and holdings enrichment, which can post a second time.
     * Without a selected name nothing is requested.
     */
    private fun getWatchListData() {
        this.getSelectedWatchListName()?.let { selectedWatchListName ->
            val watchListLiveData = repo.getWatchList(selectedWatchListName)
            mediatorLiveData.addSource(watchListLiveData) { result ->
                result?.apply {
                    obj?.let {
                        if (it.isEmpty()) {
                            clearRawWatchList()
                            repo.deleteFromCachedWatchlistData(selectedWatchListName, listOf())
                            mediatorLiveData.postValue(it)
                        } else {
                            rawWatchList = it
                            performSortFilter()
                            fetchPositionAndHoldingsData(selectedWatchListName)
                        }
                    } ?: run {
                        // Anything other than a gateway timeout is reported with code 10
                        if (failure?.code != 504) {
                            // The code is rewritten on the failure object itself before that same
                            // object is posted.
                            failure?.code = 10
                        }
                        failureLiveData.postValue(failure)
                    }
                }
                mediatorLiveData.removeSource(watchListLiveData)
            }
        }
    }

    /**
     * Searches the given list by keywords and posts matches ordered by segment, exchange and
     * symbol. Example: "tata   motors" is normalised to "tata motors", giving the keywords tata
     * and motors, and an item is kept only when each keyword appears in its symbol or company
     * name. For an empty search, split yields one empty keyword that every item contains, and then
     * the empty keyword leads to an empty list being posted.
     */
    fun searchFNOAndCDS(searchString: String, allEquityList: List<SearchFile>) {
        val cachedWatchlistData = repo.getCachedWatchlistData()
        val filteredExchangeList = arrayListOf<SearchFile>()
        val searchKeyword = StringUtils.normalizeSpace(searchString)!!
        val keyWords = searchKeyword.lowercase(Locale.getDefault()).split(" ")
        var filteredList: List<SearchFile>? = ArrayList(allEquityList)
        // Keep only items whose symbol or company name contains every keyword
        for (key in keyWords) {
            filteredList = filteredList?.filter { item ->
                item.symbolName.lowercase(Locale.getDefault()).contains(key) || item.companyName.lowercase(Locale.getDefault())
                    .contains(key)
            }
        }

        // Both branches below copy the whole filtered list, so filteredExchangeList ends up equal
        // to it and in the same order; the prefix test on the first keyword decides only which
        // bucket carries it.
        filteredList?.apply {
            if (this.isNotEmpty() && searchKeyword.isNotEmpty()) {
                val secondaryFilterList = java.util.ArrayList<SearchFile>()
                val primaryFilterList = java.util.ArrayList<SearchFile>()
                val list = this.filter { item ->
                    item.symbolName.lowercase(Locale.getDefault()).startsWith(keyWords[0]) || item.companyName.lowercase(Locale.getDefault())
                        .startsWith(keyWords[0])
                }
                if (list.isNullOrEmpty()) {
                    secondaryFilterList.addAll(this)
                } else {
                    primaryFilterList.addAll(this)
                }
                filteredExchangeList.addAll(secondaryFilterList)
                if (primaryFilterList.isNotEmpty()) {
                    filteredExchangeList.addAll(primaryFilterList)
                }

                // Items already in the selected watchlist's cached entry are passed along, or an
                // empty list when there is none. Without a selected name nothing is posted.
                getSelectedWatchListName()?.apply {
                    cachedWatchlistData[this]?.apply {
                        filterFNOAndCDS(filteredExchangeList, this, searchKeyword, keyWords)
                    } ?: run {
                        filterFNOAndCDS(filteredExchangeList, listOf(), searchKeyword, keyWords)
                    }
                }
            } else mediatorLiveData.postValue(listOf())
        }
    }

    /**
     * Does the same keyword matching as searchFNOAndCDS, then hands the matches to
     * filterAllSearch, which groups or sorts them by the given segment text.
     */
    fun searchStocks(segment : String, searchString: String, allEquityList: List<SearchFile>) {
        val cachedWatchlistData = repo.getCachedWatchlistData()
        val filteredExchangeList = arrayListOf<SearchFile>()
        val searchKeyword = StringUtils.normalizeSpace(searchString)!!
        val keyWords = searchKeyword.lowercase(Locale.getDefault()).split(" ")
        var filteredList: List<SearchFile>? = ArrayList(allEquityList)
        // Keep only items whose symbol or company name contains every keyword
        for (key in keyWords) {
            filteredList = filteredList?.filter { item ->
                item.symbolName.lowercase(Locale.getDefault()).contains(key) || item.companyName.lowercase(Locale.getDefault())
                    .contains(key)
            }
        }

        filteredList?.apply {
            if (this.isNotEmpty() && searchKeyword.isNotEmpty()) {
                val secondaryFilterList = java.util.ArrayList<SearchFile>()
                val primaryFilterList = java.util.ArrayList<SearchFile>()
                val list = this.filter { item ->
                    item.symbolName.lowercase(Locale.getDefault()).startsWith(keyWords[0]) || item.companyName.lowercase(Locale.getDefault())
                        .startsWith(keyWords[0])
                }
                if (list.isNullOrEmpty()) {
                    secondaryFilterList.addAll(this)
                } else {
                    primaryFilterList.addAll(this)
                }
                filteredExchangeList.addAll(secondaryFilterList)
                if (primaryFilterList.isNotEmpty()) {
                    filteredExchangeList.addAll(primaryFilterList)
                }

                getSelectedWatchListName()?.apply {
                    cachedWatchlistData[this]?.apply {
                        filterAllSearch(filteredExchangeList, segment, this)
                    } ?: run {
                        filterAllSearch(filteredExchangeList, segment,listOf())
                    }
                }
            } else mediatorLiveData.postValue(listOf())
        }
    }

    /**
     * Builds results from the whole list without keywords, then groups and sorts them through
     * filterWatchListSort. Nothing is posted when no watchlist name is selected.
     */
    fun filterAllSearchStocks(allEquityList: List<SearchFile>) {
        val cachedWatchlistData = repo.getCachedWatchlistData()
        getSelectedWatchListName()?.apply {
            cachedWatchlistData[this]?.apply {
                filterWatchListSort(Utils.filterSearchData(allEquityList, this))
            } ?: run {
                filterWatchListSort(Utils.filterSearchData(allEquityList, listOf()))
            }
        }
    }

    /**
     * The result of Utils.filterSearchData is cast to ArrayList and sorted in place with the
     * selected watchlist's sort type. For "All" the sorted list is split into NSE cash, BSE cash,
     * NFO and CDS and joined in that order; items in none of those groups are left out. Any other
     * segment text posts the whole sorted list.
     */
    private fun filterAllSearch(
        searchList: ArrayList<SearchFile>,
        segmentType: String,
        existingList: List<WatchList>
    ) {
        val filteredList = Utils.filterSearchData(searchList, existingList)

        if(segmentType == "All") {
            val perFormSort =  watchlistPerformSort(filteredList as ArrayList<WatchList>)

            val bseCashFilter : List<WatchList> = perFormSort.filter { item -> item.exchange == "BSE" && item.segment == EQSegment.Cash }
            val nseCashFilter : List<WatchList> = perFormSort.filter { item -> item.exchange == "NSE" && item.segment == EQSegment.Cash }
            val CDSFilter : List<WatchList> = perFormSort.filter { item -> item.segment.value == "CDS" }
            val FNOFilter : List<WatchList> = perFormSort.filter { item -> item.segment.value == "NFO" }

            val mergeList : List<WatchList> = nseCashFilter + bseCashFilter + FNOFilter + CDSFilter
            mediatorLiveData.postValue(mergeList)

        } else {
            mediatorLiveData.postValue(watchlistPerformSort(filteredList as ArrayList<WatchList>))
        }
    }

    /**
     * Each sortedBy is stable, so the last one decides first. The final order is by segment value,
     * then exchange, then symbol, and last by whether the exchange differs from the first keyword.
     * Both callers in this class pass a non-empty search string.
     */
    private fun filterFNOAndCDS(
        searchList: ArrayList<SearchFile>,
        existingList: List<WatchList>,
        searchString: String,
        keyWords: List<String>
    ) {
        val filteredList = Utils.filterSearchData(searchList, existingList)
        if (searchString.length > 0) {
            val mergeList = filteredList
                .sortedWith(compareBy(
                    { it.exchange != keyWords[0] },
                    { it.symbol },
                    { it.exchange }
                ))
                .sortedBy { it.symbol }
                .sortedBy { it.exchange }
                .sortedBy { it.segment.value }
            mediatorLiveData.postValue(mergeList)
        } else {
            mediatorLiveData.postValue(filteredList)
        }
    }

    /**
     * Unlike filterAllSearch, each group is sorted on its own before the groups are joined as NSE
     * cash, BSE cash, NFO, CDS. Items outside those four groups are dropped.
     */
    private fun filterWatchListSort(resultList: List<WatchList>) {
        val nseCashFilter =
            resultList.filterTo(ArrayList()) { item -> item.exchange == "NSE" && item.segment == EQSegment.Cash }
        val nseCash = watchlistPerformSort(nseCashFilter)
        val bseCashFilter =
            resultList.filterTo(ArrayList()) { item -> item.exchange == "BSE" && item.segment == EQSegment.Cash }
        val bseCash = watchlistPerformSort(bseCashFilter)
        val CDSFilter =
            resultList.filterTo(ArrayList()) { item -> item.segment.value == "CDS" }
        val CDS = watchlistPerformSort(CDSFilter)
        val FNOFilter =
            resultList.filterTo(ArrayList()) { item -> item.segment.value == "NFO" }
        val FNO = watchlistPerformSort(FNOFilter)
        val mergeList: List<WatchList> = nseCash + bseCash + FNO + CDS
        mediatorLiveData.postValue(mergeList)
    }

    /**
     * Filters rawWatchList with the selected option, then sorts the result in place before posting
     * it; an empty rawWatchList is posted unchanged.
     */
    fun performSortFilter() {
        if(rawWatchList.isNotEmpty()){
            val filteredResult = performFilter(rawWatchList as MutableList<WatchList>)
            mediatorLiveData.postValue(watchlistPerformSort(filteredResult as ArrayList<WatchList>))
        } else if(rawWatchList.isEmpty()) {
            mediatorLiveData.postValue(rawWatchList)
        }
    }

    /**
     * Sorts the list object held as the current value in place and posts that same object again; a
     * null or empty value posts nothing.
     */
    fun performSort() {
        if (this.mediatorLiveData.value.isNullOrEmpty().not()) {
            val filteredResultSort = mediatorLiveData.value as ArrayList<WatchList>
            mediatorLiveData.postValue(
                watchlistPerformSort(
                    filteredResultSort
                )
            )
        }
    }

    // Sorts the given list in place using the sort type of the selected watchlist
    private fun watchlistPerformSort(filteredResultSort: ArrayList<WatchList>): List<WatchList> {
        // A sort type with no case here leaves the order as it came.
        when (watchlistSortType[selectedWatchList]) {
            WatchlistSortType.A_Z -> filteredResultSort.sortBy { it.symbol }

            WatchlistSortType.Z_A -> filteredResultSort.sortByDescending { it.symbol }

            WatchlistSortType.LTP_ASCENDING -> filteredResultSort.sortBy { it.lastTradedPrice }

            WatchlistSortType.LTP_DESCENDING -> filteredResultSort.sortByDescending { it.lastTradedPrice }

            WatchlistSortType.CHANGE_PERCENTAGE_ASCENDING -> filteredResultSort.sortBy { it.changePercentage }

            WatchlistSortType.CHANGE_PERCENTAGE_DESCENDING -> filteredResultSort.sortByDescending { it.changePercentage }

            else -> {}
        }
        return filteredResultSort
    }

    /**
     * ALL returns the input unchanged. NFO and CDS keep items whose segment value equals the
     * option's type. Any other option keeps cash items whose exchange equals the option's type,
     * with the segment compared in upper case.
     */
    private fun performFilter(resultSort: List<WatchList>): List<WatchList> {
        val selectedFilterOption = watchListFilterOption[selectedWatchList]
        return when (selectedFilterOption) {
            WatchlistFilterOption.ALL -> resultSort
            else -> {
                val resultList = resultSort.filter {
                    it.segment.value != null
                }
                val performFilter = ArrayList<WatchList>()
                resultList.forEach {
                    val isValidSegment = when (selectedFilterOption) {
                        WatchlistFilterOption.NFO -> it.segment.value == selectedFilterOption.type
                        WatchlistFilterOption.CDS -> it.segment.value == selectedFilterOption.type
                        else -> {
                            it.exchange == selectedFilterOption.type && it.segment.value.uppercase() == "CASH"
                        }
                    }
                    if (isValidSegment)
                        performFilter.add(it)
                }
                performFilter
            }
        }
    }

    /**
     * On success the names are saved to preferences in the order received, and that order is what
     * selectedWatchList indexes. Every other outcome posts an error text to snackBarError; for
     * ApiError and NetworkError the body is cast to String.
     */
    fun fetchWatchListName(clientId: String) {
        viewModelScope.launch {
            when (val response = repo.fetchWatchListNameLocalOrRemote(clientId)) {
                is NetworkResponse.Success -> {
                    val output = response.body
                    EquityPrefWrapper.saveWatchListName(ArrayList(output.data.map { it.name }))
                    watchListName.postValue(output.data)
                }

                is NetworkResponse.Failure -> {
                    val output = response.body
                    snackBarError.postValue(output.errorMessage())
                }

                is NetworkResponse.ApiError -> {
                    snackBarError.postValue(response.body as String)
                }

                is NetworkResponse.NetworkError -> {
                    snackBarError.postValue(response.body as String)
                }
            }
        }
    }

    fun setSelectedWatchList(selectedWatchList: Int) {
        this.selectedWatchList = selectedWatchList
    }

    fun getSelectedWatchList() = selectedWatchList

    fun getWatchListFilterOption() = watchListFilterOption

    fun getWatchlistSortType() = watchlistSortType

    /**
     * Forced refreshes and a missing cache entry both load from the repository. Otherwise the
     * cached list becomes rawWatchList and is filtered and sorted. Without a selected name nothing
     * happens.
     */
    fun getWatchList(shouldForceRefresh: Boolean) {
        if(shouldForceRefresh) {
            getWatchListData()
        } else {
            val cachedWatchlistData = repo.getCachedWatchlistData()
            getSelectedWatchListName()?.apply {
                cachedWatchlistData[this]?.apply {
                    if (cachedWatchlistData.isEmpty()) {
                        getWatchListData()
                    } else {
                        rawWatchList = this
                        performSortFilter()
                    }
                } ?: kotlin.run {
                    getWatchListData()
                }
            }
        }
    }

    /**
     * Writes a record holding only this watchlist's options under the key "filtered_watchlist",
     * replacing whatever was stored there, including entries of other watchlists.
     */
    private fun saveDefaultFilteredWatchList(watchListName: String, selectedWatchlistType: Int) {
        if (watchListFilterOption.getOrNull(selectedWatchlistType) == null) {
            watchListFilterOption.add(WatchlistFilterOption.ALL)
        }
        val watchlistFilter = WatchListFilter(watchListFilterOption[selectedWatchlistType], watchlistSortType[selectedWatchlistType])
        val watchlistNames = WatchListNames(watchListName, watchlistFilter)
        val watchlistClientId = WatchListClientId(repo.getClientId(), listOf(watchlistNames))
        EQPreferencesManager.put(watchlistClientId, "filtered_watchlist")
    }

    /**
     * Gson returns null for a null string, so nothing saved yields null rather than an exception.
     */
    fun getFilteredWatchList(): WatchListClientId? {
        val watchListData = EQPreferencesManager.preferences.getString("filtered_watchlist", null)
        return GsonBuilder().create().fromJson(watchListData, WatchListClientId::class.java)
        }

    /**
     * Sends a single request that asks for the symbol on both BSE and NSE.
     */
    fun fetchExchange(segment: EQSegment, symbol: String) {
        val bothExchangeRequest = listOf(ExchangeRequest(getClientId(), listOf("BSE", "NSE"), symbol))
        fetchBothExchangeData(segment, bothExchangeRequest)
    }

    /**
     * Looks for the entry keyed "mtf.interest.rate" in the repository's list and posts "0.0" when
     * there is none.
     */
    fun fetchEMarginRate() {
        viewModelScope.launch {
            val eMarginRate = repo.getEMarginList().firstOrNull { it.key == "mtf.interest.rate" }?.value ?: "0.0"
            _eMarginRate.postValue(eMarginRate)
        }
    }

    /**
     * On success the rows are posted paired with the segment value; failures post error text to
     * _onError, with ApiError and NetworkError bodies cast to String.
     */
    fun fetchBothExchangeData(segment: EQSegment, requestList: List<ExchangeRequest>) {
        viewModelScope.launch {
            when (val response = repo.fetchBothExchange(MFDatastore.accessToken, requestList)) {
                is NetworkResponse.Success -> {
                    val output = response.body
                    internalExchangeData.postValue(Pair(output.data, segment.value))
                }

                is NetworkResponse.Failure -> {
                    val output = response.body
                    _onError.postValue(output.errorMessage())
                }

                is NetworkResponse.ApiError -> {
                    _onError.postValue(response.body as String)
                }

                is NetworkResponse.NetworkError -> {
                    _onError.postValue(response.body as String)
                }
            }
        }
    }

    fun getExchangeData(): LiveData<Pair<List<ExchangeData>, String>> = internalExchangeData

    /**
     * Null unless both the investor and the brokerage details are present. Both are read from the
     * repository at each call, as the equity profile may arrive after the ViewModel is made.
     */
    fun getBrokerage(orderInfo: OrderInfo): EQFinalBrokerageDetails? {
        var brokerageDetails: EQFinalBrokerageDetails? = null
        ifNotNull(selectedInvestor, brokerages) { investor, brokerage ->
            // price is the amount traded (quantity × price); without it the last traded price
            // stands in. Lots count only for F&O.
            val amount = if (orderInfo.price > 0.0) orderInfo.price else orderInfo.lastTradedPrice * orderInfo.quantity
            // Integer division drops partial lots: quantity 150 with lot size 50 gives 3, and 120
            // with 50 gives 2; a lot size of 0 gives 0 lots.
            val lots = if (orderInfo.lotSize > 0) orderInfo.quantity / orderInfo.lotSize else 0
            // Any exception in the calculation, for example an investorId that toInt cannot parse,
            // turns into a null result instead of reaching the caller.
            brokerageDetails = runCatching {
                brokerage.getOrderBrokerageCharges(
                    investor.investorId.toInt(),
                    EQExchange(orderInfo.exchange),
                    EQBrokerageTransactionType(orderInfo.transactionType.uppercase(Locale.getDefault())),
                    getBrokerageMode(orderInfo),
                    amount,
                    lots
                )
            }.getOrNull()
        }
        return brokerageDetails
    }

    /**
     * Segment is tested before product, so an NFO order marked intraday still gets Futures or
     * Options. Example: an NFO symbol ending in PE gives Options, one ending in neither CE nor PE
     * gives Futures. The product match ignores case, and everything else falls back to Delivery.
     */
    private fun getBrokerageMode(orderInfo: OrderInfo): EQBrokerageMode = when {
        orderInfo.segment == EQSegment.Cds -> EQBrokerageMode.Currency
        orderInfo.segment?.value == "NFO" ->
            if (orderInfo.symbol.endsWith("CE") || orderInfo.symbol.endsWith("PE")) EQBrokerageMode.Options
            else EQBrokerageMode.Futures
        orderInfo.product.equals(EQBrokerageMode.INTRADAY, ignoreCase = true) -> EQBrokerageMode.Intraday
        else -> EQBrokerageMode.Delivery
    }

    /**
     * The product is sent in upper case and a null segment is sent as an empty string; the map is
     * logged before it is returned.
     */
    fun getCashRequestMap(
        orderInfo: OrderInfo,
        quantity: Int,
        price: Double,
        transactionType: String,
        product: String
    ): HashMap<String, Any> {
        val cashMarginRequest = hashMapOf<String, Any>().apply {
            put("symbol", orderInfo.symbol)
            put("exchange", orderInfo.exchange)
            put("quantity", quantity)
            put("price", price)
            put("transactionType", transactionType)
            put("product", product.uppercase())
            put("segment", orderInfo.segment?.value ?: "")
        }
        EquityLogger.d(OrderFragment.TAG, cashMarginRequest.toString())
        return cashMarginRequest
    }

    /**
     * Posts the cash figure once; a failure goes to failureLiveData unchanged and the returned
     * LiveData stays silent.
     */
    fun getCashMarginForSymbol(cashMap: Map<String, Any>): LiveData<Cash> {
        val response = MediatorLiveData<Cash>()

        val cashMargin = repo.getCashMarginForSymbol(cashMap)
        response.addSource(cashMargin) { result ->
            result.obj?.apply {
                response.postValue(this)
            } ?: run { failureLiveData.postValue(result.failure) }
            response.removeSource(cashMargin)
        }
        return response
    }

    /**
     * symbol and exchange default to null and are passed to the repository as given; a failure is
     * reported as a default failure with code 123 and the server's desc.
     */
    fun getAvailableCashMargin(symbol: String? = null, exchange: String? = null): LiveData<CashMargin> {
        val response = MediatorLiveData<CashMargin>()
        val availableCashMargin = repo.fetchAvailableCashMargin(symbol, exchange)
        response.addSource(availableCashMargin) { result ->
            result.obj?.apply {
                response.postValue(this)
            } ?: run { failureLiveData.postValue(Utils.getDefaultFailureResponse(123, (result.failure as? FailureResponse)?.desc)) }
            response.removeSource(availableCashMargin)
        }
        return response
    }

    /**
     * The price goes to the repository as its Double text form, for example 12.5 as "12.5", along
     * with the datastore access token.
     */
    fun getRequiredFund(
        symbol: String,
        exchange: String,
        price: Double,
        transType: String,
        orderType: String,
        segmentType: String
    ): LiveData<EQRequiredFund> {
        val response = MediatorLiveData<EQRequiredFund>()
        val requiredFund = repo.getRequiredFund(
            symbol, exchange, price.toString(), transType, orderType, segmentType,
            MFDatastore.accessToken
        )
        response.addSource(requiredFund) { result ->
            result.obj?.apply {
                response.postValue(this)
            } ?: run { failureLiveData.postValue(Utils.getDefaultFailureResponse(123, (result.failure as? FailureResponse)?.desc)) }
            response.removeSource(requiredFund)
        }
        return response
    }

    fun getUtilizedCashMargin(): LiveData<UtilizedCashMargin> {
        val response = MediatorLiveData<UtilizedCashMargin>()
        val utilizedCashMargin = repo.getUtilizedCashMargin()
        response.addSource(utilizedCashMargin) { result ->
            result.obj?.apply {
                response.postValue(this)
            } ?: run { failureLiveData.postValue(result.failure) }
            response.removeSource(utilizedCashMargin)
        }
        return response
    }

    /**
     * CDS, NFO and FNO return whole lots by integer division, such as 75 / 25 = 3; for those
     * segments lotSize must not be zero, as Int division by zero throws. Other segments give 0.
     */
    fun validateLot(orderInfo: OrderInfo, segment: EQSegment): Int {
        return when (segment.value) {
            "CDS","NFO","FNO" -> orderInfo.quantity / orderInfo.lotSize
            else -> 0
        }
    }

    fun getEMarginRate(): LiveData<String> {
        return _eMarginRate
    }

    fun isMTFEnabled(): Boolean {
        return repo.isMTFEnabled()
    }

    fun getUserProfile(): UserProfile? {
        return repo.getCachedUserProfile()
    }


    fun isNreInvestor(): Boolean {
        return repo.isNreInvestor()
    }

    fun isPoaInvestor(): Boolean {
        return repo.isPoaInvestor()
    }

    /**
     * Stores the selected watchlist's filter option under "filtered_watchlist". With no stored
     * record, or one with no names, a fresh record for this watchlist alone is written. A matching
     * name gets only its filter replaced. An unmatched name is appended with both filter and sort
     * type. Exceptions, such as a missing option at the selected index, are logged and not
     * rethrown.
     */
    fun updateFilteredWatchList() {
        try {
            getSelectedWatchListName()?.let {
                val selectedWatchName = it
                val filterWatchList = getFilteredWatchList()
                var isSuccessUpdate = false

                if (filterWatchList == null) {
                    saveDefaultFilteredWatchList(it, selectedWatchList)
                    return
                }

                if (filterWatchList.watchListName.isNullOrEmpty()) {
                    saveDefaultFilteredWatchList(it, selectedWatchList)
                    return
                }

                filterWatchList.watchListName.firstOrNull { name -> name.name == selectedWatchName }?.apply {
                    // Only the filter is replaced here; the stored sort type of that name stays as
                    // it was, and the record keeps its stored clientId.
                    watchListFilter.filter = watchListFilterOption[selectedWatchList]
                    val watchlistClientId =
                        WatchListClientId(filterWatchList.clientId, filterWatchList.watchListName)
                    EQPreferencesManager.put(watchlistClientId, "filtered_watchlist")
                    isSuccessUpdate = true
                }

                if (!isSuccessUpdate) {
                    val watchlistFilter = WatchListFilter(watchListFilterOption[selectedWatchList], watchlistSortType[selectedWatchList])
                    val watchlistNames = WatchListNames(it, watchlistFilter)
                    // The appended record takes the current client id from the repository and
                    // keeps every earlier name entry.
                    val watchlistClientId = WatchListClientId(repo.getClientId(), filterWatchList.watchListName + watchlistNames)
                    EQPreferencesManager.put(watchlistClientId, "filtered_watchlist")
                }
            }
        } catch (e : Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun getProcessedWatchListLiveData(): LiveData<List<WatchList>> = mediatorLiveData

    /**
     * Each call returns a new LiveData that forwards the repository's exchange index stream, but
     * only the first call sends the subscription.
     */
    fun subscribeAllIndex(): LiveData<List<WebSocketData>> {
        val exchangeIndexChanges = MediatorLiveData<List<WebSocketData>>()
        if (!isWebSocketSubscribed) {
            isWebSocketSubscribed = true
            repo.subscribeWebSocketForIndex()
        }
        repo.getWebSocketExchangeObserver().also { lvData ->
            exchangeIndexChanges.addSource(lvData) { exchanges ->
                exchangeIndexChanges.postValue(exchanges)
            }
        }

        return exchangeIndexChanges
    }

    /**
     * Needs a loaded, non-empty displayed list and an acknowledged socket; otherwise it either
     * starts the socket or does nothing, and the returned LiveData gets nothing from this call.
     * Each tick is written into a shallow copy of the displayed list. The copy shares its
     * WatchList objects with the displayed list, so those items change in place as well. The
     * matching index and the copy are posted only when an item matched.
     */
    fun subscribeAllWatchListItem(): LiveData<Pair<Int, List<WatchList>>> {
        val dataUpdateLiveData = MediatorLiveData<Pair<Int, List<WatchList>>>()
        if (repo.isWebSocketAcknowledged) {
            var itemIndex = 0
            mediatorLiveData.value?.takeIf { it.isNotEmpty() }?.apply {
                val list = ArrayList(this)
                repo.subscribeWebSocketForWatchList(list)

                repo.clearWebSocketDataCallbackStack()
                // The callback reads mediatorLiveData at the time of each message, so ticks apply
                // to whatever list is displayed by then, such as search results.
                repo.setWebSocketDataCallback { webSocketList ->
                    mediatorLiveData.value?.takeIf { it.isNotEmpty() }?.apply {
                        val currentList = ArrayList(this)
                        for (websocketData in webSocketList) {
                            itemIndex = updateList(currentList, websocketData)
                            if (itemIndex <= currentList.size - 1 && itemIndex >= 0) {
                                dataUpdateLiveData.postValue(
                                    Pair(
                                        itemIndex,
                                        currentList
                                    )
                                )
                            }
                            singleWebSocketLiveData.postValue(websocketData)
                        }
                    }
                }
            }
        } else {
            initWebSocket(false)
        }
        return dataUpdateLiveData

    }

    /**
     * Works like subscribeAllWatchListItem, but over the exchange rows held in
     * internalExchangeData and through the BSE subscription, forwarding each tick to
     * singleBSEWebSocketLiveData.
     */
    fun subscribeSelectedStock(): LiveData<Pair<Int, List<ExchangeData>>> {
        val dataUpdateLiveData = MediatorLiveData<Pair<Int, List<ExchangeData>>>()
        if (repo.isWebSocketAcknowledged) {
            var itemIndex = 0
            internalExchangeData.value?.first?.takeIf { it.isNotEmpty() }?.apply {
                val list = ArrayList(this)
                repo.subscribeWebSocketForBSEWatchList(list)

                repo.clearWebSocketDataCallbackStack()
                repo.setWebSocketDataCallback { webSocketList ->
                    internalExchangeData.value?.first?.takeIf { it.isNotEmpty() }?.apply {
                        val currentList = ArrayList(this)
                        for (websocketData in webSocketList) {
                            itemIndex = updateBSEList(currentList, websocketData)
                            if (itemIndex <= currentList.size - 1 && itemIndex >= 0) {
                                dataUpdateLiveData.postValue(
                                    Pair(
                                        itemIndex,
                                        currentList
                                    )
                                )
                            }
                            singleBSEWebSocketLiveData.postValue(websocketData)

                        }
                    }
                }
            }
        } else {
            initWebSocket(false)
        }
        return dataUpdateLiveData
    }

    // Applies the live values to the matching item and returns its index, or -1 when not found
    private fun updateList(currentList: List<WatchList>, websocketData: WebSocketData): Int {
        currentList.apply {
            for (i in this.indices) {
                // Scrip codes are matched ignoring case, and only the first matching item is
                // updated.
                if (this[i].scripCode.equals(websocketData.scripToken, true)) {
                    websocketData.apply {
                        // A price of 0.0, empty text and a time of "NA" count as no new value, so
                        // the item keeps its previous one.
                        if (lastTradePrice != 0.0) currentList[i].lastTradedPrice = lastTradePrice
                        lastTradeQuantity?.takeIf { it.isNotEmpty() }?.let { value ->
                            currentList[i].lastTradedQuantity = value
                        }
                        lastUpdateTime?.takeIf { it.isNotEmpty() && it != "NA" }?.let { value ->
                            currentList[i].lastTradedTime = value
                        }
                        openInterest?.takeIf { it.isNotEmpty() }?.let { value ->
                            currentList[i].openInterest = value
                        }
                        volume?.takeIf { it.isNotEmpty() }?.let { value ->
                            currentList[i].volume = value
                        }
                    }
                    return i
                }
            }
        }
        return -1
    }

    // Applies the live values to the matching item and returns its index, or -1 when not found
    private fun updateBSEList(currentList: List<ExchangeData>, websocketData: WebSocketData): Int {
        currentList.apply {
            for (i in this.indices) {
                if (this[i].scripCode.equals(websocketData.scripToken, true)) {
                    websocketData.apply {
                        if (lastTradePrice != 0.0) currentList[i].lastTradedPrice = lastTradePrice
                        lastTradeQuantity?.takeIf { it.isNotEmpty() }?.let { value ->
                            currentList[i].lastTradedQuantity = value
                        }
                        lastUpdateTime?.takeIf { it.isNotEmpty() && it != "NA" }?.let { value ->
                            currentList[i].lastTradedTime = value
                        }
                        openInterest?.takeIf { it.isNotEmpty() }?.let { value ->
                            currentList[i].openInterest = value.toInt()
                        }
                        volume?.takeIf { it.isNotEmpty() }?.let { value ->
                            currentList[i].volume = value
                        }
                    }
                    return i
                }
            }
        }
        return -1
    }


    /**
     * Sends the index subscription on every call, unlike subscribeAllIndex, and returns a new
     * forwarding LiveData each time.
     */
    fun subscribeForIndex(): LiveData<List<WebSocketData>> {
        val exchangeIndexChanges = MediatorLiveData<List<WebSocketData>>()
        repo.subscribeWebSocketForIndex()
        repo.getWebSocketExchangeObserver().also { lvData ->
            exchangeIndexChanges.addSource(lvData) { exchanges ->
                exchangeIndexChanges.postValue(exchanges)
            }
        }
        return exchangeIndexChanges
    }

    /**
     * A segment text that EQSegment rejects with IllegalArgumentException skips that scrip's
     * subscription, but its scrip token is still set. Ticks reach webSocketMarketDepthLiveData
     * only while mediatorLiveData is observed.
     */
    fun subscribeForMarketDepth(marketDepthList: List<MarketDepthReq>) {
        if (repo.isWebSocketAcknowledged) {
            marketDepthList.forEach { scrip ->
                var segment: EQSegment? = null
                try {
                    segment = EQSegment(scrip.segment.toString())
                } catch(exception: IllegalArgumentException) {}
                segment?.let { repo.subscribeWebSocketForMarketDepth(scrip.scripCode, scrip.exchange, segment) }
                repo.setMarketDepthScripToken(scrip.scripCode)
            }
            repo.getWebSocketMarketDepthObserver().also { lvData ->
                mediatorLiveData.removeSource(lvData)
                mediatorLiveData.addSource(lvData) { marketDepth ->
                    marketDepth?.let {
                        webSocketMarketDepthLiveData.postValue(it)
                    }
                }
            }
        } else {
            initWebSocket(false)
        }
    }

    fun subscribeForSingleWatchlistItem(scripCode: String, exchange: String, segment: EQSegment?): LiveData<WebSocketData> {
        // With a null segment no subscription is sent, yet the scrip token is still set and the
        // observer still attached.
        segment?.let { repo.subscribeWebSocketForSingle(scripCode, exchange, segment) }
        repo.setScripToken(scripCode)
        val liveData = MediatorLiveData<WebSocketData>()
        repo.getWebSocketObserver().also { lvData ->
            liveData.removeSource(lvData)
            liveData.addSource(lvData) { webSocketList ->
                // Each socket message carries a list; only this scrip's tick is passed on.
                webSocketList?.firstOrNull { it.scripToken == scripCode }?.let { webSocketData ->
                    singleWebSocketLiveData.postValue(webSocketData)
                    liveData.postValue(webSocketData)
                }
            }
        }
        return liveData
    }

    fun getSingleWebSocketObserver(): LiveData<WebSocketData> = singleWebSocketLiveData

    fun getSingleBSEWebSocketObserver(): LiveData<WebSocketData> = singleBSEWebSocketLiveData

    fun getWebSocketMarketDepthLiveData(): LiveData<List<MarketDepthData>> = webSocketMarketDepthLiveData

    fun getHoldingsCount(symbol: String, exchange: String) = repo.getHoldingsCount(symbol, exchange)

    /**
     * A successful dashboard is stored in the repository before it is posted; a failure is set on
     * failureLiveData via setValue, which has to run on the main thread.
     */
    fun getInvestorDashboard(): LiveData<EquityInvestorDashboard> {
        val investorDashboardLiveData = repo.getEquityInvestorDashboard()
        val response = MediatorLiveData<EquityInvestorDashboard>()
        response.addSource(investorDashboardLiveData) { result ->
            result.obj?.apply {
                repo.setEquityInvestorDashboard(this)
                response.postValue(this)
            } ?: run {
                failureLiveData.value = result.failure
            }
            response.removeSource(investorDashboardLiveData)
        }
        return response
    }

    fun getScripAddedOrDeleted(): MutableLiveData<Boolean> = scripAddedOrDeleted

    /**
     * Returns as soon as the coroutine is launched; a successful response posts the scrip list to
     * _eligibleScrips.
     */
    suspend fun getEligibleScrips(): Unit {
        try {
            viewModelScope.launch {
                when (val response = repo.eligibleScrips()) {
                    is NetworkResponse.Success -> {
                        _eligibleScrips.postValue(response.body.data)
                    }

                    is NetworkResponse.NetworkError -> {
                        failureLiveData.value
                    }

                    is NetworkResponse.Failure -> {
                        failureLiveData.value
                    }

                    is NetworkResponse.ApiError -> {
                        failureLiveData.value
                    }
                }
            }
        } catch (e:Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun getShowBanner(): LiveData<Boolean> = _showBanner

    /**
     * Asks the repository to enrich rawWatchList with position and holdings data for the named
     * watchlist. A non-empty result replaces rawWatchList and is filtered and sorted again. An
     * empty result is posted as it is. The cached watchlist entry is not updated here.
     */
    private fun fetchPositionAndHoldingsData(watchListName: String) {
        val list = repo.fetchPositionAndHoldingsData(rawWatchList, watchListName)
        mediatorLiveData.addSource(list) {
            it?.apply {
                obj?.apply {
                    _showBanner.postValue(true)
                    if (isEmpty()) {
                        mediatorLiveData.postValue(this)
                    } else {
                        this@WatchlistViewModel.rawWatchList = this
                        performSortFilter()
                    }
                }
            }
            mediatorLiveData.removeSource(list)
        }
    }
}
