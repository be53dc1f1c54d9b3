/*
 * Function object that returns CallsRepository.instance on every call, so the repository can be
 * passed around as a plain supplier.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

/**
 * Supplies the shared calls repository instance.
 */
internal object CallsRepositoryProvider : () -> CallsRepository {
    override fun invoke(): CallsRepository {
        return CallsRepository.instance
    }
}
