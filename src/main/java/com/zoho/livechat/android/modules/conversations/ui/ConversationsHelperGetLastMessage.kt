/*
 * Builds a new GetLastMessageUseCase on each invocation from ConversationsHelper's messages
 * repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.GetLastMessageUseCase

private object ConversationsHelperGetLastMessage : () -> GetLastMessageUseCase {
    override fun invoke(): GetLastMessageUseCase = GetLastMessageUseCase(
        ConversationsHelper.messagesRepository
    )
}
