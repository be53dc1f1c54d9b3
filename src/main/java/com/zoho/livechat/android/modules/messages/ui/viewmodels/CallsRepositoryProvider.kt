/*
 * Returns CallsRepository.getInstance() on each call, without needing any application context.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

internal object CallsRepositoryProvider : () -> CallsRepository {
    override fun invoke(): CallsRepository {
        return CallsRepository.getInstance()
    }
}
