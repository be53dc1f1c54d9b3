/*
 * Converts MFLetsTalkProduct to and from one string for kotlinx serialization: decoding passes the
 * text to invoke, and encoding writes the value property.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LetsTalkProductKotlinXSerializer : KSerializer<MFLetsTalkProduct> {
    /**
     * As a primitive string, the product appears as plain text, not as a structured object.
     */
    override val descriptor = PrimitiveSerialDescriptor("LetsTalkProduct", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): MFLetsTalkProduct = MFLetsTalkProduct.invoke(decoder.decodeString())
    /**
     * Decoding reproduces the same product only if invoke maps this value string back to it.
     */
    override fun serialize(encoder: Encoder, value: MFLetsTalkProduct) {
        encoder.encodeString(value.value)
    }
}
