/*
 * Writes a WorkFlow as its value string and reads it back through WorkFlow.invoke; being internal,
 * it is visible only inside its module.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object WorkFlowKotlinXSerializer : KSerializer<WorkFlow> {
    override fun deserialize(decoder: Decoder): WorkFlow {
        return WorkFlow.invoke(decoder.decodeString())
    }

    /**
     * The primitive string descriptor makes each value appear as a plain string rather than an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("WorkFlow", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: WorkFlow) {
        encoder.encodeString(value.value)
    }
}
