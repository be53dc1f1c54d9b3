/*
 * A function object that returns ConversationsRemoteDataSource.getInstance(), so code that takes a
 * () -> ConversationsRemoteDataSource gets the shared instance.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.conversations.data.remote.ConversationsRemoteDataSource

internal object ConversationsRemoteDataSourceProvider : () -> ConversationsRemoteDataSource {

    override fun invoke(): ConversationsRemoteDataSource {
        return ConversationsRemoteDataSource.getInstance()
    }

}
