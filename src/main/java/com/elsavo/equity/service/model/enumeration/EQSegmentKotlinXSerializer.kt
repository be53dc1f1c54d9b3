/*
 * kotlinx.serialization serializer that writes an EQSegment as its plain string value and reads it
 * back by passing the string to EQSegment's invoke, so the JSON holds "CASH" instead of an object.
 */
package com.elsavo.equity.service.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EQSegmentKotlinXSerializer : KSerializer<EQSegment> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EQSegment", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): EQSegment {
        // Unknown strings make decoding throw instead of falling back to a default.
        val segmentValue = decoder.decodeString()
        return EQSegment(segmentValue)
    }

    override fun serialize(encoder: Encoder, value: EQSegment) {
        encoder.encodeString(value.value)
    }
}
