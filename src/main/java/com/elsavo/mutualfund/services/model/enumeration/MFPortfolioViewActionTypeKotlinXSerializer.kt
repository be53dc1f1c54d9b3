/*
 * Writes an action as the bare string in its value and reads a string back through the companion
 * invoke. A known code round-trips to the same object, while an unrecognised string decodes to
 * Switch instead of failing.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFPortfolioViewActionTypeKotlinXSerializer : KSerializer<MFPortfolioViewActionType> {
    /**
     * A primitive string descriptor makes formats treat the field as a plain string, not an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFPortfolioViewActionType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFPortfolioViewActionType {
        return MFPortfolioViewActionType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFPortfolioViewActionType) {
        encoder.encodeString(value.value)
    }
}
