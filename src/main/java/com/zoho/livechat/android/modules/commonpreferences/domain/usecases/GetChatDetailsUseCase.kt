/*
 * Read-only use case that passes conversation attributes and waiting time straight through from
 * the common preferences repository.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository
import com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes

internal class GetChatDetailsUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {
    /**
     * With no id, the repository picks which conversation's attributes to return; a null value
     * inside the result means none were found.
     */
    fun getAttributes(): SalesIQResult<SalesIQConversationAttributes?> {
        return commonPreferencesRepository.getConversationAttributes()
    }

    /**
     * Looks up attributes for one conversation by its id.
     */
    fun getAttributes(id: String): SalesIQResult<SalesIQConversationAttributes?> {
        return commonPreferencesRepository.getConversationAttributes(id)
    }

    /**
     * Waiting time comes back as a Long, wrapped in the repository's result.
     */
    fun getWaitingTime(): SalesIQResult<Long> {
        return commonPreferencesRepository.getWaitingTime()
    }
}
