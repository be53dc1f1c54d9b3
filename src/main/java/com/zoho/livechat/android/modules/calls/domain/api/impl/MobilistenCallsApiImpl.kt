/*
 * Forwards call state changes to two listeners. The companion function launches a coroutine on the
 * application main scope and returns at once, so callers on any thread hand off the work. Inside
 * it, ZSIQAVCallHelper is notified first and then the contract registered in
 * MobilistenCallsApisHelper. An instance of this class is what gets registered as the API
 * interface of the calls contract.
 */
package com.zoho.livechat.android.modules.calls.domain.api.impl

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenApi
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlinx.coroutines.launch

internal class MobilistenCallsApiImpl : MobilistenApi {

    companion object {
        internal fun sendCallStateChangeCallback(
            callState: CallState?,
            callAction: CallAction?
        ) {
            // Both notifications run in one launched coroutine, so for any single change the
            // helper callback always comes before the contract callback.
            MobilistenCoroutine.applicationMainScope.launch {
                ZSIQAVCallHelper.sendCallStateChangeCallback(callState, callAction)
                MobilistenCallsApisHelper.updateCallStateChange(callState, callAction)
            }
        }
    }
}
