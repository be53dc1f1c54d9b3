/*
 * Produces a new, empty ConcurrentHashMap from string keys to start-chat result callbacks, so
 * callbacks can be added and removed from different threads.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import java.util.concurrent.ConcurrentHashMap

private object ConversationsHelperStartChatCallbacks :
    () -> ConcurrentHashMap<String, ZohoSalesIQResultCallback<VisitorChat?>> {
    override fun invoke(): ConcurrentHashMap<String, ZohoSalesIQResultCallback<VisitorChat?>> =
        ConcurrentHashMap()
}
