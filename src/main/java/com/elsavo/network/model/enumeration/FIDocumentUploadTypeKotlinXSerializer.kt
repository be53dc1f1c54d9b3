/*
 * Writes FIDocumentUploadType as a bare string. serialize emits value, and deserialize passes the
 * decoded string to the companion invoke. Only the seven known strings round-trip.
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
object FIDocumentUploadTypeKotlinXSerializer : KSerializer<FIDocumentUploadType> {
    /**
     * A STRING primitive descriptor tells formats to expect one string instead of a structured
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FIDocumentUploadType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FIDocumentUploadType {
        // An unknown string makes invoke throw IllegalArgumentException, which aborts decoding.
        return FIDocumentUploadType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: FIDocumentUploadType) {
        encoder.encodeString(value.value)
    }
}
