/*
 * Encodes MFSIPAction as a single string holding its value and decodes strings back through the
 * companion's invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFSIPActionKotlinXSerializer : KSerializer<MFSIPAction> {
    /**
     * The STRING primitive kind tells formats to expect a bare string, not a structure.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFSIPAction", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFSIPAction {
        // Unrecognised text decodes without error, taking invoke's fallback.
        return MFSIPAction(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFSIPAction) {
        encoder.encodeString(value.value)
    }
}
