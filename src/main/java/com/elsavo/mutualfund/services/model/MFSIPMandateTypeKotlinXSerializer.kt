/*
 * Converts MFSIPMandateType to and from a single string. serialize writes the type's value field,
 * and deserialize hands the decoded text to the companion invoke.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFSIPMandateTypeKotlinXSerializer : KSerializer<MFSIPMandateType> {
    /**
     * A primitive string descriptor makes formats such as JSON encode the type as a bare string,
     * not an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFSIPMandateType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFSIPMandateType {
        // Any string that invoke does not recognise throws.
        return MFSIPMandateType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFSIPMandateType) {
        encoder.encodeString(value.value)
    }
}
