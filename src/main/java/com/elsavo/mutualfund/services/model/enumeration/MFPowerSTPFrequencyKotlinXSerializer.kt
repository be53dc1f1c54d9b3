/*
 * kotlinx.serialization serializer, attached to MFPowerSTPFrequency by its @Serializable
 * annotation, that writes the frequency as its value string and reads it back through the
 * companion's invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFPowerSTPFrequencyKotlinXSerializer : KSerializer<MFPowerSTPFrequency> {
    /**
     * The STRING primitive kind lets JSON emit a bare string such as "monthly" instead of an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFPowerSTPFrequency", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFPowerSTPFrequency {
        // Unknown strings decode to HalfYearly.
        return MFPowerSTPFrequency(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFPowerSTPFrequency) {
        encoder.encodeString(value.value)
    }
}
