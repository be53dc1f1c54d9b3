package com.elsavo.equity.service.network

import androidx.lifecycle.MutableLiveData
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.Response
import com.elsavo.equity.scenes.model.WatchListPost
import com.elsavo.equity.service.model.WatchlistPostResponse
import com.elsavo.equity.utils.Utils
import com.elsavo.network.NetworkListener

/**
 * Receives the ApiCaller DELETE of a watch list entry. ApiCaller calls back on its own threads,
 * so every result is posted.
 */
class DeleteWatchListCallback(
    private val liveData: MutableLiveData<Response<WatchListPost, FailureResponse>>
) : NetworkListener {
    override fun onShutDown(error: String?) {
        liveData.postValue(Response<WatchListPost, FailureResponse>(null, Utils.getFailureResponse(desc = error)))
    }

    override fun onCallCompleted(`object`: Any?, JSONString: String?, requestCode: Int) {
        liveData.postValue(Response<WatchListPost, FailureResponse>((`object` as? WatchlistPostResponse)?.data, null))
    }

    override fun onCallCanceled(requestCode: Int, response: okhttp3.Response?) {
        liveData.postValue(
            Response<WatchListPost, FailureResponse>(null, Utils.getFailureResponse(response?.code ?: 0, response?.message))
        )
    }
}
