/*
 * Loads the order book or trade book from the repository, sorts it newest first, optionally
 * narrows it by status categories and publishes it through one LiveData. Each fetch response is
 * handled once and then detached. Both lists hold the same Transaction objects, so in-place price
 * updates show in either. A web socket callback rewrites last traded prices in place and reports
 * changed positions on a second LiveData. Failures go to the inherited failureLiveData. The filter
 * methods work on whatever transactionList the last successful fetch left, so fetchTransaction
 * should run first.
 */
package com.elsavo.equity.scenes.transaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.elsavo.equity.scenes.model.CashMargin
import com.elsavo.equity.scenes.model.DeleteOrder
import com.elsavo.equity.scenes.model.SymbolInfo
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.scenes.model.WebSocketData
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.CommonResponse
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.network.CommonViewModel
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.utils.Utils

class TransactionViewModel : CommonViewModel() {
    val repo: EquityRepository = Injection.equityRepository

    /**
     * Full result of the last successful fetch, sorted by exchangeTimeStamp descending; replaced
     * on every response rather than mutated.
     */
    var transactionList: ArrayList<Transaction> = arrayListOf()
        private set

    /**
     * Empty means no category filter is active; when non-empty the web socket callback reports
     * positions in this list instead of transactionList.
     */
    private var filteredTransactionList: ArrayList<Transaction> = arrayListOf()

    private val mediatorTransactionLiveData = MediatorLiveData<ArrayList<Transaction>?>()
    /**
     * Carries every updated position of one web socket message together with one transaction at
     * one of those positions.
     */
    private val mediatorTransactionWebSocketLiveData =
        MediatorLiveData<Pair<List<Int>, Transaction>>()

    /**
     * Method that to fetch the Cash Margin Amount which are available to trade.
     */
    private fun fetchAvailableCashMargin() {
        // The repository LiveData is read once: the empty observer keeps the mediator active so
        // the source delivers, and both are detached after the first response.
        val responseLiveData = repo.fetchAvailableCashMargin()
        val mediatorLiveData = MediatorLiveData<CashMargin?>()
        val observer = Observer<CashMargin?> { }
        mediatorLiveData.addSource(responseLiveData) { response ->
            when {
                response.obj != null -> {
                    EquityLogger.d("PortfolioViewModel : fetch cash margin", response.obj)
                }
                else -> {
                    Utils.recordEventToAnalytics("CASH", response?.failure?.toString())
                    failureLiveData.postValue(response.failure)
                }
            }
            mediatorLiveData.removeSource(responseLiveData)
            mediatorLiveData.removeObserver(observer)
        }
        // MediatorLiveData only forwards sources while it has an active observer, so without this
        // call the response would never arrive.
        mediatorLiveData.observeForever(observer)
    }

    /**
     * Maps the book type to its API value.
     * @param bookType is Order-book 0 or Trade-book 1.
     */

    private fun getBookTypeValue(bookType: Int): String {
        // For example 1 gives "trade-book"; any other value throws, so fetchTransaction fails
        // before a request is made.
        return when (bookType) {
            0 -> "order-book"
            1 -> "trade-book"
            else -> throw IllegalArgumentException("Invalid book type")
        }
    }

    private fun isOrderBook(bookType: Int): Boolean {
        return bookType == 0
    }

    /**
     * An empty categorySet, or one whose first element is "All", publishes the whole list;
     * otherwise statuses are matched case-insensitively, so {"pending"} keeps a transaction with
     * status "PENDING".
     */
    fun fetchTransaction(bookType: Int, categorySet: Set<String>) {
        val responseLiveData =
            repo.getTransaction(getBookTypeValue(bookType))

        // If the repository returns a LiveData that is still attached, removing it first keeps
        // addSource from rejecting it under a different observer lambda.
        mediatorTransactionLiveData.removeSource(responseLiveData)
        mediatorTransactionLiveData.addSource(responseLiveData) { response ->
            if (response?.obj != null) {
                transactionList =
                    response.obj.sortedByDescending { transaction ->
                        transaction.exchangeTimeStamp
                    }.toMutableList() as ArrayList<Transaction>
                val filteredList = if (categorySet.isNotEmpty() && categorySet.first() != "All") {
                    val filteredCol = arrayListOf<Transaction>()
                    transactionList.forEach {
                        if (categorySet.map { filter -> filter.uppercase() }
                            .contains(it.status.uppercase())) {
                            filteredCol.add(it)
                        }
                    }
                    filteredTransactionList = filteredCol
                    filteredCol
                } else {
                    filteredTransactionList = arrayListOf()
                    transactionList
                }
                mediatorTransactionLiveData.postValue(ArrayList(filteredList))
                // Runs after transactionList is assigned, because the subscription uses the new
                // list.
                subscribePendingOrderBook()
                if (isOrderBook(bookType)) {
                    // The full, unfiltered list is cached in the repository for the matching book
                    // type.
                    repo.setOrderBookData(transactionList)
                } else {
                    repo.setTradeBookData(transactionList)
                }
            } else {
                // A 504 is only reported as a failure; any other failure clears the data and posts
                // an empty list, so observers still see an empty book.
                if (response.failure is CommonResponse && (response.failure as CommonResponse).code == 504) {
                    Utils.recordEventToAnalytics(
                        "Equity_Transactions",
                        response.failure.toString()
                    )
                    failureLiveData.postValue(response.failure)
                }else {
                    if(transactionList.isNotEmpty()) transactionList = arrayListOf()
                    mediatorTransactionLiveData.postValue(transactionList)
                }
            }
            // Detaching after the first response makes each fetch one-shot.
            mediatorTransactionLiveData.removeSource(responseLiveData)
        }
    }

    /**
     * @return LiveData<ArrayList<Transaction>> Observable object for observe received updates.
     */
    fun getTransactionListData(): LiveData<ArrayList<Transaction>?> {
        return mediatorTransactionLiveData
    }

    /**
     * Method to get deleted order id and return response as a delete order object
     * @return MediatorLiveData<DeleteOrder?> : Observable object for observing Response.
     */
    fun deleteOrder(orderId: String): MediatorLiveData<DeleteOrder?> {
        // A new mediator per call; the caller must observe it for the delete request to be
        // delivered.
        val mediatorLiveData = MediatorLiveData<DeleteOrder?>()
        val response = repo.deleteOrder(orderId)
        mediatorLiveData.removeSource(response)
        mediatorLiveData.addSource(response) {
            when {
                it.obj != null -> {
                    mediatorLiveData.postValue(it.obj)
                    // A successful delete triggers a cash margin refresh, whose result is only
                    // logged.
                    fetchAvailableCashMargin()
                }
                else -> {
                    // A 504 keeps its code; every other CommonResponse failure has its code
                    // overwritten with 11 before being posted.
                    if (it.failure is CommonResponse && (it.failure as CommonResponse).code == 504) {
                        //Do Nothing.
                    } else if (it.failure is CommonResponse) {
                        (it.failure as CommonResponse).code = 11
                    }
                    Utils.recordEventToAnalytics("order-book", it?.failure?.toString())
                    failureLiveData.postValue(it.failure)
                }
            }
            mediatorLiveData.removeSource(response)
        }
        return mediatorLiveData
    }

    /**
     * Method to subscribe pending order book for web socket data.
     */
    private fun subscribePendingOrderBook() {
        transactionList?.also { transactionList ->
            if (transactionList.isNotEmpty()) {
                // If the socket is not yet acknowledged it is only initialised and nothing is
                // subscribed; subscription waits for a later call, which comes from the next
                // successful fetch.
                if (repo.isWebSocketAcknowledged.not()) {
                    repo.initWebSocket(false)
                    return
                }
                repo.subscribeWebSocketForTransaction(transactionList)
                // The previous callback is removed first so only one callback updates the lists.
                repo.removeWebSocketDataCallbackTransaction()
                repo.addWebSocketDataCallbackTransaction { webSocketDataList ->
                    var scripData = this@TransactionViewModel.transactionList
                    if (this@TransactionViewModel.transactionList.isNotEmpty()) {
                        if (!filteredTransactionList.isNullOrEmpty()) {
                            scripData = filteredTransactionList
                        }
                        webSocketDataList?.forEach { webSocketData ->
                            updateList(scripData, webSocketData).also { updatedPositions ->
                                if (updatedPositions.isNotEmpty()) {
                                    // One post per position, each with the full position list:
                                    // positions [2, 5] post ([2, 5], item 2) and then ([2, 5],
                                    // item 5). postValue calls made before the main thread runs
                                    // can be merged into the last one.
                                    updatedPositions.forEach { position ->
                                        if (position in 0 until scripData.size) {
                                            mediatorTransactionWebSocketLiveData.postValue(
                                                Pair(
                                                    updatedPositions,
                                                    scripData[position]
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the last traded price of matching transactions and returns their positions.
     */
    private fun updateList(
        scripList: ArrayList<Transaction>,
        webSocketData: WebSocketData
    ): List<Int> {
        // Every transaction with the message's scripToken is updated in place, so a scrip
        // appearing twice yields two positions; a lastTradePrice of 0.0 changes nothing and yields
        // no positions.
        val updatedPositions = mutableListOf<Int>()
        scripList.forEachIndexed { index, transactionLog ->
            if (transactionLog.scripCode == webSocketData.scripToken && webSocketData.lastTradePrice != 0.0) {
                transactionLog.lastTradedPrice = webSocketData.lastTradePrice
                updatedPositions.add(index)
            }
        }
        return updatedPositions
    }

    fun getTransactionWebSocketLiveData(): LiveData<Pair<List<Int>, Transaction>> {
        return mediatorTransactionWebSocketLiveData
    }

    /**
     * The caller must observe the returned mediator for the request to be delivered; the source is
     * detached after the first response.
     */
    fun getSymbolInfo(exchange: String, symbol: String, segment: EQSegment): MediatorLiveData<SymbolInfo?> {
        val symbolInfo: MediatorLiveData<SymbolInfo?> = MediatorLiveData()
        val response = repo.fetchSymbolInfo(exchange, symbol, segment)
        symbolInfo.addSource(response) { searchResponse ->
            when {
                searchResponse?.obj != null -> {
                    symbolInfo.postValue(searchResponse.obj)
                }
                else -> {
                    // A 504 keeps its code; every other CommonResponse failure has its code
                    // overwritten with 10 before being posted.
                    if (searchResponse.failure is CommonResponse && (searchResponse.failure as CommonResponse).code == 504) {
                        //Do Nothing.
                    } else if (searchResponse.failure is CommonResponse) {
                        (searchResponse.failure as CommonResponse).code = 10
                    }
                    Utils.recordEventToAnalytics("symbol", searchResponse?.failure?.toString())
                    failureLiveData.postValue(searchResponse.failure)
                }
            }
            symbolInfo.removeSource(response)
        }
        return symbolInfo
    }

    fun addTransactionFilterCategory(category: String) {

        // Matches are appended to the current filter, so categories accumulate across calls;
        // "Pending" also pulls in transactions whose status is "Modified".
        if (category != "All") {
            val filterResult = transactionList.filter { category.equals(it.status, true) }
            filteredTransactionList.addAll(filterResult)
            if (category.equals("Pending", true)) {
                val modifyResult =
                    transactionList.filter { "Modified".equals(it.status, true) }
                filteredTransactionList.addAll(modifyResult)
            }
            postFilteredTransaction()
        } else {
            // "All" drops the filter and posts transactionList itself rather than a copy.
            filteredTransactionList.clear()
            mediatorTransactionLiveData.postValue(transactionList)
        }

    }

    /**
     * checkedCategoryCount comes from the caller; the full list is posted only when the filter is
     * empty and no categories remain checked, so removing the last match of a still-checked
     * category posts an empty list.
     */
    fun removeTransactionFilterCategory(category: String, checkedCategoryCount: Int) {
        val filterResult =
            filteredTransactionList.filter { category.equals(it.status, true) }
        filteredTransactionList.removeAll(filterResult)
        // Mirrors addTransactionFilterCategory, where "Pending" also added "Modified"
        // transactions.
        if (category.equals("Pending", true)) {
            val modifyResult =
                filteredTransactionList.filter { "Modified".equals(it.status, true) }
            filteredTransactionList.removeAll(modifyResult)
        }
        if (filteredTransactionList.isEmpty() && checkedCategoryCount == 0) {
            mediatorTransactionLiveData.postValue(transactionList)
        } else {
            postFilteredTransaction()
        }
    }

    private fun postFilteredTransaction() {
        val sortedList =
            filteredTransactionList.sortedByDescending { transaction -> transaction.exchangeTimeStamp }
        // The field is replaced by a new sorted list, newest first, and a copy of it is
        // posted, so later add or remove calls don't change the list observers were given.
        filteredTransactionList = sortedList.toMutableList() as ArrayList<Transaction>
        mediatorTransactionLiveData.postValue(ArrayList(filteredTransactionList))
    }

    /**
     * Clears the filter without posting anything, so observers keep the last list until the next
     * post, while the web socket callback switches to transactionList at once.
     */
    fun setEmptyFilteredTransactionList() {
        filteredTransactionList.clear()
    }
}
