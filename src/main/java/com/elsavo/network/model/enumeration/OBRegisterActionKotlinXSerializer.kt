/*
 * Makes kotlinx.serialization read and write OBRegisterAction as a bare string instead of a
 * structured object. Decoding hands the string it reads to OBRegisterAction(...), and encoding
 * writes the value property.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBRegisterActionKotlinXSerializer : KSerializer<OBRegisterAction> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(serialName = "OBRegisterAction", kind = PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder) = OBRegisterAction(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: OBRegisterAction) = encoder.encodeString(value.value)
}
