package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes the status as a bare string and reads any string back into it, so the JSON field holds
 * only the raw value, not a nested object.
 */
object AggregatorSummaryDataStatusKotlinXSerializer : KSerializer<AggregatorSummaryDataStatus> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("AggregatorSummaryDataStatus", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): AggregatorSummaryDataStatus {
    return AggregatorSummaryDataStatus(decoder.decodeString())
  }

  override fun serialize(encoder: Encoder, value: AggregatorSummaryDataStatus) {
    encoder.encodeString(value.value)
  }
}
