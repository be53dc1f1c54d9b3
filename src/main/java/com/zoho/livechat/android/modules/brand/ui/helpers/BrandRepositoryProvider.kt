/*
 * Zero-argument factory returning BrandRepository.getInstance for BrandHelper.application, which
 * is read again on every invoke.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository

internal object BrandRepositoryProvider : () -> BrandRepository {
    override fun invoke(): BrandRepository {
        return BrandRepository.getInstance(BrandHelper.application)
    }
}
