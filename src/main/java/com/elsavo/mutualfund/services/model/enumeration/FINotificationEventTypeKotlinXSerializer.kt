/*
 * Bridges kotlinx.serialization and FINotificationEventType by writing each object as its plain
 * value string and reading strings back through the companion's invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FINotificationEventTypeKotlinXSerializer : KSerializer<FINotificationEventType> {
    /**
     * Declaring a primitive string kind makes formats emit a bare string rather than a structured
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(" FINotificationEventType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: FINotificationEventType) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): FINotificationEventType {
        return FINotificationEventType(decoder.decodeString())
    }

}
