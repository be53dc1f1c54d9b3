/*
 * Converts an FIUPIFlow to and from a plain string with kotlinx.serialization: encoding writes its
 * value property, and decoding passes the string it reads to the FIUPIFlow constructor.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UPIFlowSerializerKotlinXSerializer : KSerializer<FIUPIFlow> {
    /**
     * The primitive STRING descriptor makes formats treat the value as one bare string rather than
     * an object with fields.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("UPIFlowSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FIUPIFlow {
        return FIUPIFlow(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: FIUPIFlow) {
        encoder.encodeString(value.value)
    }
}
