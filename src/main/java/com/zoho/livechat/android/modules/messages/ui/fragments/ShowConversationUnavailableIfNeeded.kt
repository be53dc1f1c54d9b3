package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Closes the screen with an alert when neither the conversation nor the chat can be found.
internal suspend fun ChatFragment.showConversationUnavailableIfNeeded() {
    // Both lookups run on the IO dispatcher, keeping storage reads off the main thread.
    val salesIQChat = withContext(Dispatchers.IO) {
        var chat = LiveChatUtil.getChatFromConvID(currentConversationId)
        // The chat id is only a fallback when the conversation id finds nothing.
        if (chat == null) {
            chat = LiveChatUtil.getChat(currentChatId)
        }
        chat
    }
    if (salesIQChat.isNull()) {
        val msg = getString(R.string.mobilisten_conversation_unavailable)
        val okBtnText = getString(R.string.mobilisten_common_okay)
        // Hide the keyboard before the alert, but only while a view exists.
        if (view.isNotNull()) {
            LiveChatUtil.hideKeyboard(view)
        }
        // Both OK and dismissal finish the activity, so the screen never stays open without a
        // chat.
        showAlertDialog(msg, okBtnText,
            { di, i ->
                activity?.finish()
            }
        ) { di ->
            activity?.finish()
        }
    }
}
