/*
 * Backs a watch-list editing screen: it reads the selected list from the repository cache or loads
 * it, and sends rename and delete requests to the repository. Loaded lists reach watchList through
 * a mediator that observes each repository LiveData only until its first value arrives. Rename and
 * delete calls run in coroutines on the main dispatcher, and each NetworkResponse case is routed
 * to its own LiveData, with error text going to snackBarError. Set selectedWatchList before
 * reading selectedWatchListName or cachedWatchList, since it indexes the stored list of names.
 */
package com.elsavo.equity.scenes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.elsavo.equity.scenes.common.EquityPrefWrapper
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.DeleteWatchListRequest
import com.elsavo.equity.service.model.WatchListRenameRequest
import com.elsavo.equity.service.network.CommonViewModel
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class EditWatchListViewModel:CommonViewModel() {

    private val repo = Injection.equityRepository
    /**
     * Position in the name list returned by EquityPrefWrapper; it must lie within that list for
     * selectedWatchListName to resolve.
     */
    var selectedWatchList: Int = 0
    var title: String? = null

    /**
     * Under a SupervisorJob, one failed launch does not cancel the other coroutines started in
     * this scope.
     */
    private val viewModelJob = SupervisorJob()
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    val renameWatchList: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val snackBarError: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val deleteWatchList: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val refreshDeleteWatchList: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    private val mediatorWatchListLiveData = MediatorLiveData<List<WatchList>>()

    val clientId
        get() = repo.getClientId()

    val watchList: LiveData<List<WatchList>>
        get() {

            return mediatorWatchListLiveData
        }

    /**
     * Returns the cached list for the selected name on a hit. On a miss it starts getWatchListData
     * and returns null, so the list arrives later through watchList. It also returns null when no
     * name is selected.
     */
    val cachedWatchList: List<WatchList>?
        get() {
            val map = repo.getCachedWatchlistData()
            selectedWatchListName?.let {
                map[it]?.let { list ->
                    return list
                } ?: run {
                    getWatchListData(it)
                }
            }

            return null
        }

    val selectedWatchListName
        get() = EquityPrefWrapper.getWatchListName()?.get(selectedWatchList)

    fun deleteWatchList(request: List<DeleteWatchListRequest>) {
        try {
            viewModelScope.launch {
                when (val resp = repo.fetchDeleteWatchList(request)) {
                    is NetworkResponse.Success -> {
                        val wl = resp.body
                        // A success body that still carries an error sends its message to
                        // refreshDeleteWatchList. deleteWatchList only receives the description
                        // when there are no errors and data is present.
                        if (wl.errors?.firstOrNull() != null) {
                            refreshDeleteWatchList.postValue(wl.errorMessage())
                        } else
                            wl.data?.let {
                                deleteWatchList.postValue(it.description)
                            }
                    }
                    is NetworkResponse.Failure -> {
                        val error = resp.body
                        snackBarError.postValue(error.errorMessage())
                    }
                    is NetworkResponse.ApiError -> {
                        // ApiError and NetworkError bodies are cast to String and shown unchanged,
                        // while Failure bodies go through errorMessage().
                        val error = resp.body as String
                        snackBarError.postValue(error)
                    }
                    is NetworkResponse.NetworkError -> {
                        val error = resp.body as String

                        snackBarError.postValue(error)
                    }
                    else -> {}
                }
            }
        }catch (e:Exception){
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun getWatchListData(name: String) {
        val watchListLiveData = repo.getWatchList(name)

        // A non-null obj is posted as the list. Otherwise the failure, with its code rewritten as
        // below, goes to the shared failureLiveData.
        mediatorWatchListLiveData.addSource(watchListLiveData) {
            it?.let { res ->
                res.obj?.let { wl ->
                    mediatorWatchListLiveData.postValue(wl)
                } ?: run {
                    // Every failure other than a gateway timeout is reported with code 10
                    if (res.failure?.code != 504)
                        res.failure?.code = 10
                    failureLiveData.postValue(res.failure)
                }
            }
            // Removing the source after its first value means each call delivers one result, and
            // later calls do not keep observing older repository LiveData.
            mediatorWatchListLiveData.removeSource(watchListLiveData)
        }
    }

    /**
     * Only forwards the edited list to the repository under the given client id. No LiveData here
     * is updated.
     */
    fun setWatchList(clientId: String, list: List<WatchList>) {
        repo.updateWatchlist(
            clientId,
            list
        )
    }

    fun updateWatchListRename(request: WatchListRenameRequest) {
        viewModelScope.launch {
            // Unlike deletion, a success is not checked for errors: only a present data
            // description is posted, and a success without data posts nothing.
            when (val resp = repo.updateWatchListRename(request)) {
                is NetworkResponse.Success -> {
                    val wl = resp.body
                    wl.data?.let {
                        renameWatchList.postValue(it.description)
                    }
                }
                is NetworkResponse.Failure -> {
                    val error = resp.body
                    snackBarError.postValue(error.errorMessage())
                }
                is NetworkResponse.ApiError -> {
                    val error = resp.body as String
                    snackBarError.postValue(error)
                }
                is NetworkResponse.NetworkError -> {
                    val error = resp.body as String

                    snackBarError.postValue(error)
                }
            }
        }
    }
}
