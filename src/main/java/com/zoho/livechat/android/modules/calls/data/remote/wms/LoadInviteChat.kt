/*
 * Turns a callback-based conversation fetch into a suspend call: a GetConversationsUtil task runs
 * on an executor, and its completion callback reads the stored chat into the caller's Ref.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.utils.GetConversationsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * Fetches the conversation and suspends until the stored chat has been read back.
 */
internal suspend fun CallsEventHandler.loadInviteChat(
    chat: Ref.ObjectRef<SalesIQChat?>,
    response: MediaResponse
) {
    // Resumes only when the callback fires, so a task that never calls back leaves the caller
    // suspended.
    suspendCoroutine<Unit> { continuation ->
        GetConversationsUtil(
            LiveChatUtil.getAVUID(),
            LiveChatUtil.getCVUID(),
            {
                // Written before resuming, so the chat is in place when this returns, though it
                // may be null.
                chat.element = conversationsLocalDataSource.getChatFromConversationId(response.conversationId)
                continuation.resume(Unit)
            }
        ).apply {
            this.conversationId = response.conversationId
            LiveChatUtil.submitTaskToExecutorServiceSafely(this)
        }
    }
}
