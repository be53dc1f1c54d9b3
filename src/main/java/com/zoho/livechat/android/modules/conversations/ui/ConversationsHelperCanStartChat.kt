/*
 * Looks up a SalesIQChat by any kind of chat id through LiveChatUtil and returns the result, which
 * may be null.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

private class ConversationsHelperCanStartChat(private val customChatId: String) {

    operator fun invoke(): SalesIQChat? = LiveChatUtil.getChatWithAnyId(customChatId)

}
