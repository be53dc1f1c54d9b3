/*
 * Each invocation builds a new StartNewConversationUseCase over the conversations repository that
 * ZSIQAVCallHelper holds at call time.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.domain.usecases.StartNewConversationUseCase

internal object StartNewConversationUseCaseProvider : () -> StartNewConversationUseCase {
    override fun invoke() : StartNewConversationUseCase {
        return StartNewConversationUseCase(ZSIQAVCallHelper.conversationsRepository)
    }
}
