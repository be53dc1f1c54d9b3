/*
 * Converts each MFSWPSIPFrequency to and from a single string for kotlinx.serialization: serialize
 * writes the frequency's value text, and deserialize maps known literals back to a frequency.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFSWPSIPFrequencyKotlinXSerializer : KSerializer<MFSWPSIPFrequency> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFSWPSIPFrequencyKotlinXSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFSWPSIPFrequency {
        // Matching is exact and case-sensitive, so "Monthly" or any unknown text decodes as Daily
        // instead of failing.
        return when (decoder.decodeString()) {
            "monthly" -> MFSWPSIPFrequency.Monthly
            "weekly" -> MFSWPSIPFrequency.Weekly
            else -> MFSWPSIPFrequency.Daily //daily is default
        }
    }

    override fun serialize(encoder: Encoder, value: MFSWPSIPFrequency) {
        // A written value decodes back to the same frequency only when its text is one of the
        // literals matched above.
        encoder.encodeString(value.value)
    }
}
