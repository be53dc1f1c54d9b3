/*
 * Holds the calls contract obtained at initialization and relays call status and queue position
 * updates to it. Every relay is a no-op while the contract is still null.
 */
package com.zoho.livechat.android.modules.calls.domain.api.impl

import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenContract
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

internal object MobilistenCallsApisHelper {

    /**
     * Set when the core initializer succeeds, and its non-null value tells the initializer to skip
     * initializing again.
     */
    var contract : MobilistenContract? = null

    @JvmStatic
    fun updateCallStateChange(
        callState: CallState?,
        callAction: CallAction?
    ) {
        contract?.onCallStatusChanged(callState, callAction)
    }

    @JvmStatic
    fun updateQueuePositionChanged(conversationId: String, position: Int) {
        contract?.onQueuePositionChanged(conversationId, position)
    }
}
