/*
 * Sends a start-chat result to the callback registered under key in
 * ConversationsHelper.startChatCallbacks, then unregisters it.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult

private class ConversationsHelperInvokeStartChatCallback(
    private val key: String,
    private val salesIQResult: SalesIQResult<VisitorChat?>
) {

    operator fun invoke(): ZohoSalesIQResultCallback<VisitorChat?>? {
        ConversationsHelper.startChatCallbacks[key]?.onComplete(salesIQResult)
        // Removal happens after notifying, so a repeat call with the same key fires nothing and
        // returns null.
        return ConversationsHelper.startChatCallbacks.remove(key)
    }

}
