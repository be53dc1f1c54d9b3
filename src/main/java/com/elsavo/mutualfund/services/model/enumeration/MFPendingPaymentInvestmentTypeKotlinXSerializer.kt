/*
 * Encodes MFPendingPaymentInvestmentType as a bare string for kotlinx.serialization, reading
 * through the companion invoke and writing the wire value.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFPendingPaymentInvestmentTypeKotlinXSerializer : KSerializer<MFPendingPaymentInvestmentType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFPendingPaymentInvestmentType", PrimitiveKind.STRING)

    /**
     * Never fails on unknown text: "xyz" decodes to Switch and re-encodes as "switch", so the
     * original string is lost on a round trip.
     */
    override fun deserialize(decoder: Decoder): MFPendingPaymentInvestmentType {
        return MFPendingPaymentInvestmentType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFPendingPaymentInvestmentType) {
        encoder.encodeString(value.value)
    }
}
