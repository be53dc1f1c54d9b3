/*
 * kotlinx.serialization serializer, attached to MFPowerSTPActionType by its @Serializable
 * annotation, that writes the type as its value string and reads it back through the companion's
 * invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFPowerSTPActionTypeKotlinXSerializer : KSerializer<MFPowerSTPActionType> {
    /**
     * The STRING primitive kind lets JSON emit a bare string such as "cancel" instead of an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFPowerSTPActionType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFPowerSTPActionType {
        // Unknown strings decode to ChangeScheme.
        return MFPowerSTPActionType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFPowerSTPActionType) {
        encoder.encodeString(value.value)
    }
}
