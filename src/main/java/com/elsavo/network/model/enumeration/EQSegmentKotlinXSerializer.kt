/*
 * Serializes EQExchangeAndSegment as its code string, such as "BSE_CASH", and decodes by passing
 * the string to the companion's invoke; displayValue is neither written nor read.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EQSegmentKotlinXSerializer : KSerializer<EQExchangeAndSegment> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EQExchangeAndSegment", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): EQExchangeAndSegment {
        // A code outside the four known segments throws a plain Exception here, which stops the
        // whole decode.
        return EQExchangeAndSegment(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: EQExchangeAndSegment) {
        encoder.encodeString(value.value)
    }
}
