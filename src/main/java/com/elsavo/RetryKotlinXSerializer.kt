/*
 * Encodes Retry as a plain JSON string through Retry.value and decodes it through Retry's
 * companion invoke.
 */
package com.elsavo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RetryKotlinXSerializer: KSerializer<Retry> {
    override fun deserialize(decoder: Decoder): Retry {
        // Unknown text makes invoke throw IllegalArgumentException, which ends the decode.
        return Retry(decoder.decodeString())
    }
    override val descriptor = PrimitiveSerialDescriptor("Retry", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Retry) {
        encoder.encodeString(value.value)
    }
}
