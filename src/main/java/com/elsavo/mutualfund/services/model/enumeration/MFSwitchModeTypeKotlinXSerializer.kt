/*
 * Writes an MFSwitchMode as one bare string, namely its value label. The unit count in Full and
 * the option in Partial are therefore not part of the encoded output.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFSwitchModeTypeKotlinXSerializer : KSerializer<MFSwitchMode> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFSwitchMode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFSwitchMode {
        TODO("Not yet implemented")
    }

    override fun serialize(encoder: Encoder, value: MFSwitchMode) {
        // This writes value, not rawValue, so Full(12.5) encodes as "All" rather than "full".
        encoder.encodeString(value.value)
    }
}
