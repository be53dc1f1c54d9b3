/*
 * Writes FIDocDownloadType as a plain string and reads it back the same way. serialize emits the
 * instance's value, and deserialize hands the decoded string to FIDocDownloadType(...). Which
 * strings that call accepts, and what it does with others, is decided by that type.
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
object FIDocDownloadTypeKotlinXSerializer : KSerializer<FIDocDownloadType> {
    /**
     * A STRING primitive descriptor, so the value appears as one string in the encoded output.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FIDocDownloadType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FIDocDownloadType {
        // This takes the string exactly as decoded, with no trimming or case folding first.
        return FIDocDownloadType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: FIDocDownloadType) {
        encoder.encodeString(value.value)
    }
}
