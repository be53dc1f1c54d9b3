/*
 * Converts core department entities into the public SIQDepartment model, either one at a time or
 * as a list. Missing online and engaged flags become false, and missing queue sizes become -1. The
 * optional core communication mode is translated by a private exhaustive when, so the two enums
 * stay in step.
 */
package com.zoho.livechat.android.modules.core.domain.mappers

import com.zoho.livechat.android.SIQDepartment
import com.zoho.livechat.android.modules.conversations.models.CommunicationMode
import com.zoho.livechat.android.modules.core.domain.entities.Channel.Department as ChannelDepartmentCoreEntity
import com.zoho.livechat.android.modules.core.domain.enums.CommunicationMode as CommunicationModeCoreEntity
import com.zoho.salesiqembed.ktx.orFalse

private fun CommunicationModeCoreEntity.toSIQCommunicationModeModelEntity(): CommunicationMode {
    // Exhaustive when: a new core constant fails compilation here until it is mapped.
    return when (this) {
        CommunicationModeCoreEntity.CHAT -> CommunicationMode.CHAT
        CommunicationModeCoreEntity.CALL -> CommunicationMode.CALL
        CommunicationModeCoreEntity.CHAT_AND_CALL -> CommunicationMode.CHAT_AND_CALL
    }
}

/**
 * Every department in the list gets the same communicationMode, and with the default null each
 * resulting mode is null.
 */
internal fun List<ChannelDepartmentCoreEntity>.toSIQDepartmentModelEntity(communicationMode : CommunicationModeCoreEntity? = null): List<SIQDepartment> {
    return map {
        SIQDepartment(
            id = it.id,
            name = it.name,
            isOnline = it.isOnline.orFalse(),
            displayName = it.displayName,
            isEngaged = it.isEngaged.orFalse(),
            queueSize = it.queueSize ?: -1L,
            currentQueueSize = it.currentQueueSize ?: -1L,
            communicationMode = communicationMode?.toSIQCommunicationModeModelEntity()
        )
    }
}

/**
 * Single-item form, with no default for communicationMode; for example, a null queueSize still
 * becomes -1.
 */
internal fun ChannelDepartmentCoreEntity.toSIQDepartmentModelEntity(communicationMode : CommunicationModeCoreEntity?): SIQDepartment {
    return SIQDepartment(
        id = id,
        name = name,
        isOnline = isOnline.orFalse(),
        displayName = displayName,
        isEngaged = isEngaged.orFalse(),
        queueSize = queueSize ?: -1L,
        currentQueueSize = currentQueueSize ?: -1L,
        communicationMode = communicationMode?.toSIQCommunicationModeModelEntity()
    )
}
