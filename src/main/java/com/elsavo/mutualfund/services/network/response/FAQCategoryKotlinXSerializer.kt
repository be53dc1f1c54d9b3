/*
 * Reads and writes FAQCategory as a bare string that carries only its value, so the category never
 * appears as a nested object.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FAQCategoryKotlinXSerializer : KSerializer<FAQCategory> {

    /**
     * The primitive STRING kind tells the format to expect a bare string.
     */
    override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("FAQCategory", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FAQCategory {
        return FAQCategory(decoder.decodeString())
    }

    /**
     * Writes value.value, the same string that deserialize wraps.
     */
    override fun serialize(encoder: Encoder, value: FAQCategory) {
        encoder.encodeString(value.value)
    }
}
