/*
 * Builds a new GetChatComponentPreferenceUseCase on every invocation, wired to the conversations
 * repository that ConversationsHelper shares.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.GetChatComponentPreferenceUseCase

private object ConversationsHelperGetChatComponentPreferenceUseCase : () -> GetChatComponentPreferenceUseCase {
    override operator fun invoke(): GetChatComponentPreferenceUseCase =
        GetChatComponentPreferenceUseCase(
            ConversationsHelper.conversationsRepository
        )
}
