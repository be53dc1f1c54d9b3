/*
 * Forwards the trigger-initiation arguments unchanged to the injected triggers repository and
 * returns its SalesIQResult; as an operator invoke, callers call the instance like a function from
 * a coroutine.
 */
package com.zoho.livechat.android.modules.triggers.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.triggers.data.repository.BaseTriggersRepository

internal class InitiateVTSTriggerUseCase(private val triggersRepository: BaseTriggersRepository){
    suspend operator fun invoke(botId: String?, acknowledgementKey: String?, hasCustomChatId: Boolean, addConversationOnlyIfOneDepartmentPresent: Boolean): SalesIQResult<String>
    = triggersRepository.initiateVTSTrigger(botId, acknowledgementKey, hasCustomChatId, addConversationOnlyIfOneDepartmentPresent)
}
