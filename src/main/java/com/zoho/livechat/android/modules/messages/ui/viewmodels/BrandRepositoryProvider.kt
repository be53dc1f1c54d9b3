/*
 * Returns the BrandRepository instance built from MobilistenInitProvider's application. The !!
 * throws NullPointerException when that application is null.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object BrandRepositoryProvider : () -> BrandRepository {
    override fun invoke(): BrandRepository {
        return BrandRepository.getInstance(MobilistenInitProvider.application()!!)
    }
}
