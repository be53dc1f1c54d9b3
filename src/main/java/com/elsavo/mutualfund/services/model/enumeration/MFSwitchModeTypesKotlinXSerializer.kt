/*
 * Round-trips MFSwitchModeTypes as a bare string. Full serializes to "full" and decodes back to
 * Full. Every other decoded string, including an empty one, yields Partial through the companion
 * invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFSwitchModeTypesKotlinXSerializer : KSerializer<MFSwitchModeTypes> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFSwitchMode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFSwitchModeTypes {
        return MFSwitchModeTypes(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFSwitchModeTypes) {
        // This writes value rather than displayValue, so the output is "full" or "partial", which
        // are the strings invoke recognises.
        encoder.encodeString(value.value)
    }
}
