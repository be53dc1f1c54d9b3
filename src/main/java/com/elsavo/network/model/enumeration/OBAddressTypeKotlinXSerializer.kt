/*
 * Encodes OBAddressType as a single string primitive. serialize writes value, never displayValue,
 * and deserialize passes the decoded string to OBAddressType's invoke.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBAddressTypeKotlinXSerializer : KSerializer<OBAddressType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OBAddressType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OBAddressType {
        // A label such as "Communication Address" or any unknown string throws
        // IllegalArgumentException here, because invoke accepts only the two wire values.
        return OBAddressType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: OBAddressType) {
        encoder.encodeString(value.value)
    }
}
