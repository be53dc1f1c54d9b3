/*
 * Zero-argument function object that returns ConversationsRemoteDataSource.instance each time it
 * is invoked, creating nothing itself.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.conversations.data.remote.ConversationsRemoteDataSource

internal object ConversationsRemoteDataSourceProvider
    : () -> ConversationsRemoteDataSource {
    override fun invoke(): ConversationsRemoteDataSource {
        return ConversationsRemoteDataSource.instance
    }
}
