/*
 * Returns the ConversationsRepository for the application that MobilistenInitProvider holds, and
 * throws NullPointerException when that application is still null.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

private object ConversationsHelperConversationsRepository : () -> ConversationsRepository {
    override fun invoke(): ConversationsRepository =
        ConversationsRepository.getInstance(MobilistenInitProvider.application()!!)
}
