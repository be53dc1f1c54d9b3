/*
 * Refreshes messages when no chat is found, first by acknowledgement key and then by chat id, or
 * when the found chat lacks a visitor id.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun ChatViewModel.refreshMessagesIfNoVisitor(
    acknowledgementKey: String?,
    chatId: String?
) {
    val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey) ?: LiveChatUtil.getChat(chatId)
    if (chat?.visitorid == null) refreshMessages.invoke(acknowledgementKey, chatId)
}
