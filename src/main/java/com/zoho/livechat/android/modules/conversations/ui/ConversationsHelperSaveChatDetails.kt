/*
 * Creates a new SaveChatDetailsUseCase on every invocation, backed by ConversationsHelper's common
 * preferences repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.SaveChatDetailsUseCase

private object ConversationsHelperSaveChatDetails : () -> SaveChatDetailsUseCase {
    override operator fun invoke(): SaveChatDetailsUseCase =
        SaveChatDetailsUseCase(
            ConversationsHelper.commonPreferencesRepository
        )
}
