/*
 * Converts MFAssetType to and from one plain string: encoding writes the stored lowercase value,
 * while decoding uppercases the input and compares it with uppercased constants.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFAssetTypeKotlinXSerializer : KSerializer<MFAssetType> {
    /**
     * A primitive string descriptor makes formats emit a bare string rather than a nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFAssetType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: MFAssetType) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): MFAssetType {
        val raw = decoder.decodeString()
        // Asset type names are matched case-insensitively
        val decoded = raw.uppercase()

        // Example: "Equity" and "EQUITY" both become "EQUITY" and return Equity, while "stock"
        // throws with the raw input in the message.
        return when (decoded) {
            MFAssetType.EQUITY.uppercase() -> {
                MFAssetType.Equity
            }
            MFAssetType.GOLD.uppercase() -> {
                MFAssetType.Gold
            }
            MFAssetType.DEBT.uppercase() -> {
                MFAssetType.Debt
            }
            MFAssetType.LIQUID.uppercase() -> {
                MFAssetType.Liquid
            }
            else -> {
                throw Exception("$raw is not a valid asset type")
            }
        }
    }
}
