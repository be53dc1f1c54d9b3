/*
 * Converts MFSwitchType to and from a single string primitive: serialize writes the subtype's
 * value, and deserialize hands the decoded text to MFSwitchType.invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFSwitchTypeKotlinXSerializer : KSerializer<MFSwitchType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFSwitchType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFSwitchType {
        // Both subtypes survive a round trip; for example, "regular_by_date" gives RegularByDate,
        // while an unknown string such as "weekly" falls back to Regular instead of throwing.
        return MFSwitchType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFSwitchType) {
        encoder.encodeString(
            value.value
        )
    }
}
