/*
 * Starts a chat through a tracking trigger and reports the outcome through start-chat callbacks. A
 * non-empty customActionName picks a custom_actions trigger; otherwise the widget_interaction
 * trigger is looked up.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.salesiqembed.android.tracking.UTSUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

internal suspend fun ChatViewModel.initiateVTSTriggerApi(
    customActionName: String?,
    acknowledgementKey: String?,
    hasCustomChatId: Boolean,
    ignoreDepartmentValidation: Boolean
): SalesIQResult<String> {
    val actionTrigger = if (customActionName.isNotNullAndEmpty()) {
        UTSUtil.getBot("custom_actions", customActionName)
    } else UTSUtil.getBot("widget_interaction", null)
    // With no trigger id the call fails with NoTriggerAvailable and no callback is invoked, but
    // the stored acknowledgement id is still cleared.
    if (actionTrigger?.id != null) {
        val result = initiateVTSTrigger(
            actionTrigger.id!!,
            acknowledgementKey,
            hasCustomChatId,
            !ignoreDepartmentValidation
        )
        if (result.isSuccess) {
            invokeStartChatCallback(acknowledgementKey)
        }
        if (!result.isSuccess) {
            invokeStartChatCallbackFailure(
                acknowledgementKey,
                result.error as SalesIQResult.Error
            )
            // Only a failed start resets the view model's own acknowledgementKey.
            this.acknowledgementKey = null
        }
        // This runs after either callback, so listeners are notified before the id is cleared.
        ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
        return result
    } else {
        val result: SalesIQResult<String> =
            SalesIQResult.failure(SalesIQResult.Error(SalesIQError.NoTriggerAvailable.message))
        ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(acknowledgementKey)
        return result
    }

}
