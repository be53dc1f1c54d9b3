/*
 * Encodes OBAccountType as a single string primitive. serialize writes the subtype's value, and
 * deserialize hands the decoded string to OBAccountType's invoke, so both directions use the same
 * constants.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBAccountTypeKotlinXSerializer : KSerializer<OBAccountType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OBAccountType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OBAccountType {
        // An unrecognised string makes invoke throw IllegalArgumentException, so decoding fails
        // instead of producing a fallback.
        return OBAccountType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: OBAccountType) {
        encoder.encodeString(value.value)
    }
}
