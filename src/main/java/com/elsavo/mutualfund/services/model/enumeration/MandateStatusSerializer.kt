/*
 * Converts MFMandateStatus to and from a single string by wrapping and unwrapping its value
 * property.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MandateStatusSerializer : KSerializer<MFMandateStatus> {
    /**
     * Declaring a primitive string kind makes formats write the status as a bare string rather
     * than a nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MandateStatus", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFMandateStatus {
        // Any decoded string is wrapped as it stands, without a check against known statuses.
        return MFMandateStatus(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFMandateStatus) {
        encoder.encodeString(value.value)
    }
}
