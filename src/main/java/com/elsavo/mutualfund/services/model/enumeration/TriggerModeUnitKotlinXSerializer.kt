/*
 * Converts TriggerModeUnit to and from a bare string for kotlinx.serialization; this is the
 * serializer the class's @Serializable annotation names.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TriggerModeUnitKotlinXSerializer : KSerializer<TriggerModeUnit> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TriggerModeUnit", PrimitiveKind.STRING)

    /**
     * Unknown text decodes without error but becomes Amount, so an unexpected unit from the server
     * is silently rewritten.
     */
    override fun deserialize(decoder: Decoder): TriggerModeUnit {
        return TriggerModeUnit(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: TriggerModeUnit) {
        encoder.encodeString(value.value)
    }
}
