/*
 * Handles the positions response during a watchlist load. It stores the response on the view and
 * caches any position list in the repository. It then signals the dispatch group and detaches the
 * positions source, so only the first emission is handled.
 */
package com.elsavo.equity.service.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.model.Response
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.scenes.model.WatchListView
import com.elsavo.equity.utils.DispatchGroup

internal class PositionResponseHandler(
    private val view: WatchListView,
    private val dispatchGroup: DispatchGroup,
    private val mediatorLiveData: MediatorLiveData<Response<List<WatchList>, FailureResponse>>,
    private val positionLiveData: LiveData<Response<List<Portfolio>, FailureResponse>>,
    private val repository: EquityRepository,
) : (Response<List<Portfolio>, FailureResponse>) -> Unit {

    override fun invoke(response: Response<List<Portfolio>, FailureResponse>) {
        view.position = response
        view.position?.obj?.let {
            repository.setPositionsData(it)
        }
        // Leaves the group even when obj is null, so an error response still lets waiters proceed.
        dispatchGroup.leave()
        mediatorLiveData.removeSource(positionLiveData)
    }
}
