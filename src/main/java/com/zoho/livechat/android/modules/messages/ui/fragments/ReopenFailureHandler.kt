/*
 * Sends a failure result carrying the stored error code and message to the start-chat callback for
 * the fragment's conversation.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper

internal class ReopenFailureHandler(
    private val fragment: ChatFragment,
    private val errorCode: Int,
    private val errorMessage: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The !! throws a NullPointerException if salesIQChat or its convID is null, so in that
        // case the callback is never reached.
        ConversationsHelper.invokeStartChatCallback(
            fragment.salesIQChat?.convID!!,
            SalesIQResult.failure(SalesIQError.DynamicError(errorCode, errorMessage))
        )
    }
}
