/*
 * Gives kotlinx.serialization a string form for MFInvestorType: serialize writes the object's
 * code, and deserialize passes the decoded string to the companion invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MFInvestorTypeKotlinXSerializer : KSerializer<MFInvestorType> {

    /**
     * Encoded as a bare string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFInvestorType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: MFInvestorType) {
        encoder.encodeString(value.value)
    }
    override fun deserialize(decoder: Decoder): MFInvestorType {
        val value = decoder.decodeString()
        // Example: "XYZ" decodes to EKYC and re-encodes as "EKYC".
        return MFInvestorType.invoke(value)
    }
}
