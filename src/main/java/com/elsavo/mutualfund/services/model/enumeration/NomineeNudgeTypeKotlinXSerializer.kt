/*
 * Converts NomineeNudgeType to and from a plain string: decoding passes the raw text to its
 * constructor, and encoding writes its value property.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NomineeNudgeTypeKotlinXSerializer : KSerializer<NomineeNudgeType> {

    /**
     * The STRING primitive kind makes the type encode as a bare string rather than as an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("NomineeNudgeType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): NomineeNudgeType {
        return NomineeNudgeType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: NomineeNudgeType) {
        return encoder.encodeString(value.value)
    }

}
