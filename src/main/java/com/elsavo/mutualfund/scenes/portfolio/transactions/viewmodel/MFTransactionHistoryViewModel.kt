/*
 * Loads paged transaction history for a portfolio scheme and lets the screen re-sort every loaded
 * transaction by date without another network call. Callers set the scheme transaction, portfolio
 * id and sort choice, then call fetchTransactionHistoryList once per page. Each success appends
 * the page to rawTransactionsList, publishes the header data and the new page, and updates isLast.
 * doSortAndUpdateLiveData then sorts the whole accumulated list in the selected order and
 * publishes it separately. The page counter, isLast and the accumulated list all persist between
 * calls, so a fresh load needs them reset through setCurrentPageNumber, isLast and
 * clearRawTransactionList.
 */
package com.elsavo.mutualfund.scenes.portfolio.transactions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFPortfolioTransaction
import com.elsavo.mutualfund.services.model.MFTransactionHistory
import com.elsavo.mutualfund.services.model.MFTransactionHistoryBo
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.model.enumeration.MFRecentTransactionSort
import com.elsavo.mutualfund.services.network.request.MFTransactionHistoryRequest
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class MFTransactionHistoryViewModel : ViewModel() {
    // Variables
    private val repository = MFInjection.getMFRepository()

    // MutableLiveData
    private val _transactionHistoryHeaderInfo = MutableLiveData<MFEvent<MFTransactionHistoryBo>>()
    /**
     * Receives only the page from the latest response, not the accumulated list.
     */
    private val _transactionHistoryList = MutableLiveData<MFEvent<List<MFTransactionHistory>>>()
    /**
     * Receives the whole accumulated list after a date sort, so it can hold more entries than
     * transactionHistoryList.
     */
    private val _sortedTransactionHistoryList = MutableLiveData<MFEvent<List<MFTransactionHistory>>>()
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()

    // raw data from server, Not to be used show on UI (required for sorting data without hit server again and again if we want to sort data we hit directly to this list)
    private val rawTransactionsList: MutableList<MFTransactionHistory> = mutableListOf()

    /**
     * Defaults to newest first by date; its order type also sets orderBy in each request.
     */
    var selectedSortValue: MFRecentTransactionSort = MFRecentTransactionSort(MFOrderType.Descending, NameValuePair("Date", "Date"))
        private set
    private var mfPortfolioTransaction: MFPortfolioTransaction? = null
    private var mfCurrentPortfolioId: String? = null
    private var mfPortfolioName: String? = null
    /**
     * Last page number requested; the next fetch asks for currentPage + 1 unless isLast is set.
     */
    var currentPage: Int = 0
        private set
    var isLast = false

    /**
     * Example: after setCurrentPageNumber(0) with isLast false, successive fetches request pages
     * 1, 2 and 3; once a response marks the last page, the same number repeats.
     */
    private fun getPage(): Int {
        if (isLast.not()) {
            currentPage += 1
        }
        return currentPage
    }


    /**
     * Clear the group of cached elements from the list
     */
    fun clearRawTransactionList() = rawTransactionsList.clear()

    // MARK:- Private methods
    private fun getTransactionHistoryRequest(): MFTransactionHistoryRequest {
        // The sort field is fixed to transaction date and no filter is sent; orderBy falls back to
        // "desc" when the sort has no order type. Missing scheme or portfolio values are sent as
        // empty strings.
        return MFTransactionHistoryRequest(
            holdingProfileId = mfPortfolioTransaction?.holdingProfileId.orEmpty(),
            folio = mfPortfolioTransaction?.folio.orEmpty(),
            schemeCode = mfPortfolioTransaction?.schemeCode.orEmpty(),
            goalId = mfCurrentPortfolioId.orEmpty(),
            page = getPage(),
            sortBy = "transactionDate",
            filterBy = "",
            orderBy = selectedSortValue.sortOrderType?.displayValue ?: "desc"
        )
    }

    /**
     * Only stores the choice; nothing is re-sorted until doSortAndUpdateLiveData is called.
     */
    private fun setSelectedSort(selectedType: MFRecentTransactionSort) {
        selectedSortValue = selectedType
    }

    private fun sortDateByAscending(list: List<MFTransactionHistory>): List<MFTransactionHistory> {
        return list.sortedBy {
            // Dates are read as timestamps with milliseconds and a numeric zone offset such as
            // +0530, then compared as epoch milliseconds; a new formatter is created for each key.
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                Locale.getDefault()
            ).parse(it.transactionDate)?.time
        }
    }

    private fun sortDateByDescending(list: List<MFTransactionHistory>): List<MFTransactionHistory> {
        return list.sortedByDescending {
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                Locale.getDefault()
            ).parse(it.transactionDate)?.time
        }
    }

    /**
     * getter for the selected portfolio transaction
     */
    val mfPortfolioTransactionObject: MFPortfolioTransaction?
        get() = mfPortfolioTransaction

    /**
     * call sort method to update list for UI interaction
     */
    fun doSortAndUpdateLiveData() = doSortingBasedOnSelectedValue()

    /**
     * getter for sorted list for ui
     */
    val sortedTransactionHistoryList: LiveData<MFEvent<List<MFTransactionHistory>>>
        get() = _sortedTransactionHistoryList

    private fun doSortingBasedOnSelectedValue() {
        // Only a sort named "Date" that has an order type does anything; otherwise no list and no
        // Done state are emitted.
        if (selectedSortValue.sortOrder.name == "Date") {
            selectedSortValue.sortOrderType?.let { sortOrderType ->
                sortTransactionsByDate(sortOrderType)
            }
        }
    }

    /**
     * Any order other than Ascending sorts newest first.
     */
    private fun sortTransactionsByDate(sortOrderType: MFOrderType) {
        if (sortOrderType == MFOrderType.Ascending) {
            _sortedTransactionHistoryList.value = MFEvent(sortDateByAscending(rawTransactionsList))
        } else {
            _sortedTransactionHistoryList.value = MFEvent(sortDateByDescending(rawTransactionsList))
        }
        // Done is sent after each sort so a screen waiting on isLoading leaves its loading state.
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
    }

    // PUBLIC METHODS

    fun fetchTransactionHistoryList() {
        // Loading is emitted for every page, including later ones.
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
        viewModelScope.launch {
            val transactionHistoryResult =
                repository.fetchTransactionHistoryList(getTransactionHistoryRequest())
            if (transactionHistoryResult is MFResult.Success) {
                isLast = transactionHistoryResult.data.transactions.last
                _transactionHistoryHeaderInfo.value = MFEvent(transactionHistoryResult.data)
                // Pages are appended without removing duplicates, so fetching a page again without
                // clearing this list makes its entries appear twice when sorted.
                rawTransactionsList.addAll(
                    transactionHistoryResult.data.transactions.content
                )
                // Done is sent before the page itself is published.
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                _transactionHistoryList.value =
                    MFEvent(transactionHistoryResult.data.transactions.content)
            } else {
                if (transactionHistoryResult is MFResult.Failure) {
                    _isLoading.value = MFEvent(
                        FINetworkLoadingStatus.Error(transactionHistoryResult.error.errorMessage())
                    )
                }
            }
        }
    }

    // EXPOSED OBSERVABLES
    val transactionHistoryHeaderInfo: LiveData<MFEvent<MFTransactionHistoryBo>> =
        _transactionHistoryHeaderInfo
    val transactionHistoryList: LiveData<MFEvent<List<MFTransactionHistory>>> =
        _transactionHistoryList
    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>> = _isLoading

    /**
     * Lets a caller restart paging; the next request uses this number plus one unless isLast is
     * still true.
     */
    fun setCurrentPageNumber(currentPageNumber: Int) {
        currentPage = currentPageNumber
    }

    fun setExistingPortfolioId(mfPortfolioId: String) {
        mfCurrentPortfolioId = mfPortfolioId
    }

    fun setExistingPortfolioName(mfPortfolioName: String) {
        this.mfPortfolioName = mfPortfolioName
    }

    fun setMfPortfolioTransactionObject(mfPortfolioTransaction: MFPortfolioTransaction) {
        this.mfPortfolioTransaction = mfPortfolioTransaction
    }

    fun setSelectedOrder(selectedOrderBy: MFRecentTransactionSort) {
        setSelectedSort(selectedOrderBy)
    }

}
