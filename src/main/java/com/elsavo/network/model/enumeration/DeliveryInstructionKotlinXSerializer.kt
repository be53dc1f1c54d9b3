/*
 * Encodes a DeliveryInstruction as a bare JSON string and decodes it back, so the sealed class
 * travels as "required" or "not_required" rather than as an object.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DeliveryInstructionKotlinXSerializer : KSerializer<DeliveryInstruction> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DeliveryInstruction", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): DeliveryInstruction {
        // An unknown string fails here with the IllegalArgumentException from
        // DeliveryInstruction's invoke, and that exception propagates out of the decode.
        return DeliveryInstruction(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: DeliveryInstruction) {
        encoder.encodeString(value.value)
    }
}
