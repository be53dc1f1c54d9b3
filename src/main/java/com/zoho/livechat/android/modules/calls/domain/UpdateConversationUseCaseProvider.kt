/*
 * Each invocation builds a new UpdateConversationUseCase over the conversations repository that
 * ZSIQAVCallHelper holds at call time.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateConversationUseCase

internal object UpdateConversationUseCaseProvider: () -> UpdateConversationUseCase {
    override fun invoke() : UpdateConversationUseCase {
        return UpdateConversationUseCase(ZSIQAVCallHelper.conversationsRepository)
    }
}
