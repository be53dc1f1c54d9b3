package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat

/**
 * Forwards the chat to onComplete and, when a chat is present, sends a refresh broadcast for it.
 */
private class LeaveAsMissedRefreshCallback(
    private val onComplete: (SalesIQChat?) -> Unit,
    private val viewModel: PreChatFormViewModel
) : (Boolean, SalesIQChat?) -> Unit {
    /**
     * The Boolean is never read. onComplete always runs first, and a null chat skips the refresh
     * broadcast.
     */
    override fun invoke(flag: Boolean, chat: SalesIQChat?) {
        onComplete(chat)
        if (chat != null)
            viewModel.sendRefreshBroadCast(chat.chid, chat.convID, true)
    }
}
