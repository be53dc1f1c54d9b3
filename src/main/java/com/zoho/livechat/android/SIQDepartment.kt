/*
 * Immutable value type describing a department: its id and names, availability, engagement flag,
 * two queue counts and communication mode.
 */
package com.zoho.livechat.android

import com.zoho.livechat.android.modules.conversations.models.CommunicationMode

data class SIQDepartment(
    val id: String?,
    val name: String?,
    val available: Boolean?,
    val displayName: String?,
    val isEngaged: Boolean,
    val queueSize: Long,
    val currentQueueSize: Long,
    val communicationMode: CommunicationMode?
) {
    /**
     * Builds a department from only id, name and mode: availability and display name stay null, it
     * is not engaged, and both queue counts are zero.
     */
    constructor(id: String?, name: String?, communicationMode: CommunicationMode) : this(
        id,
        name,
        available = null,
        displayName = null,
        isEngaged = false,
        queueSize = 0,
        currentQueueSize = 0,
        communicationMode
    )
}
