/*
 * Completes a pending start-chat callback from the stored chat that matches the acknowledgement
 * key.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun invokeStartChatCallbackAsync(acknowledgementKey: String?) {
    // A found chat is sent as a visitor chat object; no matching chat yields UnknownError.
    ConversationsHelper.invokeStartChatCallback(acknowledgementKey, LiveChatUtil.getChatWithAnyId(acknowledgementKey)?.let {
        SalesIQResult.success(
            LiveChatUtil.getVisitorChatObject(it)
        )
    } ?: SalesIQResult.failure(SalesIQError.UnknownError))

}
