/*
 * Maps OBBankAction to and from a bare JSON string. Decoding wraps whatever string arrives without
 * checking it against known actions, and encoding writes the wrapped value back unchanged, so
 * unknown actions survive a round trip.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBBankActionKotlinXSerializer : KSerializer<OBBankAction> {
    /**
     * Declared as a primitive string so the action appears inline as a plain value, never as an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OBBankAction", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OBBankAction {
        return OBBankAction(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: OBBankAction) {
        encoder.encodeString(value.value)
    }
}
