/*
 * Serializes a trigger type as a plain string: serialize writes the object's value, and
 * deserialize reads a string and resolves it through MFTriggerType.invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFTriggerTypeKotlinXSerializer : KSerializer<MFTriggerType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFTriggerType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFTriggerType {
        // The match is exact and case-sensitive, so an unrecognized or differently cased string
        // such as "SWITCH" becomes NewInvestment instead of throwing.
        return MFTriggerType.invoke(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFTriggerType) {
        encoder.encodeString(value.value)
    }
}
