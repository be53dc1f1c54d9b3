/*
 * Holds the eligible scrips fetched from the equity repository and keeps them sorted for display.
 * eligibleScrips() starts a coroutine that posts either an error message to the snackbar LiveData
 * or the sorted result list. setSortOrder re-sorts whichever list is active: the unfiltered list,
 * or the filter list once setSort(true) has been called. The sort direction comes from
 * isAscendOrder, which must be set before setSortOrder for it to take effect. clearData resets the
 * lists, query, direction and sort field to their defaults.
 */
package com.elsavo.equity.scenes.mtf.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.EQEligibleScripData
import com.elsavo.equity.service.network.CommonViewModel
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

class MTFStockViewModel : CommonViewModel() {
    private val repo: EquityRepository = Injection.equityRepository
    private val _eligibleScrips = MutableLiveData<List<EQEligibleScripData>>()
    /**
     * When isSort is true, setSortOrder sorts and reposts this list instead of _eligibleScrips.
     */
    val _eligibleScripsFilter = MediatorLiveData<List<EQEligibleScripData>>()
    private val _snackBarError = MutableLiveData<String>()
    /**
     * performSort reads this on every call, but changing it alone does not re-sort anything.
     * Callers must follow it with setSortOrder.
     */
    var isAscendOrder = true
    private var isSort = false
    fun setSort(sort: Boolean) {
        isSort = sort
    }
    private var sortOrder = MTFSortType.NAME // Default sort order MTFSortType.NAME

    fun setSortOrder(value:  MTFSortType) {
        sortOrder = value

        if (!isSort) {
            _eligibleScrips.value?.let {
                val mutableEligibleScrips = it.toMutableList()
                mutableEligibleScrips.let {
                    // toMutableList copies into an ArrayList, so the cast succeeds and sorting the
                    // copy leaves the list observers already hold unchanged. postValue delivers
                    // the result later, on the main thread.
                    _eligibleScrips.postValue(performSort(it as ArrayList<EQEligibleScripData>))
                }
            }
        } else {
            _eligibleScripsFilter.value?.let {
                val mutableEligibleScrips = it.toMutableList()
                mutableEligibleScrips.let {
                    _eligibleScripsFilter.postValue(performSort(it as ArrayList<EQEligibleScripData>))
                }
            }
        }
    }

    /**
     * Sorts the given list in place and returns that same list. Lists of size 0 or 1 come back
     * unchanged. sortBy is stable, so equal keys keep their current order. For example, VAR
     * margins [3, 1, 2] become [1, 2, 3] when ascending and [3, 2, 1] when descending.
     */
    private fun performSort( itemList:  ArrayList<EQEligibleScripData>): List<EQEligibleScripData> {
        if (isAscendOrder) {
            when (sortOrder) {
                MTFSortType.NAME -> {
                    if (itemList.size > 1) {
                        itemList.sortBy { it.symbol}
                    }
                }
                MTFSortType.VAR ->  {
                    if (itemList.size > 1) {
                        itemList.sortBy { it.varMargin}
                    }
                }

                MTFSortType.EL ->  {
                    if (itemList.size > 1) {
                        itemList.sortBy { it.elMargin}
                    }
                }

                MTFSortType.FI ->  {
                    if (itemList.size > 1) {
                        itemList.sortBy { it.adhocMargin}
                    }
                }
                MTFSortType.TOTAL ->  {
                    if (itemList.size > 1) {
                        itemList.sortBy { it.totalMargin}
                    }
                }
            }
        }else{
            when (sortOrder) {
                MTFSortType.NAME -> {
                    if (itemList.size > 1) {
                        itemList.sortByDescending { it.symbol}
                    }
                }
                MTFSortType.VAR ->  {
                    if (itemList.size > 1) {
                        itemList.sortByDescending { it.varMargin}
                    }
                }

                MTFSortType.EL ->  {
                    if (itemList.size > 1) {
                        itemList.sortByDescending { it.elMargin}
                    }
                }

                MTFSortType.FI ->  {
                    if (itemList.size > 1) {
                        itemList.sortByDescending { it.adhocMargin}
                    }
                }
                MTFSortType.TOTAL ->  {
                    if (itemList.size > 1) {
                        itemList.sortByDescending { it.totalMargin}
                    }
                }
            }
        }
        return itemList
    }
    fun eligibleScrips(){
        try {
            viewModelScope.launch {
                // Each response kind updates exactly one LiveData. An error leaves the last posted
                // list in place, while a success is sorted with the current field and direction
                // before it is posted.
                when (val result = repo.eligibleScrips()) {
                    is NetworkResponse.Failure -> _snackBarError.postValue(result.body.errorMessage())
                    is NetworkResponse.ApiError -> _snackBarError.postValue(result.body as String)
                    is NetworkResponse.NetworkError -> _snackBarError.postValue(result.body as String)
                    is NetworkResponse.Success -> _eligibleScrips.postValue(
                        performSort(
                        result.body.data.toMutableList() as ArrayList<EQEligibleScripData>
                        )
                    )
                }
            }
        }catch(e : Exception){
            CrashlyticsUtils.logHandledException(e)
        }

    }
    //Getters
    val eligibleScripsFilter: LiveData<List<EQEligibleScripData>>
        get() =  _eligibleScripsFilter
    val eligibleScrips: LiveData<List<EQEligibleScripData>>
        get() =  _eligibleScrips
    val snackBarError : LiveData<String>
        get() =  _snackBarError

    /**
     * clearData resets this to 0 and the query below to null. The read-only views expose the same
     * objects.
     */
    val allsort = MediatorLiveData<Int>()
    val setQuery = MediatorLiveData<String>()
    val _allsort: LiveData<Int> get() = allsort
    val _setQuery: LiveData<String> get() = setQuery

    /**
     * isAscendOrder is reset before setSortOrder runs. Because both lists have just been set to
     * null, setSortOrder finds nothing to sort and only stores NAME. isSort is left as it was, so
     * later sorts still target the list that setSort last chose.
     */
    fun clearData(){
        _eligibleScrips.value = null
        _eligibleScripsFilter.value = null
        setQuery.value = null
        isAscendOrder = true
        setSortOrder(MTFSortType.NAME)
        allsort.value = 0
    }
}
