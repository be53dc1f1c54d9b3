/*
 * Builds a new GetFormUseCase on each invoke, using BrandHelper.brandRepository as it stands then.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.domain.usecases.GetFormUseCase

internal object FormUseCaseProvider : () -> GetFormUseCase {
    override fun invoke(): GetFormUseCase {
        return GetFormUseCase(BrandHelper.brandRepository)
    }
}
