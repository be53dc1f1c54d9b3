/*
 * Registers FIBlogPostOrder with kotlinx.serialization as a primitive string. Encoding writes
 * value, and decoding passes the string to the companion invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FIBlogPostOrderKotlinXSerializer : KSerializer<FIBlogPostOrder> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FIBlogPostOrder", PrimitiveKind.STRING)

    /**
     * Decoding never fails on content: any string other than "asc" becomes Desc.
     */
    override fun deserialize(decoder: Decoder) = FIBlogPostOrder(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: FIBlogPostOrder) = encoder.encodeString(value.value)
}
