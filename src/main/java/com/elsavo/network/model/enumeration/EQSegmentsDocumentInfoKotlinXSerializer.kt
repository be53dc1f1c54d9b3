/*
 * Writes EQSegmentsDocumentInfo as a bare string rather than a structured object. serialize emits
 * the subtype's value, and deserialize reads a string and passes it to the companion invoke. A
 * round trip therefore works only for the three strings invoke recognises.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
object EQSegmentsDocumentInfoKotlinXSerializer : KSerializer<EQSegmentsDocumentInfo> {
    /**
     * A STRING primitive descriptor tells the format to expect a single string value with no
     * fields.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EQSegmentsDocumentInfo", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): EQSegmentsDocumentInfo {
        // An unknown string makes invoke throw, so decoding of the enclosing object fails.
        return EQSegmentsDocumentInfo(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: EQSegmentsDocumentInfo) {
        encoder.encodeString(value.value)
    }
}
