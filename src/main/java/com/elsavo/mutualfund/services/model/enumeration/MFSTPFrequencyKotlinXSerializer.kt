/*
 * kotlinx.serialization adapter that writes a frequency as its string value and reads one back
 * through invoke. For example, "weekly" comes back as Weekly, while any unrecognised text comes
 * back as Monthly.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFSTPFrequencyKotlinXSerializer : KSerializer<MFSTPFrequency> {

    /**
     * The STRING kind lets formats treat the field as a plain string value.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFSTPFrequency", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFSTPFrequency = MFSTPFrequency(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFSTPFrequency) = encoder.encodeString(value.value)
}
