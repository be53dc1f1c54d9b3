/*
 * kotlinx.serialization adapter, named in MFSIPFrequency's @Serializable annotation, that writes a
 * frequency as its bare string value and reads one back through the factory.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFSIPFrequencyKotlinXSerializer : KSerializer<MFSIPFrequency> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFSIPFrequency", PrimitiveKind.STRING)

    /**
     * Any text other than "monthly" decodes to Month, so "m" and unknown values both come back as
     * Month.
     */
    override fun deserialize(decoder: Decoder): MFSIPFrequency = MFSIPFrequency(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFSIPFrequency) {
        encoder.encodeString(value.value)
    }
}
