/*
 * Holds the state and network calls behind the stock SIP screens: loading existing SIPs split into
 * active and expired tabs, loading eligible stocks and market holidays, fetching symbol info, and
 * creating or deleting a SIP. Each call runs in viewModelScope, turns the four NetworkResponse
 * outcomes into values posted on private MutableLiveData, and exposes those through read-only
 * getters. Eligible stocks and holidays are also cached in the repository, so later loads can skip
 * the network. Form choices (frequency, day, date, mode, name and selected orders) sit in plain
 * fields that getStockSIPCreateRequest reads, so they must be set before the request is built.
 */
package com.elsavo.equity.scenes.stocksip.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.equity.scenes.model.ScripInfo
import com.elsavo.equity.scenes.model.SymbolInfo
import com.elsavo.equity.scenes.stocksip.model.EQStockSIPTab
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.EQMarketHolidayRequest
import com.elsavo.equity.service.model.EQStockSIPCreateRequest
import com.elsavo.equity.service.model.EQStockSIPFrequency
import com.elsavo.equity.service.model.EQStockSIPOrder
import com.elsavo.equity.service.model.EQStockSIPWeekDay
import com.elsavo.equity.service.model.enumeration.EQMarketHoliday
import com.elsavo.equity.service.model.enumeration.EQStockSIP
import com.elsavo.equity.service.model.enumeration.EQStockSIPStatus
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.equity.service.network.request.EQSymbolInfoRequest
import com.elsavo.equity.service.network.request.EQSymbolsInfo
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.utils.CrashlyticsUtils

import java.net.HttpURLConnection
import java.util.ArrayList

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class EQStockSIPViewModel : ViewModel() {

    /**
     * Besides the network calls, the repository keeps the eligible-stocks and market-holiday lists
     * that getEligibleStocksList and getMarketHolidaysAPI check before fetching.
     */
    val repo: EquityRepository = Injection.equityRepository

    //For select SIP frequency (view)
    private var selectedDay: EQStockSIPWeekDay = EQStockSIPWeekDay.Monday
    /**
     * Null or 0 means no date has been chosen yet; getSelectedDate then derives a default from
     * tomorrow's date and the holiday list, and stores it here.
     */
    private var selectedDate: Int? = 0
    /**
     * Stays null until setSelectedMode is called; getSelectedMode returns "Quantity" in that case.
     */
    private var selectedModeName: String? = null

    private var selectedTabName: EQStockSIPTab = EQStockSIPTab.StockSIPActive
    /**
     * Mirrors the last value posted to _eligibleMarketHolidays; while it is null, getSelectedDate
     * cannot compute a default date.
     */
    private var marketHolidaysList: ArrayList<EQMarketHoliday>? = null
    /**
     * The same instance is returned by getSelectedStockSIPList and placed in the create request,
     * so the clear and replace methods change it in place rather than reassigning it.
     */
    private var selectedStocksList: ArrayList<EQStockSIPOrder> = arrayListOf()
    private var eqStockSIPFrequency: EQStockSIPFrequency = EQStockSIPFrequency.Daily
    // Stock SIP name
    private var stockSIPName = ""
    /**
     * Only a successful fetchStockSIPList sets this to true, so a failed load is tried again on
     * the next call.
     */
    private var toPreventAPICallAgain: Boolean = false
    /**
     * Lowercased names of the active SIPs, rebuilt on each successful list load.
     */
    private var sipNamesList = mutableListOf<String>()
    private var eqStockSIPObj: EQStockSIP? = null
    private var isFromBottomSheetEntryPoint = false

    /**
     * These are written with .value from viewModelScope coroutines, which run on the main thread,
     * and each is exposed as read-only LiveData through a getter below.
     */
    private val _activeStockSIPsList = MutableLiveData<List<EQStockSIP>>()
    private val _expiredStockSIPsList = MutableLiveData<List<EQStockSIP>>()
    private val _isStockSIPDeleted = MutableLiveData<MFEvent<Boolean>>()
    private val _isStockSIPCreated = MutableLiveData<MFEvent<Int>>()
    /**
     * The active tab receives the plain message, while the expired tab receives the same text
     * wrapped in MFEvent.
     */
    private val _activeTabSnackBarError = MutableLiveData<String>()
    private val _expiredTabSnackBarError = MutableLiveData<MFEvent<String>>()
    private val _symbolInfoAPIErrorSnackBar = MutableLiveData<MFEvent<String>>()
    private val _symbolInfoForActiveTab = MutableLiveData<MFEvent<List<SymbolInfo>>>()
    private val _symbolInfoForExpiredTab = MutableLiveData<MFEvent<List<SymbolInfo>>>()
    private val _eligibleStocksForSIP = MutableLiveData<List<ScripInfo>>()
    private val _eligibleMarketHolidays = MutableLiveData<List<EQMarketHoliday>>()



    private fun clearStockSIPFrequency() {
        eqStockSIPFrequency = EQStockSIPFrequency.Daily
    }

    private fun constructRequestForHolidaysAPICall(
        currentYear: String,
        monthList: List<Int>
    ): EQMarketHolidayRequest {
        return EQMarketHolidayRequest(currentYear, monthList)
    }

    /**
     * Statuses other than Active or Expired go into neither list. The existing-name list is
     * rebuilt only from active SIPs, so names of expired SIPs are not reported as taken.
     */
    private fun doFilterAndUpdateLiveData(activeList: List<EQStockSIP>) {
        val activeSIPs =
            activeList.filter { it.status == EQStockSIPStatus.Active }
        updateExistingSIPNames(activeSIPs)
        _activeStockSIPsList.value = activeSIPs

        val expiredSIPS =
            activeList.filter { it.status == EQStockSIPStatus.Expired }
        _expiredStockSIPsList.value = expiredSIPS
    }

    /**
     * Sends one request covering the current month and the next one, for example months [5, 6] for
     * month 5. Every error outcome stores an empty list both here and in the repository, so
     * getMarketHolidaysAPI finds no cached holidays and fetches again next time.
     */
    private fun doHolidaysAPICallForOtherMonths() {
        viewModelScope.launch {
            val currentYearString = Utils.getCurrentYear().toString()
            val monthList = listOf(Utils.getCurrentMonth(), Utils.getCurrentMonth() + 1)
            val reqhoBody = constructRequestForHolidaysAPICall(currentYearString, monthList)
            val apiResponse = repo.fetchMarketHolidays(reqhoBody)
            when (apiResponse) {
                is NetworkResponse.Success -> {
                    setMarketHolidaysList(apiResponse.body.data as ArrayList<EQMarketHoliday>)
                    repo.setMarketHolidaysList(apiResponse.body.data)
                }
                is NetworkResponse.Failure -> {
                    setMarketHolidaysList(arrayListOf())
                    repo.setMarketHolidaysList(arrayListOf())
                }
                is NetworkResponse.ApiError -> {
                    setMarketHolidaysList(arrayListOf())
                    repo.setMarketHolidaysList(arrayListOf())
                }
                is NetworkResponse.NetworkError -> {
                    setMarketHolidaysList(arrayListOf())
                    repo.setMarketHolidaysList(arrayListOf())
                }
            }
        }
    }

    /**
     * Used when the current month is 12, because the two months then belong to different years and
     * need separate requests.
     */
    private fun doTwoHolidaysAPICall(
        currentMonthHolidaysRequest: EQMarketHolidayRequest,
        nextMonthHolidaysRequest: EQMarketHolidayRequest
    ) {
        try {
            viewModelScope.launch {
                // Both requests run in parallel. If either async throws, coroutineScope cancels
                // the other one and rethrows.
                coroutineScope {
                    // Both months are requested in parallel
                    val deferredResponse1 = async {
                        repo.fetchMarketHolidays(
                            currentMonthHolidaysRequest
                        )
                    }
                    val deferredResponse2 = async {
                        repo.fetchMarketHolidays(
                            nextMonthHolidaysRequest
                        )
                    }
                    val currentMonthHolidaysResponse = deferredResponse1.await()
                    val nextMonthHolidaysResponse = deferredResponse2.await()
                    when (currentMonthHolidaysResponse) {
                        is NetworkResponse.Success -> {
                            when (nextMonthHolidaysResponse) {
                                is NetworkResponse.Success -> {
                                    val currentMonthHolidaysList = currentMonthHolidaysResponse.body.data
                                    val nextMonthHolidaysList = nextMonthHolidaysResponse.body.data
                                    // The combined list is stored only when both months returned
                                    // holidays. If either month is empty, neither the LiveData nor
                                    // the repository is updated.
                                    if (currentMonthHolidaysList.isNotEmpty() && nextMonthHolidaysList.isNotEmpty()) {
                                        val compiledList =
                                            currentMonthHolidaysList + nextMonthHolidaysList
                                        setMarketHolidaysList(ArrayList(compiledList))
                                        repo.setMarketHolidaysList(compiledList)
                                    }
                                }
                                is NetworkResponse.Failure -> {
                                    // A failure for either month clears only the local list; the
                                    // repository cache is left as it was.
                                    setMarketHolidaysList(arrayListOf())
                                }
                                is NetworkResponse.ApiError -> {
                                    setMarketHolidaysList(arrayListOf())
                                }
                                is NetworkResponse.NetworkError -> {
                                    setMarketHolidaysList(arrayListOf())
                                }
                            }
                        }
                        is NetworkResponse.Failure -> {
                            setMarketHolidaysList(arrayListOf())
                        }
                        is NetworkResponse.ApiError -> {
                            setMarketHolidaysList(arrayListOf())
                        }
                        is NetworkResponse.NetworkError -> {
                            setMarketHolidaysList(arrayListOf())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Only a success posts the stocks and caches them in the repository. The error branches leave
     * both untouched, so the next getEligibleStocksList call fetches again.
     */
    private fun fetchEligibleStocksList() {
        viewModelScope.launch {
            val clientId = repo.getClientId()
            val apiResponse = repo.fetchEligibleStocksForSIP(clientId)
            when (apiResponse) {
                is NetworkResponse.Success -> {
                    _eligibleStocksForSIP.value = apiResponse.body
                    repo.setEligibleStocksForSIP(apiResponse.body)
                }
                is NetworkResponse.Failure -> {

                }
                is NetworkResponse.ApiError -> {

                }
                is NetworkResponse.NetworkError -> {

                }
            }
        }
    }

    private fun fetchMarketHolidaysAPI() {
        // Month 12 asks for month 12 of this year and month 1 of next year in two calls; any other
        // month uses one request for this month and the next.
        if (Utils.getCurrentMonth() == 12) {
            val currentYearString = Utils.getCurrentYear().toString()
            val monthList = listOf(Utils.getCurrentMonth())
            val currentMonthHolidaysRequest =
                constructRequestForHolidaysAPICall(currentYearString, monthList)
            val nextMonthHolidaysRequest = constructRequestForHolidaysAPICall(
                (Utils.getCurrentYear() + 1).toString(),
                listOf(1)
            )
            doTwoHolidaysAPICall(currentMonthHolidaysRequest, nextMonthHolidaysRequest)
        } else {
            doHolidaysAPICallForOtherMonths()
        }
    }

    /**
     * The result goes to whichever tab is selected when the response arrives, not when the request
     * was sent.
     */
    private fun fetchMultipleSymbolsInfo(eqSymbolInfoRequest: EQSymbolInfoRequest) {
        viewModelScope.launch {
            val apiResponse = repo.fetchSymbolsInfoList(eqSymbolInfoRequest)
            when (apiResponse) {
                is NetworkResponse.Success -> {
                    val response = apiResponse.body
                    updateSymbolsLiveData(response.data)
                }
                is NetworkResponse.Failure -> {
                    // For Failure the message comes from errorMessage() on the body; the other two
                    // error kinds use the body's toString().
                    _symbolInfoAPIErrorSnackBar.value = MFEvent(apiResponse.body.errorMessage().toString())
                }
                is NetworkResponse.ApiError -> {
                    _symbolInfoAPIErrorSnackBar.value = MFEvent(apiResponse.body.toString())
                }
                is NetworkResponse.NetworkError -> {
                    _symbolInfoAPIErrorSnackBar.value = MFEvent(apiResponse.body.toString())
                }
            }
        }
    }

    private fun getStockSIPFrequency(): EQStockSIPFrequency {
        return eqStockSIPFrequency
    }

    private fun getStockSIPName(): String {
        return stockSIPName
    }

    /**
     * Produces exactly one string per holiday, in input order, so its indices line up with
     * marketHolidaysRawList. getSelectedDate relies on this alignment.
     */
    private fun parseDateFromHolidaysResult(marketHolidaysRawList: ArrayList<EQMarketHoliday>): List<String> {
        val enabledDatesList = mutableListOf<String>()
        for (item in marketHolidaysRawList) {
            enabledDatesList.add(parseFormattedDateToReqFormat(marketHoliday = item))
        }
        return enabledDatesList
    }

    /**
     * Converts the holiday's date with Utils.getISODateAndReturnDate. A null result or a thrown
     * exception falls through to the empty-string return, so the entry still occupies its slot in
     * the list.
     */
    private fun parseFormattedDateToReqFormat(marketHoliday: EQMarketHoliday): String {
        try {
            val typeDate = marketHoliday.date
            val formattedDate = Utils.getISODateAndReturnDate(typeDate)
            if (formattedDate != null) {
                return formattedDate
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
        return ""
    }

    /**
     * Stores the caller's list itself as the field and posts it to observers, so both always refer
     * to the same holidays.
     */
    internal fun setMarketHolidaysList(data: ArrayList<EQMarketHoliday>) {
        marketHolidaysList = data
        _eligibleMarketHolidays.value = data
    }

    /**
     * Names are lowercased so callers of getAlreadyExistingSIPNames can compare names without
     * regard to case.
     */
    private fun updateExistingSIPNames(activeSIPs: List<EQStockSIP>) {
        sipNamesList.clear()
        for (sip in activeSIPs) {
            sipNamesList.add(sip.name.lowercase())
        }
    }

    private fun updateSymbolsLiveData(symbolInfo: List<SymbolInfo>) {
        when (getSelectedTabName()) {
            is EQStockSIPTab.StockSIPActive -> {
                _symbolInfoForActiveTab.value = MFEvent(symbolInfo)
            }
            is EQStockSIPTab.StockSIPExpired -> {
                _symbolInfoForExpiredTab.value = MFEvent(symbolInfo)
            }
        }
    }

    /**
     * Setting null notifies current observers with null, so they must handle a null list.
     */
    fun clearObservers() {
        _activeStockSIPsList.value = null
        _expiredStockSIPsList.value = null
    }

    fun clearStockSIPList() {
        // Removing all of its own elements empties the list but keeps the same instance, so
        // holders of getSelectedStockSIPList see it empty.
        selectedStocksList.removeAll(selectedStocksList)
    }

    fun constructRequestWithSymbolsList(symbols: List<EQSymbolsInfo>) {
        // The symbols are copied before being wrapped in the request, so later changes to the
        // caller's list do not reach it.
        val stocks = symbols.toList()
        val requestBody = EQSymbolInfoRequest(stocks)
        fetchMultipleSymbolsInfo(requestBody)
    }

    /**
     * Maps each outcome to an HTTP status for the observer: success becomes 200, Failure and
     * ApiError become 400, and NetworkError passes its body on as the code.
     */
    fun createStockSIP(eqStockSIP: EQStockSIPCreateRequest) {
        viewModelScope.launch {
            when (val apiResponse = repo.createStockSIP(eqStockSIP)) {
                is NetworkResponse.Success -> {
                    _isStockSIPCreated.value = MFEvent(HttpURLConnection.HTTP_OK)
                }
                is NetworkResponse.NetworkError -> {
                    val statusCode = apiResponse.body as Int
                    _isStockSIPCreated.value = MFEvent(statusCode)
                }
                is NetworkResponse.Failure -> {
                    val statusCode = HttpURLConnection.HTTP_BAD_REQUEST
                    _isStockSIPCreated.value = MFEvent(statusCode)
                }
                is NetworkResponse.ApiError -> {
                    val statusCode = HttpURLConnection.HTTP_BAD_REQUEST
                    _isStockSIPCreated.value = MFEvent(statusCode)
                }
            }
        }
    }

    /**
     * Reports only true or false; on failure no error text reaches the observer.
     */
    fun deleteStockSIP(stockSIP: EQStockSIP) {
        try {
            viewModelScope.launch {
                val apiResponse = repo.deleteStockSIP(stockSIP)
                when (apiResponse) {
                    is NetworkResponse.Success -> {
                        _isStockSIPDeleted.value = MFEvent(true)
                    }
                    is NetworkResponse.Failure -> {
                        _isStockSIPDeleted.value = MFEvent(false)
                    }
                    is NetworkResponse.ApiError -> {
                        _isStockSIPDeleted.value = MFEvent(false)
                    }
                    is NetworkResponse.NetworkError -> {
                        _isStockSIPDeleted.value = MFEvent(false)
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    // API Calls
    fun fetchStockSIPList() {
        try {
            // Skips the call entirely once a load has succeeded, until
            // setStockSIPListAPIFlag(false) or setToPreventAPICallAgain(false) clears the flag.
            if (!toPreventAPICallAgain) {
                viewModelScope.launch {
                    val apiResponse = repo.fetchStockSIPList()
                    when (apiResponse) {
                        is NetworkResponse.Success -> {
                            // The flag is set before the lists are posted, so a fetch triggered by
                            // an observer does not start a second request.
                            setToPreventAPICallAgain(true)
                            doFilterAndUpdateLiveData(apiResponse.body.data)
                        }
                        is NetworkResponse.Failure -> {
                            _activeTabSnackBarError.value = apiResponse.body.errorMessage().toString()
                            _expiredTabSnackBarError.value = MFEvent(apiResponse.body.errorMessage().toString())
                        }
                        is NetworkResponse.ApiError -> {
                            _activeTabSnackBarError.value = apiResponse.body as String
                            _expiredTabSnackBarError.value = MFEvent(apiResponse.body)
                        }
                        is NetworkResponse.NetworkError -> {
                            _activeTabSnackBarError.value = apiResponse.body as String
                            _expiredTabSnackBarError.value = MFEvent(apiResponse.body)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun formMultipleSymbolInfoRequest(stocks: List<EQStockSIPOrder>) {
        val quantityStockSIP = with(Utils) { stocks.isInstanceOfQuantityOrder() }
        val amountStockSIP = with(Utils) { stocks.isInstanceOfAmountOrder() }
        val exchangeStocks = arrayListOf<EQSymbolsInfo>()
        // Quantity orders take priority: amount orders are only used when there are no quantity
        // orders. If both are empty, a request with an empty list is still sent.
        if (quantityStockSIP.isNotEmpty()) {
            for (item in quantityStockSIP) {
                val symbolsInfo = EQSymbolsInfo(
                    item.order.stock.symbol,
                    item.order.stock.isin,
                    item.order.stock.exchange.value
                )
                exchangeStocks.add(symbolsInfo)
            }
        } else if (amountStockSIP.isNotEmpty()) {
            for (item in amountStockSIP) {
                val symbolsInfo = EQSymbolsInfo(
                    item.order.stock.symbol,
                    item.order.stock.isin,
                    item.order.stock.exchange.value
                )
                exchangeStocks.add(symbolsInfo)
            }
        }
        constructRequestWithSymbolsList(exchangeStocks)
    }

    // Active Tab
    fun getActiveStockSIPsList(): LiveData<List<EQStockSIP>> {
        return _activeStockSIPsList
    }

    // Active Tab SnackBar
    fun getActiveTabSnackBarError(): LiveData<String> {
        return _activeTabSnackBarError
    }

    /**
     * Returns a copy, so callers cannot change the stored names.
     */
    fun getAlreadyExistingSIPNames(): List<String> {
        return sipNamesList.toList()
    }

    fun getBottomSheetFlowFlag(): Boolean {
        return isFromBottomSheetEntryPoint
    }

    fun getEligibleMarketHolidays(): LiveData<List<EQMarketHoliday>> {
        return _eligibleMarketHolidays
    }

    fun getEligibleStocksForSIP(): LiveData<List<ScripInfo>> {
        return _eligibleStocksForSIP
    }

    fun getEligibleStocksList() {
        val eligibleStocksList = repo.getEligibleStocksForSIP()
        // A missing or empty repository list counts as no cache and triggers a network fetch.
        if (eligibleStocksList != null && eligibleStocksList.isNotEmpty()) {
            // Reuse the list already held by the repository
            _eligibleStocksForSIP.value = eligibleStocksList
        } else {
            fetchEligibleStocksList()
        }
    }

    // Expired Tab
    fun getExpiredStockSIPsList(): LiveData<List<EQStockSIP>> {
        return _expiredStockSIPsList
    }

    fun getExpiredTabSnackBarError(): LiveData<MFEvent<String>> {
        return _expiredTabSnackBarError
    }

    /**
     * The cached repository list is reused only when it is non-empty, so an empty list stored
     * after a failed load leads to a new fetch.
     */
    fun getMarketHolidaysAPI() {
        // Check the current repo has valid list of marketHolidays
        val marketHolidaysDatesList = repo.getMarketHolidaysList()
        if (marketHolidaysDatesList != null && marketHolidaysDatesList.isNotEmpty()) {
            setMarketHolidaysList(marketHolidaysDatesList as ArrayList<EQMarketHoliday>)
        } else {
            // here, call API for current month and next month holidays list
            fetchMarketHolidaysAPI()
        }
    }

    fun getMarketHolidaysList(): ArrayList<EQMarketHoliday>? {
        return marketHolidaysList
    }

    fun getSIPList(): EQStockSIP? {
        return eqStockSIPObj
    }

    /**
     * A stored non-zero date is returned unchanged. Otherwise the default is the first non-holiday
     * day from tomorrow on, except that tomorrow dates of 29 to 31 move to the 1st of the next
     * month.
     */
    fun getSelectedDate(): Int? {
        if (selectedDate == null || selectedDate == 0) {
            marketHolidaysList?.let { holidaysList ->
                val currentDate = Utils.getIncrementedDate(1)
                // The first dash-separated field of the incremented date is read as the day of the
                // month.
                val currentDateInt = currentDate.split("-")[0].toInt()
                var dateDiffFromLastMonthDate = 1
                var normalizedDate = currentDateInt
                // Days 29 to 31 are skipped, moving on to the first day of the next month
                if (normalizedDate in listOf(29, 30, 31)) {
                    val currentMonthEndDate = Utils.getCurrentMonthEndDate()
                    if (normalizedDate <= currentMonthEndDate) {
                        dateDiffFromLastMonthDate = 1
                        // Worked example: tomorrow is the 29th and the month ends on the 31st. The
                        // offset rises to 2, 3 and then 4 as the day walks 29, 30, 31, so the
                        // offset from today becomes 4, which is the 1st of the next month.
                        while (true) {
                            dateDiffFromLastMonthDate++
                            if (normalizedDate == currentMonthEndDate) {
                                break
                            }
                            normalizedDate++
                        }
                    }
                }
                var loopIterator: Int
                val currentUpdatedDateString = Utils.getIncrementedDate(dateDiffFromLastMonthDate)
                // Holiday strings must use the same format as Utils.getIncrementedDate for indexOf
                // and the comparisons below to find a match.
                val disabledDatesList = parseDateFromHolidaysResult(holidaysList)

                // Finding the candidate at index i means the holiday list is then walked from i
                // onward, one day at a time.
                loopIterator = disabledDatesList.indexOf(currentUpdatedDateString)
                if (loopIterator == -1) {
                    val startDate = currentUpdatedDateString.split("-")[0].toInt()
                    selectedDate = startDate
                    return selectedDate
                } else {
                    // Skip consecutive holidays until a trading day is found
                    while (loopIterator < disabledDatesList.size) {
                        val nextDate = Utils.getIncrementedDate(dateDiffFromLastMonthDate)
                        if (nextDate != disabledDatesList[loopIterator]) {
                            selectedDate = nextDate.split("-")[0].toInt()
                            return selectedDate
                        }
                        dateDiffFromLastMonthDate++
                        loopIterator++
                    }
                }
            }
        }

        // Reached when a date was already set or no holiday list is loaded yet, in which case the
        // value can still be 0 or null.
        return selectedDate
    }

    fun getSelectedDay(): EQStockSIPWeekDay {
        return selectedDay
    }

    fun getSelectedMode(): String {
        return selectedModeName ?: "Quantity"
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect the request built
     * later.
     */
    fun getSelectedStockSIPList(): ArrayList<EQStockSIPOrder> {
        return selectedStocksList
    }

    fun getSelectedTabName(): EQStockSIPTab {
        return selectedTabName
    }

    /**
     * Reads the frequency, name and selected orders at call time, so setSelectedFrequency,
     * setStockSIPName and the order setters must run first. The order list is passed as the live
     * instance.
     */
    fun getStockSIPCreateRequest(): EQStockSIPCreateRequest {
        val clientId = repo.getClientId()
        val orderFrequency = getStockSIPFrequency()
        val orderName = getStockSIPName()
        val orderList = getSelectedStockSIPList()
        return EQStockSIPCreateRequest(clientId, orderName, orderFrequency, orderList)
    }

    /**
     * The order of this list gives the tab order: active first, then expired.
     */
    fun getStockSIPTabs(): List<EQStockSIPTab> {
        return listOf(EQStockSIPTab.StockSIPActive, EQStockSIPTab.StockSIPExpired)
    }

    fun getSymbolInfoAPIErrorSnackBar(): LiveData<MFEvent<String>> {
        return _symbolInfoAPIErrorSnackBar
    }

    fun getSymbolInfoExpiredTab(): LiveData<MFEvent<List<SymbolInfo>>> {
        return _symbolInfoForExpiredTab
    }

    fun getSymbolInfoForActiveTab(): LiveData<MFEvent<List<SymbolInfo>>> {
        return _symbolInfoForActiveTab
    }

    fun isFromBottomSheetFlow(isToCheckFlow: Boolean) {
        isFromBottomSheetEntryPoint = isToCheckFlow
    }

    fun isStockSIPCreated(): LiveData<MFEvent<Int>> {
        return _isStockSIPCreated
    }

    fun isStockSIPDeleted(): LiveData<MFEvent<Boolean>> {
        return _isStockSIPDeleted
    }

    /**
     * Removes the first element equal to the argument, using the order's equals method.
     */
    fun removeFromStockSIPList(eqStockSIPOrder: EQStockSIPOrder) {
        if (selectedStocksList.contains(eqStockSIPOrder)) {
            selectedStocksList.remove(eqStockSIPOrder)
        }
    }

    /**
     * A null tab is ignored, and the previous selection stays.
     */
    fun setCurrentTabName(tabName: EQStockSIPTab?) {
        if (tabName != null) {
            selectedTabName = tabName
        }
    }

    fun setSIPList(StockSIP_: EQStockSIP) {
        eqStockSIPObj = StockSIP_
    }

    // User selected frequency
    fun setSelectedDate(currentDate: Int?) {
        selectedDate = currentDate
    }

    fun setSelectedDay(selectedDay: EQStockSIPWeekDay) {
        this.selectedDay = selectedDay
    }

    fun setSelectedFrequency(eqStockSIPFrequency: EQStockSIPFrequency) {
        // The reset to Daily is replaced straight away by the argument, so the argument is the
        // resulting frequency.
        clearStockSIPFrequency()
        this.eqStockSIPFrequency = eqStockSIPFrequency
    }

    fun setSelectedMode(isFromKey: String) {
        selectedModeName = isFromKey
    }

    fun setSelectedStockSIP(eqStockSIPOrder: EQStockSIPOrder) {
        selectedStocksList.add(eqStockSIPOrder)
    }

    fun setSelectedStockSIPList(list: ArrayList<EQStockSIPOrder>) {
        // The list is cleared and refilled in place so that existing references to it stay valid;
        // elements are copied from the argument, which is not kept.
        selectedStocksList.removeAll(selectedStocksList)
        selectedStocksList.addAll(list)
    }

    // Set API Flag
    fun setStockSIPListAPIFlag(status: Boolean) {
        // Passing false makes the next fetchStockSIPList call go to the network even after an
        // earlier success.
        toPreventAPICallAgain = status
    }

    // SIP create detail
    fun setStockSIPName(name: String) {
        stockSIPName = name
    }

    fun setToPreventAPICallAgain(toPreventAPICallAgain: Boolean) {
        // Same flag as setStockSIPListAPIFlag; fetchStockSIPList sets it to true on success.
        this.toPreventAPICallAgain = toPreventAPICallAgain
    }
}
