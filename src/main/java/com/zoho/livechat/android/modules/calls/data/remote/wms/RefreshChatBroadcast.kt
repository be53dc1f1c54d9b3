/*
 * Looks up the local chat for the response's conversation and broadcasts "refreshchat" with its
 * ids, passing nulls when no chat is stored.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse

internal fun CallsEventHandler.refreshChatBroadcast(response: MediaResponse) {
    val chat = conversationsLocalDataSource.getChatFromConversationId(response.conversationId)
    sendBroadcast(chat?.chid, chat?.convID, "refreshchat")
}
