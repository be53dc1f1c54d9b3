/*
 * Encodes a sort option as its string value and decodes a string back through the parsing invoke,
 * so each option round-trips to the same singleton.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MFPortfolioOrderByKotlinXSerializer : KSerializer<MFPortfolioOrderBy> {
    /**
     * The descriptor is a string primitive, so formats treat the field as a bare string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFPortfolioOrderBy", PrimitiveKind.STRING)

    /**
     * An unknown string makes decoding fail with the parser's IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): MFPortfolioOrderBy {
        return MFPortfolioOrderBy(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFPortfolioOrderBy) {
         encoder.encodeString(value.value)
    }
}
