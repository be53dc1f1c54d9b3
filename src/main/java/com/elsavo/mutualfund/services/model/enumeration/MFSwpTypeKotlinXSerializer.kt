/*
 * Converts MFSwpType to and from a single string primitive, writing the subtype's value and
 * parsing incoming text through MFSwpType.invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFSwpTypeKotlinXSerializer : KSerializer<MFSwpType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFSwpType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFSwpType {
        // Decoding fails with the Exception thrown by invoke for any string other than "regular",
        // so unexpected input surfaces here as an error and not as a default.
        return MFSwpType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFSwpType) {
        encoder.encodeString(
            value.value
        )
    }
}
