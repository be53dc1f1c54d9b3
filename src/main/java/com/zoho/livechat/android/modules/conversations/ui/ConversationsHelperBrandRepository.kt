/*
 * Supplies a BrandRepository for the application that MobilistenInitProvider holds, and throws
 * NullPointerException if that application is still null.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

private object ConversationsHelperBrandRepository : () -> BrandRepository {
    override fun invoke(): BrandRepository {
        return BrandRepository.getInstance(MobilistenInitProvider.application()!!)
    }
}
