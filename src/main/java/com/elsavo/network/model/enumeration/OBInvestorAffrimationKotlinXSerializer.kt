/*
 * Encodes an investor affirmation as a bare string and decodes it back through the companion
 * lookup, so Yes round-trips as "yes".
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBInvestorAffrimationKotlinXSerializer :  KSerializer<OBInvestorAffrimation> {
    /**
     * The primitive string descriptor makes formats treat the value as a plain string, not an
     * object.
     */
    override val descriptor: SerialDescriptor
        = PrimitiveSerialDescriptor("OBInvestorAffrimation", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OBInvestorAffrimation {
        // For an unknown string, invoke throws IllegalArgumentException, which propagates out of
        // decoding.
        return OBInvestorAffrimation.invoke(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: OBInvestorAffrimation) {
        return encoder.encodeString(value.value)
    }
}
