/*
 * Converts FIOtpIDType to and from a plain string with kotlinx.serialization: serialize writes the
 * value property, and deserialize passes the decoded string back through FIOtpIDType(...).
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object FIOtpIDTypeKotlinXSerializer : KSerializer<FIOtpIDType> {

    /**
     * Declared as a primitive STRING, so formats write the type as one string rather than as an
     * object with fields.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FIOtpIDType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FIOtpIDType =
        FIOtpIDType(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: FIOtpIDType) = encoder.encodeString(value.value)
}
