/*
 * Kotlinx serializer that writes a dividend option as its value string and reads it back, so both
 * directions use the same strings.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFDividendOptionKotlinXSerializer : KSerializer<MFDividendOption> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFDividendOption", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFDividendOption {
        // Only an exact "Payout" maps to Payout, and every other string, including empty or
        // misspelled ones, decodes as Reinvestment instead of failing.
        return when (decoder.decodeString()) {
            MFDividendOption.Payout.value -> MFDividendOption.Payout
            else -> MFDividendOption.Reinvestment
        }
    }

    override fun serialize(encoder: Encoder, value: MFDividendOption) {
        encoder.encodeString(value.value)
    }
}
