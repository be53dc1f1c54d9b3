/*
 * Suspend task that passes the fragment's current salesIQChat to CursorUtility.syncConversation
 * each time it is invoked.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.provider.CursorUtility

internal class ConversationSyncTask(
    private val fragment: ChatFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        CursorUtility.syncConversation(fragment.salesIQChat)
    }
}
