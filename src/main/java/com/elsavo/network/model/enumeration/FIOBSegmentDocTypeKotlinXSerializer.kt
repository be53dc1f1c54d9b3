/*
 * Encodes FIOBSegmentDocType as one string primitive instead of a structure, writing the object's
 * value and reading back through the companion invoke.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FIOBSegmentDocTypeKotlinXSerializer : KSerializer<FIOBSegmentDocType> {
    override val descriptor = PrimitiveSerialDescriptor("FIOBSegmentDocType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): FIOBSegmentDocType {
        // Any string that invoke does not recognise throws IllegalArgumentException here, so
        // decoding fails.
        return FIOBSegmentDocType(decoder.decodeString())
    }
    override fun serialize(encoder: Encoder, value: FIOBSegmentDocType) {
        encoder.encodeString(value.value)
    }
}
