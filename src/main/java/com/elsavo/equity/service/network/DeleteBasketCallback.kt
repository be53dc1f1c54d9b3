package com.elsavo.equity.service.network

import androidx.lifecycle.MutableLiveData
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.Response
import com.elsavo.equity.scenes.model.SimpleData
import com.elsavo.equity.service.model.SimpleDataResponse
import com.elsavo.equity.utils.Utils
import com.elsavo.network.NetworkListener

/**
 * Receives the ApiCaller DELETE of a basket. ApiCaller calls back on its own threads, so every
 * result is posted.
 */
class DeleteBasketCallback(
    private val liveData: MutableLiveData<Response<SimpleData, FailureResponse>>
) : NetworkListener {
    override fun onShutDown(error: String?) {
        liveData.postValue(Response<SimpleData, FailureResponse>(null, Utils.getFailureResponse(desc = error)))
    }

    override fun onCallCompleted(`object`: Any?, JSONString: String?, requestCode: Int) {
        liveData.postValue(Response<SimpleData, FailureResponse>((`object` as? SimpleDataResponse)?.data, null))
    }

    override fun onCallCanceled(requestCode: Int, response: okhttp3.Response?) {
        liveData.postValue(
            Response<SimpleData, FailureResponse>(null, Utils.getFailureResponse(response?.code ?: 0, response?.message))
        )
    }
}
