/*
 * Serializes FIUserSearchType as a bare string primitive. Encoding writes value, so Mobile becomes
 * "mobile", and decoding feeds the text to the companion invoke.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FIUserSearchTypeKotlinXSerializer : KSerializer<FIUserSearchType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FIUserSearchType", PrimitiveKind.STRING)

    /**
     * invoke throws for unrecognised text, so a payload holding any other search type fails here
     * with IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): FIUserSearchType {
        return FIUserSearchType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: FIUserSearchType) {
        encoder.encodeString(value.value)
    }

}
