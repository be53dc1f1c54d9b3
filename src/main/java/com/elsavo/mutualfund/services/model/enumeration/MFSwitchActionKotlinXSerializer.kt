/*
 * Converts MFSwitchAction to and from a bare string. Serialize writes the action's value.
 * Deserialize passes the decoded text through the companion invoke, so any unrecognised string
 * becomes Reject instead of raising an error.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFSwitchActionKotlinXSerializer : KSerializer<MFSwitchAction> {
    /**
     * The STRING primitive kind tells formats to expect a single scalar, not a structure with
     * fields.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFSwitchAction", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): MFSwitchAction {
        return MFSwitchAction(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFSwitchAction) {
        // Reject encodes as "reject", which decodes back to Reject through the fallback branch.
        encoder.encodeString(value.value)
    }
}
