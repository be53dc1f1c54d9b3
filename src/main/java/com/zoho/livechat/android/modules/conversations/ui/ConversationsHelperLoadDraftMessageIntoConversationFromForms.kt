/*
 * Builds a new LoadDraftMessageIntoConversationFromFormsUseCase on every invocation, handing it
 * the conversations repository that ConversationsHelper shares with the other use-case factories.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.LoadDraftMessageIntoConversationFromFormsUseCase

private object ConversationsHelperLoadDraftMessageIntoConversationFromForms : () -> LoadDraftMessageIntoConversationFromFormsUseCase {
    override operator fun invoke(): LoadDraftMessageIntoConversationFromFormsUseCase =
        LoadDraftMessageIntoConversationFromFormsUseCase(
            ConversationsHelper.conversationsRepository
        )
}
