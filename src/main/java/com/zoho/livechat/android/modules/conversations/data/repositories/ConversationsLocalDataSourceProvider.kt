/*
 * A function object that returns ConversationsLocalDataSource.getInstance(), so code that takes a
 * () -> ConversationsLocalDataSource gets the shared instance.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

internal object ConversationsLocalDataSourceProvider : () -> ConversationsLocalDataSource {

    override fun invoke(): ConversationsLocalDataSource {
        return ConversationsLocalDataSource.getInstance()
    }

}
