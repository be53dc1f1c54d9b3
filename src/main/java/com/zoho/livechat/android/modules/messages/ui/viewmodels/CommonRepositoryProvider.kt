package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * Returns the CommonRepository instance built from MobilistenInitProvider's application. The !!
 * throws NullPointerException when that application is null.
 */
internal object CommonRepositoryProvider : () -> CommonRepository {
    override fun invoke(): CommonRepository {
        return CommonRepository.getInstance(MobilistenInitProvider.application()!!)
    }
}
