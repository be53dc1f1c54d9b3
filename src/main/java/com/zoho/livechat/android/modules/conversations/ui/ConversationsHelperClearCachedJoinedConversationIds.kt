/*
 * Builds a new ClearCachedJoinedConversationIdsUseCase on every invocation, passing it the
 * conversations repository held by ConversationsHelper; nothing is cached here.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.ClearCachedJoinedConversationIdsUseCase

private object ConversationsHelperClearCachedJoinedConversationIds : () -> ClearCachedJoinedConversationIdsUseCase {
    override fun invoke(): ClearCachedJoinedConversationIdsUseCase =
        ClearCachedJoinedConversationIdsUseCase(
            ConversationsHelper.conversationsRepository
        )
}
