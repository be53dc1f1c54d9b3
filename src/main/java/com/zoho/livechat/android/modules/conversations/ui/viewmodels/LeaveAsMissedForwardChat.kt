package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat

/**
 * Callback passed to initiateNewChatCall; forwards the result (chat) to the caller's onComplete.
 */
private class LeaveAsMissedForwardChat(
    private val onComplete: (SalesIQChat?) -> Unit
) : (SalesIQChat?) -> Unit {
    /**
     * Passes the chat through unchanged, including null, so onComplete receives exactly what
     * initiateNewChatCall delivers.
     */
    override fun invoke(chat: SalesIQChat?) {
        onComplete(chat)
    }
}
