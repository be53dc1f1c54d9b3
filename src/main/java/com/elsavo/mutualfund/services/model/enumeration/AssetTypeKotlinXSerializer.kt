/*
 * Writes an AssetType as its value string and reads it back through AssetType's invoke. The four
 * known strings round-trip exactly, and any other string decodes to Asset instead of failing.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AssetTypeKotlinXSerializer : KSerializer<AssetType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AssetType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AssetType {
        return AssetType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: AssetType) {
        encoder.encodeString(value.value)
    }
}
