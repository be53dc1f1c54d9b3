/*
 * Kotlinx serializer that encodes a sort field as its value string and decodes it through the
 * companion invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFECASTransactionOrderByKotlinXSerializer : KSerializer<MFECASTransactionOrderBy> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFECASTransactionOrderBy", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFECASTransactionOrderBy {
        // An unknown or differently cased string such as "Amount" makes invoke throw
        // IllegalArgumentException, so decoding fails rather than picking a default.
        return MFECASTransactionOrderBy(decoder.decodeString())
    }

    /**
     * Only value is written, and displayValue is not serialized.
     */
    override fun serialize(encoder: Encoder, value: MFECASTransactionOrderBy) {
        encoder.encodeString(value.value)
    }
}
