/*
 * Serializes MFDay for kotlinx.serialization as a primitive string. Encoding writes the day's
 * value, and decoding matches the string itself rather than calling MFDay.invoke, mirroring the
 * Gson deserializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFDayKotlinXSerializer: KSerializer<MFDay> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFDay", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFDay {
        // Unmatched strings become Friday because the result cannot be null, so "sunday" decodes
        // to Friday and re-encodes as "friday".
        return when (decoder.decodeString()) {
            MFDay.MF_MONDAY -> MFDay.Monday
            MFDay.MF_TUESDAY -> MFDay.Tuesday
            MFDay.MF_WEDNESDAY -> MFDay.Wednesday
            MFDay.MF_THURSDAY -> MFDay.Thursday
            else -> MFDay.Friday
        }
    }

    override fun serialize(encoder: Encoder, value: MFDay) {
        encoder.encodeString(value.value)
    }
}
