/*
 * Registers FIBlogPostOrderBy with kotlinx.serialization as a primitive string. Encoding writes
 * value, and decoding passes the string to the companion invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FIBlogPostOrderByKotlinXSerializer : KSerializer<FIBlogPostOrderBy> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FIBlogPostOrderBy", PrimitiveKind.STRING)

    /**
     * Unknown strings decode to Title instead of failing, because invoke falls back to it.
     */
    override fun deserialize(decoder: Decoder) = FIBlogPostOrderBy(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: FIBlogPostOrderBy) = encoder.encodeString(value.value)
}
