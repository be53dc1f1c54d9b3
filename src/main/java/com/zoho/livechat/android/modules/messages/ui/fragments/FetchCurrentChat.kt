package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Reads the fragment's currentChatId; callers must handle a null result.
 */
internal fun ChatFragment.fetchCurrentChat(): SalesIQChat? {
    return LiveChatUtil.getChat(currentChatId)
}
