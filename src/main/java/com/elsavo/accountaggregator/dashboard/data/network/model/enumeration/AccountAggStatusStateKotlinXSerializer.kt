/*
 * Encodes AccountAggStatusState as a single string primitive rather than a structured object, so
 * JSON carries, for example, "refreshing" directly.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AccountAggStatusStateKotlinXSerializer : KSerializer<AccountAggStatusState> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AccountAggStatusState", PrimitiveKind.STRING)

    /**
     * Delegates to the companion invoke, so an unrecognised string fails decoding with
     * IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): AccountAggStatusState =
        AccountAggStatusState(decoder.decodeString())

    /**
     * Writes the state's stored value, which invoke maps back to the same object.
     */
    override fun serialize(encoder: Encoder, value: AccountAggStatusState) =
        encoder.encodeString(value.value)
}
