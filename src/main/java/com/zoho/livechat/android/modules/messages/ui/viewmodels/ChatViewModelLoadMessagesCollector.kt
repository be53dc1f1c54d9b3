/*
 * Publishes each emitted message list to the chat view model, and clears reply or edit state once
 * the message it targets is deleted.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ChatViewModelLoadMessagesCollector(
    private val scope: CoroutineScope,
    private val model: ChatViewModel
) : FlowCollector<List<Message>> {

    override suspend fun emit(value: List<Message>) {
        // This is launched separately, so the reset may finish after the list below is published.
        scope.launch {
            if (value.find { it.uniqueID == model.replyMessageUId.value || it.uniqueID == model.currentEditMessage.value?.uniqueID }?.isDeleted == true) model.resetMessageActionState()
        }
        model.messagesMutableStateFlow.value = value
        // Set once, and only after the first transcript call has completed.
        if (model.isInitialTranscriptCallCompleted && !model.isMessagesReceivedAfterFirstApi) model.isMessagesReceivedAfterFirstApi =
            true
    }
}
