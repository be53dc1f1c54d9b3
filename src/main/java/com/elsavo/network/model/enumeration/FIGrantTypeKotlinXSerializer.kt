/*
 * Writes FIGrantType as a bare string. serialize emits value, and deserialize sends the decoded
 * string through the companion invoke. Only "credentials" and "refresh_token" can be read back.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
object FIGrantTypeKotlinXSerializer : KSerializer<FIGrantType> {
    /**
     * A STRING primitive descriptor, so encoded output holds a single string, not an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FIGrantType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FIGrantType {
        // An unrecognised string throws from invoke and fails decoding of the enclosing object.
        return FIGrantType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: FIGrantType) {
        encoder.encodeString(value.value)
    }
}
