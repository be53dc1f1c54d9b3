/*
 * Bridges FIProcessType and kotlinx.serialization as a single string: serialize emits value, and
 * deserialize resolves the decoded string through the FIProcessType companion invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FIProcessTypeKotlinXSerializer : KSerializer<FIProcessType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(" FIProcessType", PrimitiveKind.STRING)

    /**
     * A decoded string other than "online" or "offline" propagates IllegalArgumentException out of
     * decoding.
     */
    override fun deserialize(decoder: Decoder): FIProcessType
    = FIProcessType(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: FIProcessType) = encoder.encodeString(value.value)
}
