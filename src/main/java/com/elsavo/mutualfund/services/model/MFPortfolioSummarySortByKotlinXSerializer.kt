/*
 * Converts MFPortfolioSummarySortBy to and from a single string for kotlinx.serialization:
 * serialize writes the object's value property, and deserialize reads one string and hands it to
 * MFPortfolioSummarySortBy.invoke to rebuild the item.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFPortfolioSummarySortByKotlinXSerializer: KSerializer<MFPortfolioSummarySortBy> {
    /**
     * Declaring a primitive STRING kind makes formats treat the type as a plain scalar rather than
     * as a nested structure.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFPortfolioSummarySortBy", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): MFPortfolioSummarySortBy {
        val item = decoder.decodeString()
        return MFPortfolioSummarySortBy.invoke(item)
    }

    override fun serialize(encoder: Encoder, value: MFPortfolioSummarySortBy) {
        encoder.encodeString(value.value)
    }
}
