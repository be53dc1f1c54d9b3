/*
 * After a new chat starts, this syncs its messages as a reconnection. When the existing chat is a
 * triggered chat with a bot attender, it waits first so that typing messages can finish.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.salesiqembed.ktx.toLongOrZero
import kotlinx.coroutines.delay

internal suspend fun syncAfterNewChat(
    existingConversation: SalesIQChat,
    conversationsRepository: ConversationsRepository,
    acknowledgementKey: String,
    chatResponse: ConversationResponse
){
    if (
        existingConversation.isBotAttender() &&
        existingConversation.isTriggeredChat()
    )
    {
        // Wait 3 seconds, then one more second for each typing message
        delay(3_000)
        // The typing count is looked up by the acknowledgement key and the response's chatId.
        val typingMessagesCount =
            conversationsRepository.messagesLocalDataSource.getTypingMessagesCount(
                acknowledgementKey,
                chatResponse.chatId
            )
        // Each typing message adds 1,000 ms. For example, 2 typing messages give 3,000 + 2,000 =
        // 5,000 ms in total, and a count that toLongOrZero turns to zero adds no wait.
        delay(typingMessagesCount.data.toLongOrZero() * 1_000)
    }

    // This runs only after any wait above, and it uses the response's id, chatId and wmsChatId.
    conversationsRepository.messagesRepository.syncMessages(
        acknowledgementKey,
        chatResponse.id,
        chatResponse.chatId,
        chatResponse.wmsChatId,
        null,
        null,
        null,
        false,
        SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection,
        false,
        false
    )
}
