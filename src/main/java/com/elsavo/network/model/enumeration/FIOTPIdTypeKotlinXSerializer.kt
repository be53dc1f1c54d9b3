/*
 * Encodes FIOTPIdType as one string primitive, writing its value and decoding through the
 * companion invoke.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FIOTPIdTypeKotlinXSerializer : KSerializer<FIOTPIdType> {
    override val descriptor = PrimitiveSerialDescriptor("FIOTPIdType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): FIOTPIdType {
        // An unrecognised string such as "sms" throws IllegalArgumentException from invoke, which
        // fails the decode.
        return FIOTPIdType(decoder.decodeString())
    }
    override fun serialize(encoder: Encoder, value: FIOTPIdType) {
        encoder.encodeString(value.value)
    }
}
