/*
 * Models notification event kinds as three singleton objects that hold their wire strings. The
 * companion's invoke maps a string back to its object, and the named kotlinx serializer uses both
 * directions.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FINotificationEventTypeKotlinXSerializer::class)
sealed class FINotificationEventType private constructor(val value: String) {
    companion object {
        const val USER_EVENT = "user_event"
        const val SYSTEM_EVENT = "system_event"
        const val MANUAL_SYSTEM_EVENT = "manual_system_event"

        /**
         * Unmatched strings, such as "push", fall to UserEvent.
         */
        operator fun invoke(value: String): FINotificationEventType {
            return when (value) {
                MANUAL_SYSTEM_EVENT -> ManualSystemEvent
                SYSTEM_EVENT -> SystemEvent
                else -> UserEvent
            }
        }
    }

    object UserEvent : FINotificationEventType(USER_EVENT)
    object SystemEvent : FINotificationEventType(SYSTEM_EVENT)
    object ManualSystemEvent : FINotificationEventType(MANUAL_SYSTEM_EVENT)
}
