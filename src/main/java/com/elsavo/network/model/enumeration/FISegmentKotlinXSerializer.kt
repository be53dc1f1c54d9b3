/*
 * Reads and writes FISegment as one string primitive whose descriptor is named FISegmentType. It
 * uses the object's value on the way out and FISegment's invoke on the way in.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FISegmentKotlinXSerializer : KSerializer<FISegment> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FISegmentType", PrimitiveKind.STRING)

    /**
     * An unknown segment code makes invoke throw IllegalArgumentException, which leaves decoding
     * uncaught.
     */
    override fun deserialize(decoder: Decoder): FISegment {
        return FISegment(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: FISegment) {
        encoder.encodeString(value.value)
    }

}
