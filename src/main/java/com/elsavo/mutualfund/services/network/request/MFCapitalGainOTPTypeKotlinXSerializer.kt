/*
 * Writes an OTP type as a plain string taken from value, and reads one by passing the decoded
 * string to the companion invoke.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFCapitalGainOTPTypeKotlinXSerializer : KSerializer<MFCapitalGainOTPType> {
    /**
     * A primitive string descriptor makes formats treat the type as a scalar, not an object with a
     * value field.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFCapitalGainOTPType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFCapitalGainOTPType =
        MFCapitalGainOTPType(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFCapitalGainOTPType) {
        encoder.encodeString(value.value)
    }
}
