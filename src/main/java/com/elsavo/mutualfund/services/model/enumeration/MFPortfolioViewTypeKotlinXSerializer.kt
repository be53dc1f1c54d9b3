/*
 * Writes a view type as its string value and reads a string back through the companion invoke.
 * Unknown strings yield Portfolio rather than a decoding error, so a bad value is not reported at
 * decode time.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFPortfolioViewTypeKotlinXSerializer : KSerializer<MFPortfolioViewType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFPortfolioViewType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFPortfolioViewType {
        return MFPortfolioViewType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFPortfolioViewType) {
        // The value written here is the same constant that invoke matches on.
        encoder.encodeString(value.value)
    }
}
