/*
 * Encodes MFRecentTransactionsAction as a bare string: writing emits the action's value, and
 * reading hands the string to the companion invoke.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MFRecentTransactionsActionKotlinXSerializer :
    KSerializer<MFRecentTransactionsAction> {
    /**
     * A primitive string kind makes formats expect a single string value.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFRecentTransactionsAction", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFRecentTransactionsAction {
        // Unknown input decodes to Retry rather than throwing, so "undo" yields Retry while
        // "cancel" yields Cancel.
        return MFRecentTransactionsAction(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFRecentTransactionsAction) {
        encoder.encodeString(value.value)
    }
}
