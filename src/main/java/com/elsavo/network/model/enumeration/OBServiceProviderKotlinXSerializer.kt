/*
 * Encodes OBServiceProvider as a primitive string. serialize writes value, and deserialize feeds
 * the string it reads to the companion invoke, so "torvenor" decodes to Torvenor and encodes back
 * to "torvenor".
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBServiceProviderKotlinXSerializer : KSerializer<OBServiceProvider> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(serialName = "OBServiceProvider", kind = PrimitiveKind.STRING)

    /**
     * Strings outside the seven known constants throw IllegalArgumentException here.
     */
    override fun deserialize(decoder: Decoder) = OBServiceProvider(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: OBServiceProvider) = encoder.encodeString(value.value)
}
