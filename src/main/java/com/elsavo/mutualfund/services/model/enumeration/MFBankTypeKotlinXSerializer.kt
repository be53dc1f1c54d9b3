/*
 * kotlinx.serialization adapter that stores MFBankType as its code string and rebuilds it through
 * the companion invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFBankTypeKotlinXSerializer : KSerializer<MFBankType> {
    /**
     * The STRING primitive kind makes Primary encode as the plain string "primary".
     */
    override val descriptor = PrimitiveSerialDescriptor("MFBankType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder) = MFBankType(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFBankType) {
        encoder.encodeString(value.value)
    }
}
