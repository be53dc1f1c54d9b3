package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for the [TriggerConditionValueUnit] sealed class using kotlinx.serialization.
 * This object handles serialization and deserialization of the [TriggerConditionValueUnit] type,
 * allowing it to be converted to and from a string representation in JSON or other formats.
 *
 * The serialization descriptor is defined as a primitive string type.
 * The [serialize] method converts a [TriggerConditionValueUnit] instance to its string value,
 * and the [deserialize] method converts a string value back to a [TriggerConditionValueUnit] instance.
 */
internal object TriggerConditionValueUnitKotlinXSerializer : KSerializer<TriggerConditionValueUnit> {
    /**
     * The unit is encoded as a bare JSON string such as "percentage", not as an object with a type
     * field.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TriggerConditionValueUnit", PrimitiveKind.STRING)

    /**
     * Goes through invoke, so an unrecognised string silently becomes IndexValue and later
     * serializes back as "index_value".
     */
    override fun deserialize(decoder: Decoder): TriggerConditionValueUnit =
        TriggerConditionValueUnit(decoder.decodeString())

    /**
     * Writes the stored value, which invoke maps back to the same object for all three units.
     */
    override fun serialize(encoder: Encoder, value: TriggerConditionValueUnit) = encoder.encodeString(value.value)
}
