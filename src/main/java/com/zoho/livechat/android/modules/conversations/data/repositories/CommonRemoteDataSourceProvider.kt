/*
 * A function object that returns CommonRemoteDataSource.getInstance(), so callers can take a () ->
 * CommonRemoteDataSource and get the shared source.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.common.data.remote.CommonRemoteDataSource

internal object CommonRemoteDataSourceProvider : () -> CommonRemoteDataSource {

    override fun invoke(): CommonRemoteDataSource {
        return CommonRemoteDataSource.getInstance()
    }

}
