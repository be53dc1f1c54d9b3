package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * The result is nullable, so callers must handle a missing chat.
 */
internal fun fetchChat(chatId: String): SalesIQChat? {
    return LiveChatUtil.getChat(chatId)
}
