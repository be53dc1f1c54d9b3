/*
 * Syncs messages from the bottom for the chat already loaded into the Ref, using its stored ids
 * together with the response's conversation id.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import kotlin.jvm.internal.Ref

internal suspend fun CallsEventHandler.syncInviteMessages(
    chat: Ref.ObjectRef<SalesIQChat?>,
    response: MediaResponse
) {
    // chid is force-unwrapped, so a null chat or chid throws NullPointerException; the Ref must
    // hold the chat before this call.
    messagesRepository.syncMessages(
        chat.element?.convID,
        response.conversationId,
        chat.element?.chid!!,
        chat.element?.rchatid,
        null,
        null,
        null,
        false,
        SyncMessagesTranscriptUseCase.MessageSyncType.Bottom
    )
}
