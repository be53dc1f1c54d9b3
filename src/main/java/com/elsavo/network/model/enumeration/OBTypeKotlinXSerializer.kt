/*
 * Serializes OBType as a primitive string rather than a structured object. serialize writes value,
 * and deserialize passes the string it reads to the companion invoke, so "secondary" becomes
 * Secondary.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBTypeKotlinXSerializer : KSerializer<OBType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(serialName = "OBType", kind = PrimitiveKind.STRING)

    /**
     * Unknown strings throw IllegalArgumentException from invoke.
     */
    override fun deserialize(decoder: Decoder) = OBType(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: OBType) = encoder.encodeString(value.value)
}
