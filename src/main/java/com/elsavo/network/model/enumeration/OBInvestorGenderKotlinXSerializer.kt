/*
 * Writes a gender as its plain string and reads it back through the companion lookup, so Female
 * round-trips as "female".
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBInvestorGenderKotlinXSerializer : KSerializer<OBInvestorGender> {
    override val descriptor: SerialDescriptor
        = PrimitiveSerialDescriptor("OBInvestorGender", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OBInvestorGender {
        // Unknown input such as "Male" makes invoke throw IllegalArgumentException, and the whole
        // decode fails.
        return OBInvestorGender.invoke(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: OBInvestorGender) {
        return encoder.encodeString(value.value)
    }

}
