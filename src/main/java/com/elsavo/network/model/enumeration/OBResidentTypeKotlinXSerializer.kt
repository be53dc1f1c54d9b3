/*
 * Lets kotlinx.serialization treat OBResidentType as a plain string rather than an object.
 * Decoding resolves the string through the companion invoke, and encoding writes value, so "nri"
 * decodes to Nri and encodes back to "nri".
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBResidentTypeKotlinXSerializer : KSerializer<OBResidentType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(serialName = "OBResidentType", kind = PrimitiveKind.STRING)

    /**
     * An unknown string such as "individual" makes invoke throw IllegalArgumentException out of
     * this call.
     */
    override fun deserialize(decoder: Decoder) = OBResidentType(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: OBResidentType) = encoder.encodeString(value.value)
}
