/*
 * kotlinx.serialization serializer that encodes EQTransType as a bare string primitive rather than
 * an object, so "BUY" and "SELL" appear directly in the output.
 */
package com.elsavo.equity.service.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EQTransTypeKotlinXSerializer : KSerializer<EQTransType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EQSegment", PrimitiveKind.STRING)

    /**
     * Any other string makes EQTransType's invoke throw, and that exception propagates out of
     * decoding.
     */
    override fun deserialize(decoder: Decoder): EQTransType {
        return EQTransType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: EQTransType) {
        encoder.encodeString(value.value)
    }
}
