/*
 * Builds a new GetLatestConversationTimeMessageUseCase on every invocation, passing it the
 * conversations repository that ConversationsHelper holds.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.GetLatestConversationTimeMessageUseCase

private object ConversationsHelperGetLatestConversationTimeMessage : () -> GetLatestConversationTimeMessageUseCase {
    override fun invoke(): GetLatestConversationTimeMessageUseCase =
        GetLatestConversationTimeMessageUseCase(
            ConversationsHelper.conversationsRepository
        )
}
