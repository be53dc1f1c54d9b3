/*
 * Encodes PortfolioAssetAllocationStyle as its value string and decodes it back through the
 * companion invoke, so Sebi round-trips as "sebi".
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PortfolioAssetAllocationStyleKotlinxSerializer : KSerializer<PortfolioAssetAllocationStyle> {
    /**
     * A STRING primitive descriptor makes formats write a bare string rather than an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "PortfolioAssetAllocationStyle",
        PrimitiveKind.STRING,
    )

    override fun serialize(encoder: Encoder, value: PortfolioAssetAllocationStyle) {
        encoder.encodeString(value.value)
    }

    /**
     * Unknown strings surface as IllegalArgumentException from invoke.
     */
    override fun deserialize(decoder: Decoder): PortfolioAssetAllocationStyle {
        return PortfolioAssetAllocationStyle(decoder.decodeString())
    }
}
