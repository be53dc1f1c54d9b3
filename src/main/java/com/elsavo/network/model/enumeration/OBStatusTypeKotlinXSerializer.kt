/*
 * Reads and writes OBStatusType as a bare string. deserialize resolves the string through the
 * companion invoke and serialize emits value, so "incomplete" maps to InComplete and back.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBStatusTypeKotlinXSerializer : KSerializer<OBStatusType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(serialName = "OBStatusType", kind = PrimitiveKind.STRING)

    /**
     * An unrecognized status string makes this call throw IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder) = OBStatusType(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: OBStatusType) = encoder.encodeString(value.value)
}
