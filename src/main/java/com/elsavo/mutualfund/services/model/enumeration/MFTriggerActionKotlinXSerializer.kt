/*
 * Converts MFTriggerAction to and from a single string primitive: serialize writes value, and
 * deserialize passes the decoded text to MFTriggerAction.invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFTriggerActionKotlinXSerializer : KSerializer<MFTriggerAction> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFTriggerAction", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFTriggerAction {
        // No decoded string can make this throw; for example, "cancel" gives Cancel and "delete"
        // gives Edit through invoke's fallback.
        return MFTriggerAction(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFTriggerAction) {
        // Output is "cancel" or "edit", matching the constants invoke checks, so a round trip
        // keeps the subtype.
        encoder.encodeString(
            value.value
        )
    }
}
