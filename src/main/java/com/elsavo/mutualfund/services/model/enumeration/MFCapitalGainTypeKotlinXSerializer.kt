/*
 * kotlinx.serialization adapter that stores MFCapitalGainType as its code string and rebuilds it
 * through the companion invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFCapitalGainTypeKotlinXSerializer : KSerializer<MFCapitalGainType> {
    /**
     * The serial name here is the fully qualified class path, unlike the short names used by the
     * other two serializers. The STRING kind still makes formats emit a bare string.
     */
    override val descriptor = PrimitiveSerialDescriptor(
        "com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainType",
        PrimitiveKind.STRING
    )

    /**
     * Decoding "realized" yields Realized, and every other string yields Unrealized.
     */
    override fun deserialize(decoder: Decoder) = MFCapitalGainType(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFCapitalGainType) {
        encoder.encodeString(value.value)
    }
}
