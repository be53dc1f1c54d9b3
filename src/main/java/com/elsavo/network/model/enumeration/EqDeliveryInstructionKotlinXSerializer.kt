/*
 * Writes EqDeliveryInstruction as a bare string. serialize emits value, and deserialize feeds the
 * decoded string to the companion invoke. Only "required" and "not_required" survive a round trip.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
object EqDeliveryInstructionKotlinXSerializer : KSerializer<EqDeliveryInstruction> {
    /**
     * A STRING primitive descriptor means formats expect a plain string, not an object with
     * fields.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EqDeliveryInstruction", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): EqDeliveryInstruction {
        // An unrecognised string throws from invoke, which aborts decoding of the enclosing
        // object.
        return EqDeliveryInstruction(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: EqDeliveryInstruction) {
        // Writes the string the subtype was constructed with.
        encoder.encodeString(value.value)
    }
}
