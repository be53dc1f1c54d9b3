/*
 * Maps FIProductNew to a string primitive named FIProductNew. It writes the product's value and
 * reads it back through the companion invoke.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FIProductNewKotlinXSerializer : KSerializer<com.elsavo.network.model.enumeration.FIProductNew> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FIProductNew", PrimitiveKind.STRING)

    /**
     * Decoded text goes through FIProductNew.invoke, so "FD" decodes to FD, while an unknown code
     * such as "XYZ" throws IllegalArgumentException out of this method.
     */
    override fun deserialize(decoder: Decoder): com.elsavo.network.model.enumeration.FIProductNew {
        return com.elsavo.network.model.enumeration.FIProductNew(decoder.decodeString())
    }

    /**
     * Writes the stored code rather than the object name, for example "MF" for MutualFund.
     */
    override fun serialize(encoder: Encoder, value: com.elsavo.network.model.enumeration.FIProductNew) {
        encoder.encodeString(value.value)
    }

}
