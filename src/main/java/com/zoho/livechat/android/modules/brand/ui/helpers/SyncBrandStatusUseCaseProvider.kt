/*
 * Zero-argument factory producing a new SyncBrandStatusUseCase over BrandHelper.brandRepository,
 * read at the moment of each invoke.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.domain.usecases.SyncBrandStatusUseCase

internal object SyncBrandStatusUseCaseProvider : () -> SyncBrandStatusUseCase {
    override fun invoke(): SyncBrandStatusUseCase {
        return SyncBrandStatusUseCase(BrandHelper.brandRepository)
    }
}
