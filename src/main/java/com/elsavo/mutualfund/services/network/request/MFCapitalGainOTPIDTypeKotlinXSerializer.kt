/*
 * Encodes an ID type as a bare string and decodes it back through the companion invoke, so a round
 * trip returns the same singleton.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFCapitalGainOTPIDTypeKotlinXSerializer : KSerializer<MFCapitalGainOTPIDType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFCapitalGainOTPIDType", PrimitiveKind.STRING)

    /**
     * An unknown string such as "user_id" makes decoding throw IllegalArgumentException rather
     * than yield a default.
     */
    override fun deserialize(decoder: Decoder): MFCapitalGainOTPIDType =
        MFCapitalGainOTPIDType(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFCapitalGainOTPIDType) {
        encoder.encodeString(value.value)
    }
}
