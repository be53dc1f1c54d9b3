/*
 * Converts ProviderStatus to and from a single string: serialize writes value, and deserialize
 * passes the decoded text to the companion invoke.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ProviderStatusSerializer : KSerializer<ProviderStatus> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "ProviderStatus",
        kind = PrimitiveKind.STRING
    )

    /**
     * Any string other than "UP" or "DOWN" throws IllegalArgumentException here.
     */
    override fun deserialize(decoder: Decoder): ProviderStatus =
        ProviderStatus(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: ProviderStatus) =
        encoder.encodeString(value.value)
}
