/*
 * Encodes AggregatorSummaryDataStatus as a bare string primitive, so JSON holds, for example,
 * "DATA_DELAYED" instead of an object.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AggregatorSummaryDataStatusKotlinXSerializer : KSerializer<AggregatorSummaryDataStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AggregatorSummaryDataStatus", PrimitiveKind.STRING)

    /**
     * Routes through the companion invoke, so any status outside the five known strings makes
     * decoding throw IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): AggregatorSummaryDataStatus =
        AggregatorSummaryDataStatus(decoder.decodeString())

    /**
     * Emits the stored value, keeping encode and decode symmetric.
     */
    override fun serialize(encoder: Encoder, value: AggregatorSummaryDataStatus) =
        encoder.encodeString(value.value)
}
