/*
 * Supplies a GetAvailableFormInputDataUseCase on demand, building a new one on every invoke from
 * whatever BrandHelper.conversationsRepository holds at that moment.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.conversations.domain.usecases.GetAvailableFormInputDataUseCase

internal object AvailableFormInputDataUseCaseProvider : () -> GetAvailableFormInputDataUseCase {
    override fun invoke(): GetAvailableFormInputDataUseCase {
        return GetAvailableFormInputDataUseCase(BrandHelper.conversationsRepository)
    }
}
