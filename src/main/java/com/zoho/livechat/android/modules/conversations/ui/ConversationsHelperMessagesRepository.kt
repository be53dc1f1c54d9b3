/*
 * Supplies a MessagesRepository for the application that MobilistenInitProvider holds, and throws
 * NullPointerException if that application is null.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

private object ConversationsHelperMessagesRepository : () -> MessagesRepository {
    override fun invoke(): MessagesRepository =
        MessagesRepository.getInstance(MobilistenInitProvider.application()!!)
}
