/*
 * Encodes AllowedAuthType as a primitive string, so JSON carries just otp or password; decoding
 * maps that string back through the companion invoke.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AllowedAuthTypeKotlinXSerializer : KSerializer<AllowedAuthType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AllowedAuthType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AllowedAuthType =
        AllowedAuthType(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: AllowedAuthType) {
        encoder.encodeString(value.value)
    }
}
