package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet

/**
 * Handles the reply action when a message is swiped through the message item touch helper.
 *
 * @param fragment the [ChatFragment] that initiated this action.
 */
internal class ReplyMessageAction(
    private val fragment: ChatFragment
) : Function1<Message?, Unit> {
    override fun invoke(message: Message?) {
        // A null message is ignored. Otherwise its uniqueID is stored as the reply target, and the
        // reply template is copied with this message before the layout is shown.
        message?.let { msg ->
            fragment.chatViewModel.replyMessageUId.value = msg.uniqueID
            fragment.showEditReplyLayout(MessageActionsBottomSheet.MessageOperationData.reply.copy(message = msg))
        }
    }
}
