/*
 * Creates a new GetChatDetailsUseCase on every invocation, backed by ConversationsHelper's common
 * preferences repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetChatDetailsUseCase

private object ConversationsHelperGetChatDetails : () -> GetChatDetailsUseCase {
    override operator fun invoke(): GetChatDetailsUseCase =
        GetChatDetailsUseCase(
            ConversationsHelper.commonPreferencesRepository
        )
}
