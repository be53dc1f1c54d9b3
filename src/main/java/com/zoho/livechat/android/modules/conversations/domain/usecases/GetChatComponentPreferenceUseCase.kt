/*
 * Exposes reading a chat component preference as a callable use case. Being an operator invoke, an
 * instance is called like a function, and it passes the key and default straight to the
 * repository, returning its result unchanged.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class GetChatComponentPreferenceUseCase(
    private val conversationsRepository: BaseConversationsRepository
) {
    operator fun invoke(preferenceKey: PreferenceKey, defaultValue: Boolean): SalesIQResult<Boolean> =
        conversationsRepository.getChatComponentPreference(preferenceKey, defaultValue)
}
