/*
 * Encodes an ID type as a plain string and decodes it by delegating to the companion lookup, so
 * HoldingProfileID round-trips as "holdingProfileId".
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBInvestorIDTypeKotlinXSerializer : KSerializer<OBInvestorIDType> {
    override val descriptor: SerialDescriptor
        = PrimitiveSerialDescriptor("OBInvestorIDType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OBInvestorIDType {
        // For any other string, invoke throws IllegalArgumentException and the decode fails.
        return OBInvestorIDType.invoke(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: OBInvestorIDType) {
        return encoder.encodeString(value.value)
    }

}
