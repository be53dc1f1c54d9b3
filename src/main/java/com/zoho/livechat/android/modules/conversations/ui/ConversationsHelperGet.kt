/*
 * Reports a chat lookup to a result callback: success carrying the prepared VisitorChat when the
 * SalesIQChat was found, otherwise failure with SalesIQError.ConversationNotAvailable.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult

private class ConversationsHelperGet(
    private val chat: SalesIQChat?,
    private val callback: ZohoSalesIQResultCallback<VisitorChat?>,
    private val visitorChat: VisitorChat,
) {
    /**
     * Calls the callback exactly once per invocation; only whether chat is null decides the
     * outcome, and visitorChat is passed on unchanged and never compared with chat.
     */
    operator fun invoke() {
        when {
            chat != null -> {
                callback.onComplete(SalesIQResult.success(visitorChat))
            }

            else -> {
                callback.onComplete(
                    SalesIQResult.failure(
                        SalesIQError.ConversationNotAvailable
                    )
                )
            }
        }
    }
}
