/*
 * Encodes a mandate type as its bare identifier string and decodes by handing the string to
 * MFMandateType's invoke. Writing value and reading through invoke keeps each object's identifier
 * on a round trip, while an unknown string fails decoding with IllegalArgumentException.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFMandateTypeKotlinXSerializer : KSerializer<MFMandateType> {
    /**
     * A STRING primitive descriptor makes formats emit a plain value, for example "debit_card"
     * rather than an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFMandateType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: MFMandateType) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): MFMandateType =
        MFMandateType(decoder.decodeString())
}
