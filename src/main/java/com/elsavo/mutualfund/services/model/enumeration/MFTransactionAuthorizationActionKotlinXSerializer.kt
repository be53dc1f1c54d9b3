/*
 * Encodes MFTransactionAuthorizationAction as a single string primitive and decodes it back
 * through the companion's invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFTransactionAuthorizationActionKotlinXSerializer : KSerializer<MFTransactionAuthorizationAction> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFTransactionAuthorizationAction", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFTransactionAuthorizationAction {
        // Because invoke defaults to Reject, an unexpected string such as "approve" decodes as
        // Reject and raises no error.
        return MFTransactionAuthorizationAction(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFTransactionAuthorizationAction) {
        // Writes "confirm" or "reject", the same strings invoke recognizes, so both objects
        // survive a round trip.
        encoder.encodeString(
            value.value
        )
    }
}
