/*
 * Bridges kotlinx.serialization and FINotificationMessageType by writing each object as its value
 * string and decoding strings through the companion's invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FINotificationMessageTypeKotlinXSerializer : KSerializer<FINotificationMessageType> {
    /**
     * The primitive string kind makes formats emit a bare string such as "video" rather than an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FINotificationMessageType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: FINotificationMessageType) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): FINotificationMessageType {
        return FINotificationMessageType(decoder.decodeString())
    }

}
