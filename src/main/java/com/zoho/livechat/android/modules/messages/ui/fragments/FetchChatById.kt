package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Same lookup as fetchChat: both delegate to LiveChatUtil.getChat by chat id.
 */
internal fun fetchChatById(chatId: String): SalesIQChat? {
    return LiveChatUtil.getChat(chatId)
}
