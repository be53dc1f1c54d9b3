/*
 * Sends a call action to the repository and updates the call UI from the outcome, returning the
 * repository result unchanged. Only INVITE has side effects here: success moves the call to
 * RINGING and shows a waiting message, while failure marks the call failed. Other actions pass
 * through with no UI change.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

internal class UpdateCallActionUseCase(private val repository: BaseCallsRepository) {
    suspend operator fun invoke(callActions: CallAction?, conversationId: String?, mediaId: String?) = repository.updateAction(conversationId, mediaId, callActions).also {
        if(it.isSuccess) {
            val data: MediaResponse? = it.data
            if (callActions == CallAction.INVITE) {
                ZSIQAVCallHelper.setCallState(CallState.RINGING)
                // The text comes from the channel's configured waiting message if it is non-empty,
                // otherwise from the bundled string resource, and is an empty string when no
                // application is available. For example, a configured empty message falls back to
                // the resource.
                val waitingText =
                    CommonUtil.getChannel()?.callConfigurations?.messages?.waiting?.takeIf { it.isNotEmpty() }
                        ?: MobilistenInitProvider.application()
                            ?.getString(R.string.siq_call_waiting_for_response)
                        ?: ""
                ZSIQAVCallHelper.updateInfoMessage(waitingText)
            }
        }else if(!it.isSuccess) {
            val error = it.error as SalesIQResult.Error
            // The failure update is sent only for INVITE, with the same text as both arguments.
            if (callActions == CallAction.INVITE) {
                ZSIQAVCallHelper.updateCallFailed("Call invitation failed", "Call invitation failed")
            }
        }
    }
}
