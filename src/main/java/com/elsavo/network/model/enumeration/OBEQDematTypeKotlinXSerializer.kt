/*
 * Converts OBEQDematType to and from a plain string. serialize writes the instance's value field,
 * and deserialize passes the decoded string to the companion invoke, so an unknown string raises
 * IllegalArgumentException during decoding.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBEQDematTypeKotlinXSerializer: KSerializer<OBEQDematType>{
    /**
     * The STRING kind makes formats such as JSON encode the field as a bare string rather than an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "OBEQDematType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OBEQDematType {
        return OBEQDematType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: OBEQDematType) {
        encoder.encodeString(value.value)
    }
}
