/*
 * Starts a call through the repository and reconciles the outgoing call UI flags kept in
 * SalesIQCache with the result, which is returned unchanged via also. On success, UI shown or
 * cleared events recorded in the cache are replayed to ZSIQAVCallHelper and their flags reset. On
 * failure, all three waiting flags are cleared.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener

internal class InitiateCallUseCase(private val baseCallsRepository: BaseCallsRepository) {
    suspend operator fun invoke(conversationId: String?, attenderName: String?, zsiqavStartCallListener: ZSIQAVStartCallListener?) = baseCallsRepository.initiateCall(conversationId, attenderName, zsiqavStartCallListener).also {
        if(it.isSuccess) {
            // Shown is replayed before cleared, so when both flags are set the helper sees the UI
            // appear and then go away.
            if(SalesIQCache.instance.isOutgoingCallUIShown) {
                ZSIQAVCallHelper.updateCurrentCallActivity(MediaAction.AudioOutgoingUIShown)
                SalesIQCache.instance.isOutgoingCallUIShown = false
            }
            if(SalesIQCache.instance.isOutgoingCallUICleared) {
                ZSIQAVCallHelper.updateCurrentCallActivity(MediaAction.AudioOutgoingUICleared)
                SalesIQCache.instance.isOutgoingCallUICleared = false
            }
        }
        // Only this path resets waitingForOutgoingCallUI; the success path leaves it as it was.
        if(!it.isSuccess) {
            val error = it.error as SalesIQResult.Error
            SalesIQCache.instance.apply {
                waitingForOutgoingCallUI = false
                isOutgoingCallUIShown = false
                isOutgoingCallUICleared = false
            }
        }
    }
}
