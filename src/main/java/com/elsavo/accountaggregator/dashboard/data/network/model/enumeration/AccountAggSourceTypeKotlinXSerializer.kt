/*
 * Encodes AccountAggSourceType as a plain string primitive, writing each singleton's value and
 * rebuilding it through the companion's invoke, so a round trip returns the same object.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AccountAggSourceTypeKotlinXSerializer : KSerializer<AccountAggSourceType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "AccountAggSourceType",
        PrimitiveKind.STRING
    )

    /**
     * A string that is not recognised, or that is cased differently, makes invoke throw, and the
     * decode stops.
     */
    override fun deserialize(decoder: Decoder): AccountAggSourceType =
        AccountAggSourceType(decoder.decodeString())

    override fun serialize(
        encoder: Encoder,
        value: AccountAggSourceType
    ) = encoder.encodeString(value.value)
}
