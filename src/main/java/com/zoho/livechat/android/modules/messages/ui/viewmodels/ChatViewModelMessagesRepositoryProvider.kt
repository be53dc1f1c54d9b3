/*
 * Supplies the messages repository as a no-argument function, built from the application held by
 * MobilistenInitProvider; the !! throws if that application is null.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object ChatViewModelMessagesRepositoryProvider : () -> MessagesRepository {
    override fun invoke(): MessagesRepository {
        return MessagesRepository.getInstance(MobilistenInitProvider.application()!!)
    }
}
