/*
 * Maps FIProduct to and from a single string primitive: serialize writes the value property, and
 * deserialize passes the decoded text to FIProduct(String).
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FIProductKotlinXSerializer : KSerializer<FIProduct> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FIProduct", PrimitiveKind.STRING)

    /**
     * There is no catch here, so any exception FIProduct(String) raises on unknown text leaves
     * decoding unchanged.
     */
    override fun deserialize(decoder: Decoder): FIProduct {
        return FIProduct(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: FIProduct) {
        encoder.encodeString(value.value)
    }

}
