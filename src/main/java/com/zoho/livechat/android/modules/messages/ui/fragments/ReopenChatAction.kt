/*
 * Reopens a chat by clearing the input field and sending the reopen question through a ReOpen
 * request. On success, the chat is reloaded off the main thread and reported to the start-chat
 * callback. On completion, the in-progress flag is cleared and the async start-chat callback is
 * fired. On error, a dialog is shown, with extra handling when a conversation id is known.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.api.ApiResponseCallback
import com.zoho.livechat.android.api.ReOpen
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Action to perform when reopening a chat.
 *
 * @param fragment The ChatFragment instance.
 * @param reopenQuestion The message in [Message].
 */
internal class ReopenChatAction(
    private val fragment: ChatFragment,
    private val reopenQuestion: Message,
) : Function0<Unit> {
    override fun invoke() {
        fragment.setMessageInputFieldText(fragment.chatViewHolder.msgEditText, "")
        ReOpen(
            reopenQuestion.content,
            fragment.salesIQChat?.visitorid,
            reopenQuestion.id,
            fragment.salesIQChat?.chid,
            object : ApiResponseCallback {
                override fun onSuccess() {
                    fragment.lifecycleScope.launch {
                        // Both lookups run on the IO dispatcher; if either returns null, no
                        // success callback is invoked.
                        val salesIQChat = withContext(Dispatchers.IO) {
                            LiveChatUtil.getChatWithAnyId(fragment.salesIQChat?.convID)
                                ?.let { LiveChatUtil.getVisitorChatObject(it) }
                        }
                        salesIQChat?.let { it ->
                            ConversationsHelper.invokeStartChatCallback(
                                fragment.salesIQChat?.convID!!,
                                SalesIQResult.success(it)
                            )
                        }
                    }
                }

                override fun onComplete() {
                    fragment.chatViewModel.chatOpeningApiInProgress = false
                    // The callback key is the conversation id, falling back to the reopen
                    // question's acknowledgementKey when none is set.
                    fragment.chatViewModel.invokeStartChatCallbackAsync(fragment.salesIQChat?.convID ?: reopenQuestion.acknowledgementKey.orEmpty())
                }

                override fun onError(chatId: String?, code: Int, message: String?) {
                    // handleReopenError runs only when a conversation id exists, while the error
                    // dialog below is shown in every case.
                    if (fragment.salesIQChat?.convID != null) {
                        fragment.lifecycleScope.launch {
                            handleReopenError(fragment, code, message)
                        }
                    }
                    fragment.showErrorDialog(chatId, code)
                }
            }
        ).request()
    }
}
