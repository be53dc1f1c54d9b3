/*
 * Makes kotlinx.serialization read and write AccountAggProductType as a bare string rather than an
 * object, leaving the choice of subclass for a given string to the companion's invoke.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AccountAggProductTypeKotlinXSerializer : KSerializer<AccountAggProductType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "AccountAggProductType",
        PrimitiveKind.STRING
    )

    /**
     * Because invoke throws on an unknown string, decoding stops here rather than falling back to
     * a default value.
     */
    override fun deserialize(decoder: Decoder): AccountAggProductType =
        AccountAggProductType(decoder.decodeString())

    override fun serialize(
        encoder: Encoder,
        value: AccountAggProductType
    ) = encoder.encodeString(value.value)
}
