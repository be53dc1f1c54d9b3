/*
 * Encodes ECASPortfolioStatus as a plain string through kotlinx.serialization. Writing uses the
 * subclass's value, and reading rebuilds the object with the companion invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ECASPortfolioStatusKotlinXSerializer : KSerializer<ECASPortfolioStatus> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ECASPortfolioStatus", PrimitiveKind.STRING)

    /**
     * Unrecognised strings propagate the IllegalArgumentException from ECASPortfolioStatus.invoke,
     * so decoding fails instead of defaulting.
     */
    override fun deserialize(decoder: Decoder) = ECASPortfolioStatus(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: ECASPortfolioStatus) = encoder.encodeString(value.value)
}
