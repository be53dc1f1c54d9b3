/*
 * Serializes CapitalGainReportProvider as a single string for kotlinx.serialization: encoding
 * writes its value property, and decoding passes the decoded string to the type's invoke factory.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFCProductKotlinXSerializer : KSerializer<CapitalGainReportProvider> {

    /**
     * Declared as a primitive string kind, so formats write the provider as a bare string rather
     * than as an object.
     */
    override val descriptor: SerialDescriptor =PrimitiveSerialDescriptor(
        serialName = "MFCProduct",
        kind = PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): CapitalGainReportProvider {
        return CapitalGainReportProvider.invoke(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: CapitalGainReportProvider) {
        encoder.encodeString(value.value)
    }
}
