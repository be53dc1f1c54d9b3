/*
 * Callbacks for a started call: success with RTCP data, failure with an error and optional log,
 * and waiting-state updates named by a string resource.
 */
package com.zoho.zsiqcore.av.listeners

import androidx.annotation.StringRes
import com.zoho.zsiqcore.av.model.ZSIQAVRtcpData

interface ZSIQAVStartCallListener {
    suspend fun onSuccess(rtcpData : ZSIQAVRtcpData)
    suspend fun onFailure(error : Any, log : String? = null)
    suspend fun updateCallWaitingState(
        @StringRes stateName : Int,
        count: String?,
        showQueueCount : Boolean
    )
}
