/*
 * Serializes AnnualReport as a plain string. Encoding writes the subclass's value, and decoding
 * passes the string through AnnualReport's factory.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AnnualReportSerializer:KSerializer<AnnualReport>{
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AnnualReport",PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): AnnualReport {
        // An unrecognised string makes the factory throw IllegalArgumentException, so decoding
        // fails instead of returning a default.
        return AnnualReport.invoke(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: AnnualReport) {
        encoder.encodeString(value.value)
    }

}
