/*
 * Creates a new ClearConversationsUseCases on every invocation, backed by the conversations
 * repository that ConversationsHelper exposes.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.ClearConversationsUseCases

private object ConversationsHelperClearConversations : () -> ClearConversationsUseCases {
    override fun invoke(): ClearConversationsUseCases =
        ClearConversationsUseCases(
            ConversationsHelper.conversationsRepository
        )

}
