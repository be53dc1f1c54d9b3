/*
 * Encodes Format as a bare string value and rebuilds it through the companion invoke.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FormatKotlinXSerializer : KSerializer<Format> {

    /**
     * A STRING primitive descriptor makes encoders write one string, not a nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Format", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Format {
        // Round trip is lossy for unknown input: "markdown" decodes to Text and re-encodes as
        // "text".
        return Format(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Format) {
        encoder.encodeString(value.value)
    }

}
