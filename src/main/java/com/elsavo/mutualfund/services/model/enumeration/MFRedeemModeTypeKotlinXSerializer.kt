/*
 * Encodes an MFRedeemMode as a single string primitive holding only its value field, so a Full
 * redemption's unit count and a Partial one's option are left out of the output.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFRedeemModeTypeKotlinXSerializer : KSerializer<MFRedeemMode> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFRedeemMode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFRedeemMode {
        TODO("Not yet implemented")
    }

    override fun serialize(encoder: Encoder, value: MFRedeemMode) {
        // Full writes "All" and Partial writes "Partial".
        encoder.encodeString(value.value)
    }

}
