/*
 * kotlinx serializer that stores MFSchemeType as a primitive string and is attached to the sealed
 * class through its @Serializable annotation.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFSchemeTypeTypeKotlinXSerializer : KSerializer<MFSchemeType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFSchemeType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFSchemeType {
        // Only "Open-ended" maps to OpenEnded, and every other string, known or not, decodes as
        // CloseEnded, whereas the Gson deserializer returns null for unmatched text.
        return when (decoder.decodeString()) {
            MFSchemeType.OPEN_ENDED     -> MFSchemeType.OpenEnded
            else                        -> MFSchemeType.CloseEnded
        }
    }

    override fun serialize(encoder: Encoder, value: MFSchemeType) {
        // Writes the object's own value, so both objects decode back to themselves.
        encoder.encodeString(value.value)
    }
}
