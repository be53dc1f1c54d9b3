/*
 * Converts TriggerMode to and from one bare string for kotlinx.serialization. Decoding passes the
 * text to TriggerMode(...), and encoding writes the value property back.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TriggerModeKotlinXSerializer : KSerializer<TriggerMode> {
    /**
     * A primitive STRING descriptor makes formats such as JSON write a plain string here, not a
     * nested object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TriggerMode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TriggerMode {
        return TriggerMode(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: TriggerMode) {
        encoder.encodeString(value.value)
    }
}
