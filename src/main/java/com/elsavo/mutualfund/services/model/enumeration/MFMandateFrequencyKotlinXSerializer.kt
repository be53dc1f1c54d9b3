/*
 * kotlinx.serialization serializer, named in the @Serializable annotation on MFMandateFrequency,
 * that writes a frequency as its plain value string and reads it back through the companion
 * factory.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFMandateFrequencyKotlinXSerializer : KSerializer<MFMandateFrequency> {
    /**
     * A STRING primitive descriptor makes formats such as JSON emit a bare string rather than an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFMandateFrequency", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFMandateFrequency {
        // Unknown strings decode to Day, so this never throws because of the value itself.
        return MFMandateFrequency(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFMandateFrequency) {
        encoder.encodeString(value.value)
    }
}
