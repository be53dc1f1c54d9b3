package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Loads an existing chat by its temporary ID.
 *
 * @param temporaryChatId The temporary chat ID used to look up the chat.
 * @return The resolved [SalesIQChat], or null if no chat is found.
 */
internal suspend fun loadChatByTemporaryId(temporaryChatId: String): SalesIQChat? {
    // The temporary ID is passed straight to getChat. A null result means no stored chat matched
    // it.
    return LiveChatUtil.getChat(temporaryChatId)
}
