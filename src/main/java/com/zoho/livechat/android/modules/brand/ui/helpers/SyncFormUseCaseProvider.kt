/*
 * Creates a new SyncFormUseCase per invoke, using BrandHelper.brandRepository as read at call
 * time.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.domain.usecases.SyncFormUseCase

internal object SyncFormUseCaseProvider : () -> SyncFormUseCase {
    override fun invoke(): SyncFormUseCase {
        return SyncFormUseCase(BrandHelper.brandRepository)
    }
}
