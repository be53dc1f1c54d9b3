/*
 * Describes a media session within a conversation, including who started and ended it, its status
 * and its timestamps. Every field is nullable.
 */
package com.zoho.livechat.android.modules.conversations.models

import androidx.annotation.Keep

class SalesIQConversation {
    @Keep
    data class Media(
        val id: String?,
        val endTime: Long?,
        val initiatedBy: UserType?,
        val pickupTime: Long?,
        val connectedTime: Long?,
        val status: Status?,
        val endedBy: UserType?,
        val type: String?,
        val createdTime: Long?
    ) {
        enum class Status {
            ENDED, MISSED, CANCELLED, CONNECTED, INVITED, INITIATED, ACCEPTED
        }

        enum class UserType {
            VISITOR, OPERATOR
        }
    }
}
