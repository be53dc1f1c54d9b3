/*
 * Encodes FIOtpType as its value string and decodes a string through the FIOtpType companion
 * lookup.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object FIOtpTypeKotlinXSerializer : KSerializer<FIOtpType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FIOtpType", PrimitiveKind.STRING)

    /**
     * Any string outside the four constants makes FIOtpType.invoke throw IllegalArgumentException,
     * so decoding fails instead of falling back to a default.
     */
    override fun deserialize(decoder: Decoder): FIOtpType  = FIOtpType(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: FIOtpType) = encoder.encodeString(value.value)
}
