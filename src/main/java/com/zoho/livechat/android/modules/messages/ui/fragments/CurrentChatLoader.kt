/*
 * Suspend loader that returns LiveChatUtil.getChat for the fragment's currentChatId, which is read
 * at each call, so the result may be null.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal class CurrentChatLoader(
    private val fragment: ChatFragment
) : suspend () -> SalesIQChat? {
    override suspend fun invoke(): SalesIQChat? {
        return LiveChatUtil.getChat(fragment.currentChatId)
    }
}
