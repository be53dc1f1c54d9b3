package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for the [TriggerExecutionMode] sealed class using kotlinx.serialization.
 * This object handles serialization and deserialization of the [TriggerExecutionMode] type,
 * enabling conversion to and from a string representation in JSON or other formats.
 *
 * The serialization descriptor is defined as a primitive string type.
 * The [serialize] method converts a [TriggerExecutionMode] instance to its string value,
 * while the [deserialize] method converts a string value back to a [TriggerExecutionMode] instance.
 */
internal object TriggerExecutionModeKotlinXSerializer : KSerializer<TriggerExecutionMode> {
    /**
     * Encoded as a bare string, for example "execute_automatically".
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TriggerExecutionMode", PrimitiveKind.STRING)

    /**
     * invoke throws on any unexpected mode, so one unknown string makes decoding of the whole
     * enclosing value fail.
     */
    override fun deserialize(decoder: Decoder): TriggerExecutionMode = TriggerExecutionMode(decoder.decodeString())

    /**
     * Writes the stored value, which invoke maps back to the same object.
     */
    override fun serialize(encoder: Encoder, value: TriggerExecutionMode) = encoder.encodeString(value.value)
}
