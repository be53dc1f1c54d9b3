/*
 * Zero-argument factory that constructs a fresh GetIsFormEmptyUseCase around
 * BrandHelper.brandRepository each time it is invoked.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.domain.usecases.GetIsFormEmptyUseCase

internal object IsFormEmptyUseCaseProvider : () -> GetIsFormEmptyUseCase {
    override fun invoke(): GetIsFormEmptyUseCase {
        return GetIsFormEmptyUseCase(BrandHelper.brandRepository)
    }
}
