/*
 * Converts OBBlockName to and from a single string, writing the block's value and reading it back
 * through OBBlockName's invoke.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OBBlockNameKotlinXSerializer : KSerializer<OBBlockName> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "OBBlockName",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): OBBlockName {
        val rawValue = decoder.decodeString()
        // An unrecognised string makes invoke throw IllegalArgumentException, which propagates out
        // of decoding.
        return OBBlockName(rawValue)
    }

    override fun serialize(encoder: Encoder, value: OBBlockName) {
        // Only value is written, so decoding yields the singleton with its current in-memory
        // editFlowPosition and fromAPI.
        encoder.encodeString(value.value)
    }
}
