/*
 * Supplier that returns the companion-held ConversationsLocalDataSource instance on every
 * invocation, usable wherever a no-argument function is expected.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

internal object ConversationsLocalDataSourceProvider :
    () -> ConversationsLocalDataSource {
    override fun invoke(): ConversationsLocalDataSource {
        return ConversationsLocalDataSource.Companion.instance
    }
}
