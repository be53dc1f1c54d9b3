/*
 * Creates a new JoinConversationUseCase on every invocation, backed by ConversationsHelper's
 * conversations repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.JoinConversationUseCase

private object ConversationsHelperJoinConversation : () -> JoinConversationUseCase {
    override fun invoke(): JoinConversationUseCase =
        JoinConversationUseCase(
            ConversationsHelper.conversationsRepository
        )
}
