/*
 * Converts OBInvestorAddressType to and from a bare string. serialize writes the value field, and
 * deserialize hands the decoded text to the companion invoke, which throws on anything but the two
 * known strings.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBInvestorAddressTypeKotlinXSerializer: KSerializer<OBInvestorAddressType>{
    /**
     * The STRING kind makes formats such as JSON write the address type as a plain string field
     * rather than a nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "OBInvestorAddressType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OBInvestorAddressType {
        return OBInvestorAddressType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: OBInvestorAddressType) {
        encoder.encodeString(value.value)
    }
}
