/*
 * Encodes OBIdType as a bare string through its value field and decodes through the companion
 * invoke, so unknown strings fail with IllegalArgumentException.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBIdTypeKotlinXSerializer: KSerializer<OBIdType>{
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "OBIdType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OBIdType {
        return OBIdType(decoder.decodeString())
    }

    /**
     * The output is the camelCase wire string, so decoding it yields the same singleton.
     */
    override fun serialize(encoder: Encoder, value: OBIdType) {
        encoder.encodeString(value.value)
    }
}
