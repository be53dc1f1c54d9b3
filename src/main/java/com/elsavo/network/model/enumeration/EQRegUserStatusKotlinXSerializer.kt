/*
 * Lets EQRegUserStatus appear as a plain JSON string: decoding calls the companion's invoke on the
 * string, and encoding writes the case's value.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EQRegUserStatusKotlinXSerializer : KSerializer<EQRegUserStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EQRegUserStatus", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): EQRegUserStatus {
        // An unknown status makes this throw IllegalArgumentException, so the surrounding decode
        // fails.
        return EQRegUserStatus(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: EQRegUserStatus) {
        encoder.encodeString(value.value)
    }
}
