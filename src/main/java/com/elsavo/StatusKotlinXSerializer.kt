/*
 * Encodes Status as a plain JSON string through Status.value and decodes it through Status's
 * companion invoke.
 */
package com.elsavo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StatusKotlinXSerializer: KSerializer<Status> {
    override fun deserialize(decoder: Decoder): Status {
        // Unknown text makes invoke throw IllegalArgumentException, which ends the decode.
        return Status(decoder.decodeString())
    }
    override val descriptor = PrimitiveSerialDescriptor("Status", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Status) {
        encoder.encodeString(value.value)
    }
}
