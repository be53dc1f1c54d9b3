/*
 * A function object that returns MessagesLocalDataSource.getInstance() wherever a () ->
 * MessagesLocalDataSource is expected.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource

internal object MessagesLocalDataSourceProvider : () -> MessagesLocalDataSource {

    override fun invoke(): MessagesLocalDataSource {
        return MessagesLocalDataSource.getInstance()
    }

}
