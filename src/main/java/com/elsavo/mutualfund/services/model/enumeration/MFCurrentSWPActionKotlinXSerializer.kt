/*
 * Serializes MFCurrentSWPAction for kotlinx.serialization as a primitive string. Encoding writes
 * the action's value, and decoding passes the decoded string to the companion invoke factory, so
 * the two directions share one mapping.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFCurrentSWPActionKotlinXSerializer: KSerializer<MFCurrentSWPAction> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFCurrentSWPAction", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFCurrentSWPAction {
        // An unknown value such as "pause" decodes to Edit and is written back as "edit", so the
        // original text is not kept.
        return MFCurrentSWPAction(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFCurrentSWPAction) {
        encoder.encodeString(value.value)
    }
}
