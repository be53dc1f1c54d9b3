/*
 * Encodes an FILookupType as a bare string holding its value, and decodes by passing that string
 * to FILookupType.invoke.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FILookupTypeKotlinXSerializer: KSerializer<FILookupType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FILookupType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FILookupType {
        // An unknown or differently cased string makes invoke throw IllegalArgumentException, so
        // decoding fails.
        return FILookupType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: FILookupType) {
        encoder.encodeString(value.value)
    }

}
