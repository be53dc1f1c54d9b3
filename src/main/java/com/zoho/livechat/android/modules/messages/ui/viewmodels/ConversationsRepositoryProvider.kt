/*
 * Returns the ConversationsRepository instance for MobilistenInitProvider's application on each
 * invocation. The !! throws NullPointerException if no application is available.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object ConversationsRepositoryProvider : () -> ConversationsRepository {
    override fun invoke(): ConversationsRepository {
        return ConversationsRepository.getInstance(MobilistenInitProvider.application()!!)
    }
}
