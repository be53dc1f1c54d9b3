/*
 * Gives kotlinx.serialization a string form for MFInvestmentType: serialize writes the object's
 * value, and deserialize maps the decoded string through the companion invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MFInvestmentTypeKotlinXSerializer : KSerializer<MFInvestmentType> {

    /**
     * Encoded as a bare string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFInvestmentType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: MFInvestmentType) {
        encoder.encodeString(value.value)
    }
    override fun deserialize(decoder: Decoder): MFInvestmentType {
        val value = decoder.decodeString()
        // Unknown input is not kept: "lumpsum" decodes to AdditionalInvestment and re-encodes as
        // "additional investment".
        return MFInvestmentType.invoke(value)
    }
}
