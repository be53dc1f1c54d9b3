/*
 * Backs a recent-transactions screen with a pending tab and a completed tab.
 * fetchRecentTransactions loads transactions from MFRepository for the selected holding profile,
 * splits them by status into two raw lists, and publishes each list sorted by that tab's stored
 * sort choice, with a separate loader event stream per tab. Re-sorting always reads the raw lists,
 * so changing the order never refetches. setSelectedTabName must be called before
 * doSortAndUpdateLiveData or getSelectedSortValue, because both act on the stored tab.
 * doCancelAPICall cancels a transaction, clears repository caches, refetches, and posts a message
 * built from the transaction saved by storeSelectedTransactionsObject.
 */
package com.elsavo.mutualfund.scenes.recent_transactions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFRecentTransaction
import com.elsavo.mutualfund.services.model.MFRecentTransactionsAction
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.model.enumeration.MFRecentTransactionSort
import com.elsavo.mutualfund.services.model.enumeration.MFRecentTransactionsTabType
import com.elsavo.mutualfund.services.network.request.MFCancelRecentTransactionRequest
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class MFRecentTransactionViewModel : ViewModel() {

    /**
     * Matched exactly against each transaction's status: only this text counts as completed, and
     * every other status, null included, lands in the pending tab.
     */
    private val transactionCompleted = "Transaction completed"
    private val repository: MFRepository = MFInjection.getMFRepository()

    /**
     * Hold the sorted lists the screen observes; each sort replaces the whole list rather than
     * reordering it in place.
     */
    private val _completedTransaction = MutableLiveData<List<MFRecentTransaction>>()
    private val _pendingTransaction = MutableLiveData<List<MFRecentTransaction>>()
    private val _pendingTransactionLoader = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    private val _completedTransactionLoader = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    private val _showSnackBar = MutableLiveData<MFEvent<String>>()
    private var _isTransactionCanceled = MutableLiveData<MFEvent<String>>()
    /**
     * Unsorted lists set by doStatusFilterAndUpdateLiveData; every later sort reads from these, so
     * a new order is applied to the full set and not to the previous output.
     */
    private var rawCompletedTransactionsList = listOf<MFRecentTransaction>()
    private var rawPendingTransactionsList = listOf<MFRecentTransaction>()
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    /**
     * Both tabs start sorted by date, newest first; the pair's name "Date" is what the tab sorting
     * functions match on.
     */
    private var selectedSortValueForCompletedTab = MFRecentTransactionSort(
        MFOrderType.Descending, NameValuePair("Date", "Date")
    )
    private var selectedSortValueForPendingTab = MFRecentTransactionSort(
        MFOrderType.Descending, NameValuePair("Date", "Date")
    )
    /**
     * Stays null until setSelectedTabName is called; while null, sort requests are ignored and
     * getSelectedSortValue returns a fresh default.
     */
    private var selectedTabName: MFRecentTransactionsTabType? = null
    private var selectedTransactionObject: MFRecentTransaction? = null
    var selectedTabPosition = 0
    /**
     * Dispatches on the sort name: "Date" or "Name". Any other name, or a null sortOrderType,
     * leaves the completed list as it was.
     */
    private fun doCompletedTabSorting(selectedOrderBy: MFRecentTransactionSort) {
        when (selectedOrderBy.sortOrder.name) {
            "Date" -> {
                selectedOrderBy.sortOrderType?.let {
                    sortCompletedTransactionsByDate(
                        it
                    )
                }
            }

            "Name" -> {
                selectedOrderBy.sortOrderType?.let {
                    sortCompletedTransactionsByName(
                        it
                    )
                }
            }
        }
    }

    /**
     * Same dispatch as the completed tab, but it reads and publishes the pending lists.
     */
    private fun doPendingTabSorting(selectedOrderBy: MFRecentTransactionSort) {
        when (selectedOrderBy.sortOrder.name) {
            "Date" -> {
                selectedOrderBy.sortOrderType?.let {
                    sortPendingTransactionsByDate(
                        it
                    )
                }
            }

            "Name" -> {
                selectedOrderBy.sortOrderType?.let {
                    sortPendingTransactionsByName(
                        it
                    )
                }
            }
        }
    }

    /**
     * Splits one combined list by status. For example, statuses "Transaction completed", "Pending"
     * and "Failed" give one completed and two pending items. It then re-sorts both tabs with their
     * stored choices, so both LiveData lists are republished.
     */
    private fun doStatusFilterAndUpdateLiveData(transactionList: MutableList<MFRecentTransaction>) {
        rawCompletedTransactionsList = transactionList.filter { it.status == transactionCompleted }
        rawPendingTransactionsList = transactionList.filter { it.status != transactionCompleted }
        doCompletedTabSorting(
            selectedSortValueForCompletedTab
        )
        doPendingTabSorting(selectedSortValueForPendingTab)
    }

    /**
     * The request carries the reference id and the Cancel action value; the result is reported
     * only through isTransactionCanceled.
     */
    fun doCancelAPICall(referenceId: String) {
        viewModelScope.launch {
            val request = MFCancelRecentTransactionRequest(
                referenceId,
                MFRecentTransactionsAction.Cancel.value
            )
            when (val result = repository.cancelRecentTransaction(request)) {
                is MFResult.Success -> {
                    // Caches are cleared before the refetch. fetchRecentTransactions starts its
                    // own coroutine, so this one continues without waiting for the new list.
                    clearRecentTransactions()
                    fetchRecentTransactions()
                    val holdingProfile = repository.getSelectedHoldingProfile(isAllNeeded = true)
                    // Invested schemes are refetched only when the selected profile has a non-null
                    // id.
                    if (holdingProfile?.holdingProfileId != null) {
                        val request = MFInvestedSchemeRequest(
                            getSelectedHoldingProfile()?.holdingProfileId ?: " "
                        )
                        repository.fetchInvestedSchemes(request)
                    }
                    // A type containing "Switch" gets a fixed text. Any other type is inserted
                    // followed by a space, so type "SIP" gives "Your SIP transaction request has
                    // been cancelled successfully." With no stored transaction, or a null type, it
                    // reads "Your transaction request…".
                    _isTransactionCanceled.value = MFEvent(
                        if (selectedTransactionObject?.type?.contains("Switch") == true) "Your Switch transaction  has been cancelled successfully."
                        else "Your ${selectedTransactionObject?.type?.let { "$it " } ?: ""}" + "transaction request has been cancelled successfully."
                    )
                }

                is MFResult.Failure -> {
                    // The literal "Failed" is the only failure signal observers receive here; the
                    // error details are not passed on.
                    _isTransactionCanceled.value = MFEvent("Failed")
                }
            }
        }
    }

    private fun getSelectedHoldingProfile(): MFHoldingProfile? {
        return repository.getSelectedHoldingProfile(isAllNeeded = true)
    }

    private fun setSelectedSortForCompletedTab(selectedType: MFRecentTransactionSort) {
        selectedSortValueForCompletedTab = selectedType
    }

    private fun setSelectedSortForPendingTab(selectedType: MFRecentTransactionSort) {
        selectedSortValueForPendingTab = selectedType
    }

    /**
     * Stores the choice and re-sorts only the current tab, leaving the other tab's stored choice
     * and list untouched.
     */
    private fun setSortValue(selectedOrderBy: MFRecentTransactionSort) {
        when (selectedTabName) {
            is MFRecentTransactionsTabType.RecentTransactionsCompleted -> {
                setSelectedSortForCompletedTab(selectedOrderBy)
                doCompletedTabSorting(selectedOrderBy)
            }

            is MFRecentTransactionsTabType.RecentTransactionsPending -> {
                setSelectedSortForPendingTab(selectedOrderBy)
                doPendingTabSorting(selectedOrderBy)
            }

            else -> {}
        }
    }

    /**
     * Ascending puts the oldest first; any other order type, not only Descending, takes the
     * newest-first branch.
     */
    private fun sortCompletedTransactionsByDate(sortOrderType: MFOrderType) {
        if (sortOrderType == MFOrderType.Ascending) {
            _completedTransaction.value = (sortDateByAscendingOrder(rawCompletedTransactionsList))
        } else {
            _completedTransaction.value = (sortDateByDescendingOrder(rawCompletedTransactionsList))
        }
    }

    private fun sortCompletedTransactionsByName(type: MFOrderType) {
        if (type == MFOrderType.Ascending) {
            _completedTransaction.value = (sortNameByAscendingOrder(rawCompletedTransactionsList))
        } else {
            _completedTransaction.value = (sortNameByDescendingOrder(rawCompletedTransactionsList))
        }
    }

    /**
     * Each date is parsed with a pattern that has milliseconds and a numeric zone offset. parse
     * throws ParseException on text it cannot read; a null key sorts first under sortedBy. The
     * sort is stable, so equal times keep their fetched order.
     */
    private fun sortDateByAscendingOrder(list: List<MFRecentTransaction>): List<MFRecentTransaction> {
        return list.sortedBy { item ->
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            val date = formatter.parse(item.date)
            date?.time
        }
    }

    /**
     * Mirror of the ascending sort; under sortedByDescending, a null key ends up last.
     */
    private fun sortDateByDescendingOrder(list: List<MFRecentTransaction>): List<MFRecentTransaction> {
        return list.sortedByDescending { item ->
            val formatterSecond =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            val dateSecond = formatterSecond.parse(item.date)
            dateSecond?.time
        }
    }

    /**
     * Orders by schemeName's natural ordering; the sort is stable, so equal names keep their
     * fetched order.
     */
    private fun sortNameByAscendingOrder(list: List<MFRecentTransaction>): List<MFRecentTransaction> {
        return list.sortedBy { item -> item.schemeName }
    }

    private fun sortNameByDescendingOrder(list: List<MFRecentTransaction>): List<MFRecentTransaction> {
        return list.sortedByDescending { item -> item.schemeName }
    }

    private fun sortPendingTransactionsByDate(sortOrderType: MFOrderType) {
        if (sortOrderType == MFOrderType.Ascending) {
            _pendingTransaction.value = sortDateByAscendingOrder(rawPendingTransactionsList)
        } else {
            _pendingTransaction.value = sortDateByDescendingOrder(rawPendingTransactionsList)
        }
    }

    private fun sortPendingTransactionsByName(sortOrderType: MFOrderType) {
        if (sortOrderType == MFOrderType.Ascending) {
            _pendingTransaction.value = sortNameByAscendingOrder(rawPendingTransactionsList)
        } else {
            _pendingTransaction.value = sortNameByDescendingOrder(rawPendingTransactionsList)
        }
    }

    /**
     * Used when the response holds no data, so both tabs show empty lists rather than stale ones.
     */
    private fun updateEmptyListToLiveData() {
        _pendingTransaction.value = emptyList()
        _completedTransaction.value = emptyList()
    }

    /**
     * Public, and also run by doCancelAPICall before it refetches.
     */
    fun clearRecentTransactions() {
        repository.clearALLRecentTransactions()
        repository.clearInvestedSchemesCache()
    }

    fun clearSelectedTransactionObject() {
        selectedTransactionObject = null
    }

    /**
     * Public entry for a sort picked on the screen; it acts only on the tab stored by
     * setSelectedTabName.
     */
    fun doSortAndUpdateLiveData(selectedOrderBy: MFRecentTransactionSort) {
        setSortValue(selectedOrderBy)
    }

    /**
     * Both loaders are set to Loading synchronously, before the coroutine starts, so observers see
     * Loading at once.
     */
    fun fetchRecentTransactions() {
        _pendingTransactionLoader.value =
            MFEvent(FINetworkLoadingStatus.Loading)
        _completedTransactionLoader.value =
            MFEvent(FINetworkLoadingStatus.Loading)
        viewModelScope.launch {
            try {
                // With no selected profile, an empty id is sent.
                when (val result = repository.getRecentTransactions(
                    getSelectedHoldingProfile()?.holdingProfileId ?: ""
                )) {
                    is MFResult.Success -> {
                        _completedTransactionLoader.value =
                            MFEvent(FINetworkLoadingStatus.Done)
                        _pendingTransactionLoader.value = MFEvent(FINetworkLoadingStatus.Done)
                        // Null or empty data empties both tabs instead of leaving earlier results
                        // on screen.
                        if (result.data != null && result.data.isNotEmpty()) {
                            val rawTransactionList = mutableListOf<MFRecentTransaction>()
                            // For any profile other than "0", only the group whose
                            // holdingProfileId matches is used; if no group matches, both tabs get
                            // empty lists.
                            if (getSelectedHoldingProfile()?.holdingProfileId != "0") {
                                val transactionsList =
                                    result.data.find { it.holdingProfileId == getSelectedHoldingProfile()?.holdingProfileId }
                                transactionsList?.let {
                                    rawTransactionList.addAll(it.transactionList)
                                }
                            } else {
                                // Holding profile "0" takes the transactions of every holding profile
                                result.data.forEach {
                                    rawTransactionList.addAll(it.transactionList)
                                }

                            }


                            doStatusFilterAndUpdateLiveData(
                                rawTransactionList
                            )
                        } else {
                            updateEmptyListToLiveData()
                        }
                    }

                    is MFResult.Failure -> {
                        // Both tabs receive the same error message from the failure.
                        _pendingTransactionLoader.value = MFEvent(
                            FINetworkLoadingStatus.Error(
                                result.error.errorMessage()
                            )
                        )
                        _completedTransactionLoader.value = MFEvent(
                            FINetworkLoadingStatus.Error(
                                result.error.errorMessage()
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // This also catches exceptions thrown while sorting, such as a ParseException from
                // an unreadable date. The tabs then show Error, while their lists keep their
                // previous values.
                CrashlyticsUtils.logHandledException(e);
                _pendingTransactionLoader.value =
                    MFEvent(FINetworkLoadingStatus.Error(e.message ?: "Exception"))
                _completedTransactionLoader.value =
                    MFEvent(FINetworkLoadingStatus.Error(e.message ?: "Exception"))
            }
        }
    }

    fun getCompletedTransaction(): LiveData<List<MFRecentTransaction>> {
        return _completedTransaction
    }

    fun getCompletedTransactionLoader(): LiveData<MFEvent<FINetworkLoadingStatus>> {
        return _completedTransactionLoader
    }

    /**
     * Returns the selected profile's id, or null when no profile is returned.
     */
    fun getCurrentHoldingProfile(): String? {
        return repository.getSelectedHoldingProfile(isAllNeeded = true)?.holdingProfileId
    }

    fun getPendingTransaction(): LiveData<List<MFRecentTransaction>> {
        return _pendingTransaction
    }

    fun getPendingTransactionLoader(): LiveData<MFEvent<FINetworkLoadingStatus>> {
        return _pendingTransactionLoader
    }

    /**
     * Pending comes first in this list, so index 0 is the pending tab.
     */
    fun getRecentTransactionTabs(): List<MFRecentTransactionsTabType> {
        return listOf(
            MFRecentTransactionsTabType.RecentTransactionsPending,
            MFRecentTransactionsTabType.RecentTransactionsCompleted
        )
    }

    /**
     * Returns the stored object itself for a known tab; with no tab set, it returns a new
     * date-descending sort matching the initial defaults.
     */
    fun getSelectedSortValue(): MFRecentTransactionSort {
        return when (selectedTabName) {
            is MFRecentTransactionsTabType.RecentTransactionsCompleted -> {
                selectedSortValueForCompletedTab
            }

            is MFRecentTransactionsTabType.RecentTransactionsPending -> {
                selectedSortValueForPendingTab
            }

            else -> {
                MFRecentTransactionSort(
                    MFOrderType.Descending,
                    NameValuePair("Date", "Date")
                )
            }
        }
    }

    fun getSelectedTabName(): MFRecentTransactionsTabType? {
        return selectedTabName
    }

    fun isTransactionCanceled(): LiveData<MFEvent<String>> {
        return _isTransactionCanceled
    }

    /**
     * Stores only the index; selectedTabName is set separately through setSelectedTabName.
     */
    fun setSelectedTabIndex(currentItem: Int) {
        selectedTabPosition = currentItem
    }

    fun setSelectedTabName(mfRecentTransactionsTabType: MFRecentTransactionsTabType) {
        selectedTabName = mfRecentTransactionsTabType
    }

    /**
     * Must be called before doCancelAPICall for the cancel message to include the transaction
     * type; clearSelectedTransactionObject resets it to null.
     */
    fun storeSelectedTransactionsObject(transactionObject: MFRecentTransaction) {
        selectedTransactionObject = transactionObject
    }
}
