/*
 * Suspending routine that ends a chat's timer and restarts the fragment's end-chat timer from
 * fresh data. When the current chat has a positive timer end time, it first sends the typed draft
 * text. It then asks the view model to end the timer for the given chat, reloads that chat on the
 * IO dispatcher, stores it on the fragment, and passes the new start and end times on.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.api.PredictMessageStatus
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toLongOrZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EndChatTimerHandler(private val fragment: ChatFragment, private val chat: SalesIQChat) {
    suspend fun run() {
        if ((fragment.salesIQChat?.timerEndTime.toIntOrZero() > 0)) {
            PredictMessageStatus(
                fragment.salesIQChat?.visitorid,
                fragment.chatViewHolder.msgEditText.text?.toString(),
                LiveChatUtil.getSID(),
                fragment.salesIQChat?.chid
            ).request()
        }

        fragment.chatViewModel.endChatTimer(chat.chid)
        val updatedChat = withContext(Dispatchers.IO){ LiveChatUtil.getChat(chat.chid) }
        fragment.salesIQChat = updatedChat
        fragment.handleEndChatStartTimer(
            fragment.salesIQChat?.timerStartTime.toLongOrZero(),
            fragment.salesIQChat?.timerEndTime.toIntOrZero()
        )
    }
}
