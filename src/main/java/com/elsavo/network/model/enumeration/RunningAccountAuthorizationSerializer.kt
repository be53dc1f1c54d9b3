/*
 * Encodes a RunningAccountAuthorization as its bare value string and decodes by passing the string
 * to the companion invoke, so both cases round-trip.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RunningAccountAuthorizationSerializer : KSerializer<RunningAccountAuthorization> {
    override fun deserialize(decoder: Decoder): RunningAccountAuthorization {
        // An unknown string makes invoke throw IllegalArgumentException, which fails the decode.
        return RunningAccountAuthorization(decoder.decodeString())
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("RunningAccountAuthorization",PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: RunningAccountAuthorization) {
        encoder.encodeString(value.value)
    }
}
