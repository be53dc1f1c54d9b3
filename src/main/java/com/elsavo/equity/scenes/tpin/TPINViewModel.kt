/*
 * Backs a screen where the user picks holdings with a withheld quantity and authorizes them with a
 * TPIN. getHoldingsAuthorizeStatus fetches the client's authorization statuses, turns the
 * repository's eligible holdings into selectable books, sorts them and posts them to holdings. The
 * selection methods and the two sort setters change those same book objects in place and post the
 * list again. authorizeTPIN builds its request from the selected books, so the list must be loaded
 * before it can send anything. Each network call runs in viewModelScope and reports errors through
 * _snackBarError or the inherited failureLiveData.
 */
package com.elsavo.equity.scenes.tpin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elsavo.equity.scenes.model.EQAuthorizationGeneratePin
import com.elsavo.equity.scenes.model.EQAuthorizationStatus
import com.elsavo.equity.scenes.model.EQHoldingsAuthorize
import com.elsavo.equity.scenes.model.EQTPINPortfolioBook
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.enumeration.EQTPINAuthorizationStatus
import com.elsavo.equity.service.network.CommonViewModel
import com.elsavo.equity.service.network.request.EQTPINAuthorizeRequest
import com.elsavo.equity.service.network.request.Symbols
import com.elsavo.equity.utils.Utils
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

/**
 * Exposes read-only LiveData through getters over private mutable holders; failureLiveData, used
 * below, comes from CommonViewModel.
 */
class TPINViewModel :
    CommonViewModel() {
    private val repo = Injection.equityRepository
    /**
     * Holds the working list of books. Selection changes flip the selected flag on these element
     * objects and repost the list, so observers see the same instances each time.
     */
    private val _holdingsLiveData = MutableLiveData<List<EQTPINPortfolioBook>>()

    /**
     * Nullable because the Success branch posts response.body.data as is, even when it is null.
     */
    private val _generateTpin =
        MutableLiveData<EQAuthorizationGeneratePin?>()
    private val _authorizeTpin =
        MutableLiveData<EQHoldingsAuthorize?>()
    /**
     * Gets error text from most failure paths; getHoldingAuthorizeStatus sends its ApiError,
     * NetworkError and missing-data cases to failureLiveData instead.
     */
    private val _snackBarError = MutableLiveData<String>()

    /**
     * performSort treats any value other than "desc" as ascending.
     */
    var sortOrder: String = "asc" // Default sort order
        set(value) {
            field = value
            // Re-sorts only when a non-empty list is loaded; otherwise the new order takes effect
            // at the next load in getHoldingsAuthorizeStatus.
            holdings.value?.let { list ->
                if (!list.isNullOrEmpty()) {
                    val sortedList = performSort(getMutableListOfHoldings())
                    postList(sortedList)
                }
            }
        }

    /**
     * performSort recognizes "A_z" (by symbol) and "Quantity" (by withheld quantity); any other
     * value keeps the current order.
     */
    var sortOrderByProperty = "A_z" // Default sort property
        set(value) {
            field = value
            holdings.value?.let { list ->
                if (!list.isNullOrEmpty()) {
                    val sortedList = performSort(getMutableListOfHoldings())
                    postList(sortedList)
                }
            }
        }

    /**
     * Deselects the last selected entry, but only when more than 100 entries are selected.
     * The list is posted either way.
     */
    private fun checkSelectedHolding(mappedList:List<EQTPINPortfolioBook>) {
        // At most 100 books start out selected, and the moved book can add one more, so the count
        // reaches 101 at most. For example, 101 selected: the last selected book further down is
        // cleared, leaving 100, and the book moved to the top stays selected.
        if (mappedList.count { it.selected } > 100)
            mappedList.last { it.selected }.selected = false
        postList(mappedList)
    }

    /**
     * Keeps holdings with a positive withheldQuantity and drops those whose symbol and exchange
     * match a status of "success" or "inprogress". Statuses with any other value leave the holding
     * in the result.
     */
    private fun filterHoldings(
        holdings: List<Portfolio>,
        statusList: List<EQAuthorizationStatus>
    ): MutableList<Portfolio> {
        val filteredHoldings = mutableListOf<Portfolio>()

        // Filter holdings where withheldQuantity > 0 using filterTo
        val withheldQuantityHoldings = mutableListOf<Portfolio>()
        holdings.filterTo(withheldQuantityHoldings) { it.withheldQuantity > 0 }
        filteredHoldings.addAll(withheldQuantityHoldings)

        // Exclude holdings by symbol and exchange where the status is "success" or "inprogress"
        for (holding in withheldQuantityHoldings) {
            for (status in statusList) {
                if (status.exchange == holding.exchange &&
                    status.symbol == holding.symbol &&
                    (status.status.value == "success" || status.status.value == "inprogress")
                ) {
                    // Removing a holding that is already gone does nothing, so several matching
                    // statuses for one holding do no harm.
                    filteredHoldings.remove(holding)
                }
            }
        }

        return filteredHoldings
    }

    /**
     * Returns the live list itself, so changes made through it also change the value that
     * observers hold.
     */
    private fun getMutableListOfHoldings(): MutableList<EQTPINPortfolioBook> =
        _holdingsLiveData.value as MutableList<EQTPINPortfolioBook>

    private fun mapHoldingsAuthStatusInfo(holdingsStatusList: List<EQAuthorizationStatus>): List<EQTPINPortfolioBook> {

        // Holdings come from the repository, not from the status response; the response only
        // decides which ones are excluded. Every book gets EQTPINAuthorizationStatus.Success.
        // Selection depends on position before any sort: with 150 eligible holdings, those at
        // indices 0 to 99 start selected.
        val holdingsData = repo.getHoldingsData()

        // An empty status list leaves nothing to exclude, so only the withheld-quantity filter
        // applies.
        val list: List<Portfolio> = if (holdingsStatusList.isEmpty()) {
            holdingsData.filterTo(mutableListOf()) { it.withheldQuantity > 0 }


        } else {
            filterHoldings(holdingsData, holdingsStatusList)
        }

        // Only the first 100 holdings start out selected
        return list
            .mapIndexed { index, it ->
                EQTPINPortfolioBook(
                    it,
                    EQTPINAuthorizationStatus.Success,
                    index < 100
                )
            }.toMutableList()
    }

    /**
     * sortedBy and sortedByDescending return new lists and keep equal keys in their previous
     * order. The else branch returns the same list instance.
     */
    private fun performSort(list: List<EQTPINPortfolioBook>): List<EQTPINPortfolioBook> {

        return when (sortOrderByProperty) {
            "A_z" -> {
                when (sortOrder) {
                    "asc" -> list.sortedBy { it.portfolio.symbol }
                    "desc" -> list.sortedByDescending { it.portfolio.symbol }
                    else -> list.sortedBy { it.portfolio.symbol }
                }
            }

            "Quantity" -> {
                when (sortOrder) {
                    "asc" -> list.sortedBy { it.portfolio.withheldQuantity }
                    "desc" -> list.sortedByDescending { it.portfolio.withheldQuantity }
                    else -> list.sortedBy { it.portfolio.withheldQuantity }
                }
            }

            else -> {
                list
            }
        }
    }

    /**
     * postValue can be called from any thread, but the value changes later on the main thread.
     * Reading holdings.value right after this call may still give the previous list.
     */
    private fun postList(list: List<EQTPINPortfolioBook>) {
        _holdingsLiveData.postValue(list)
    }

    /**
     * Sends the selected books for authorization and publishes the result through
     * getAuthorizeTpin.
     */
    fun authorizeTPIN() {
        try {
            viewModelScope.launch {

                // getAuthRequest returns null only when no list is loaded. A loaded list with
                // nothing selected still sends a request with an empty symbols list.
                val sendRequest = getAuthRequest() ?: return@launch
                when (val response = repo.authorizeTPIN(sendRequest)) {
                    is NetworkResponse.Failure -> {
                        _snackBarError.postValue(response.body.errorMessage())
                    }

                    is NetworkResponse.ApiError -> {
                        // ApiError and NetworkError bodies are cast to String and shown as they
                        // are.
                        _snackBarError.postValue(response.body as String)
                    }

                    is NetworkResponse.Success -> {
                        val eqTPINAuthorizeData = response.body.data
                        // The data is posted even when it is null.
                        _authorizeTpin.postValue(eqTPINAuthorizeData)
                    }

                    is NetworkResponse.NetworkError -> {
                        _snackBarError.postValue(response.body as String)
                    }
                }


            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }

    }

    /**
     * Requests a new TPIN for the repository's client id. Errors go to the snack bar, and the
     * result goes to getGenerateTpin.
     */
    fun generateTPIN() {
        try {
            viewModelScope.launch {
                val clientId = repo.getClientId()

                when (val response = repo.generateTPIN(clientId)) {
                    is NetworkResponse.Failure -> {
                        _snackBarError.postValue(response.body.errorMessage())
                    }

                    is NetworkResponse.ApiError -> {
                        _snackBarError.postValue(response.body as String)
                    }

                    is NetworkResponse.Success -> {
                        val eqTPINGenerateData = response.body.data

                        _generateTpin.postValue(eqTPINGenerateData)
                    }
                    is NetworkResponse.NetworkError->{
                        _snackBarError.postValue(response.body as String)
                    }
                }


            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }

    }

    fun getAuthorizeTpin(): LiveData<EQHoldingsAuthorize?> {
        return _authorizeTpin
    }

    fun getGenerateTpin(): LiveData<EQAuthorizationGeneratePin?> {
        return _generateTpin
    }

    /**
     * Each call returns a new MediatorLiveData that is filled later with the first status whose
     * symbol and exchange both match. If none matches, nothing is posted and the exception is only
     * logged.
     */
    fun getHoldingAuthorizeStatus(
        symbol: String,
        exchange: String
    ): LiveData<EQAuthorizationStatus> {
        val authStatus = MediatorLiveData<EQAuthorizationStatus>()
        try {
            viewModelScope.launch {
                val clientId = repo.getClientId()

                when (val response = repo.getHoldingAuthorizeStatus(clientId, symbol, exchange)) {
                    is NetworkResponse.Failure -> {
                        _snackBarError.postValue(response.body.errorMessage())
                    }

                    is NetworkResponse.ApiError -> {
                        // Unlike the other calls, this error goes to failureLiveData rather than
                        // the snack bar.
                        val failureResponse = Utils.getDefaultFailureResponse(
                            10,
                            response.body as String
                        )
                        failureLiveData.postValue(failureResponse)
                    }

                    is NetworkResponse.Success -> {
                        response.body.data?.let { eqTPINAuthorizeData ->
                            try {

                                eqTPINAuthorizeData.first {
                                    it.symbol == symbol && it.exchange == exchange
                                }.let { item ->
                                    authStatus.postValue(item)
                                }

                            } catch (e: NoSuchElementException) {
                                CrashlyticsUtils.logHandledException(e)
                            }
                        } ?: run {

                            // A Success with null data is reported as a generic failure.
                            failureLiveData.postValue(
                                Utils.getDefaultFailureResponse(
                                    10,
                                    "Some error"
                                )
                            )
                        }

                    }

                    is NetworkResponse.NetworkError -> {
                        failureLiveData.postValue(
                            Utils.getDefaultFailureResponse(
                                10,
                                response.body as String
                            )
                        )
                    }
                }

            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
        return authStatus
    }

    /**
     * Returns null when no list is loaded. The quantity sent is withheldQuantity plus quantity:
     * withheld 5 and quantity 20 give 25.
     */
    private fun getAuthRequest(): EQTPINAuthorizeRequest? {
        return _holdingsLiveData.value?.filterTo(mutableListOf()) { it.selected }?.run {
            val clientId = repo.getClientId()
            val symbols = mapTo(arrayListOf()) {
                Symbols(
                    symbol = it.portfolio.symbol,
                    exchange = it.portfolio.exchange,
                    quantity = it.portfolio.withheldQuantity + it.portfolio.quantity
                )
            }
            EQTPINAuthorizeRequest(clientId = clientId, symbols = symbols)
        }
    }

    /**
     * Observers receive every list posted by loading, sorting and selection changes.
     */
    val holdings: LiveData<List<EQTPINPortfolioBook>>
        get() {
            return _holdingsLiveData
        }

    /**
     * Fetches statuses for all holdings by passing null symbol and exchange. The symbol and
     * exchange parameters only choose which book moves to the top when isItFromOrderScreen is
     * true.
     */
    fun getHoldingsAuthorizeStatus(
        symbol: String?,
        exchange: String?,
        isItFromOrderScreen: Boolean
    ) {
        try {
            viewModelScope.launch {
                val clientId = repo.getClientId()

                when (val response =
                    repo.getHoldingAuthorizeStatus(clientId, null, null)) {
                    is NetworkResponse.Failure -> {
                        _snackBarError.postValue(response.body.errorMessage())
                    }

                    is NetworkResponse.ApiError -> {
                        _snackBarError.postValue(response.body as String)
                    }

                    is NetworkResponse.Success -> {
                        response.body.data?.let { authStatusList ->

                            val mappedList =
                                performSort(mapHoldingsAuthStatusInfo(authStatusList)).toMutableList()
                            // Outside the order-screen path, the sorted list is posted with only
                            // the initial first-100 selection.
                            if (isItFromOrderScreen) {

                                if (symbol.isNullOrEmpty() || exchange.isNullOrEmpty()) {
                                    postList(mappedList)
                                } else {
                                    // Move the holding opened from the order screen to the top and select it
                                    val selectedItemIndex = mappedList.indexOfFirst { book ->
                                        book.portfolio.symbol == symbol
                                                && book.portfolio.exchange == exchange
                                    }
                                    // If the holding is not in the filtered list, nothing moves,
                                    // but checkSelectedHolding still runs and posts the list.
                                    if (selectedItemIndex != -1) {
                                        val selectedBook = mappedList[selectedItemIndex]
                                        // For example, a book at index 150 is removed, marked
                                        // selected and inserted at index 0, so it sits first
                                        // whatever the sort order.
                                        mappedList.remove(selectedBook)
                                        selectedBook.selected = true
                                        mappedList.add(0, selectedBook)

                                    }
                                    checkSelectedHolding(mappedList)
                                }
                            } else {
                                postList(mappedList)
                            }

                        } ?: run {

                            _snackBarError.postValue("Some error")
                        }
                    }

                    is NetworkResponse.NetworkError -> {
                        _snackBarError.postValue(response.body as String)
                    }
                }

            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun getSnackBarError(): LiveData<String> {
        return _snackBarError
    }

    /**
     * Searches the repository's full holdings rather than the filtered list, so a scrip excluded
     * for a "success" status still counts as present.
     */
    fun isSelectedScripInHoldings(symbol: String, exchange: String): Boolean {

        val itemIndex =
            repo.getHoldingsData().indexOfFirst { it.symbol == symbol && it.exchange == exchange }
        return itemIndex != -1
    }

    /**
     * Selects or clears every book with no 100 limit, unlike updateFirst100Selected and the
     * initial load.
     */
    fun updateAllItemsCheckedStatus(isChecked: Boolean) {
        val list = getMutableListOfHoldings()
        list.forEach { it.selected = isChecked }
        postList(list)
    }

    fun updateCheckedItem(
        symbol: String,
        exchange: String,
        isChecked: Boolean,
        list: List<EQTPINPortfolioBook> = getMutableListOfHoldings()
    ) {

        // Every book matching both symbol and exchange is updated, so duplicates change together.
        // A caller-supplied list is posted in place of the current one.
        list.forEach { book ->
            if (book.portfolio.symbol == symbol
                && book.portfolio.exchange == exchange
            ) {
                book.selected = isChecked
            }
        }
        postList(list)
    }

    /**
     * Applies isChecked to the first 100 entries only.
     */
    fun updateFirst100Selected(isChecked: Boolean) {
        val list = getMutableListOfHoldings()
        // Positions follow the current sort order, so after a re-sort a different set of books
        // falls in the first 100. Books from index 100 on keep their state.
        list.forEachIndexed { index, eqTPINPortfolioBook ->
            if (index < 100)
                eqTPINPortfolioBook.selected = isChecked
        }
        postList(list)
    }
}
