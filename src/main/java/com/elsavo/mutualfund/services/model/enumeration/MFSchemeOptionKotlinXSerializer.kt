/*
 * Serializes an MFSchemeOption for kotlinx.serialization as its bare value string and parses it
 * back through invoke; MFSchemeOption's @Serializable annotation selects this object.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFSchemeOptionKotlinXSerializer : KSerializer<MFSchemeOption> {
    override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("MFSchemeOption", PrimitiveKind.STRING)

    /**
     * Unknown or differently cased strings decode to Growth, so the string's content never makes
     * decoding fail.
     */
    override fun deserialize(decoder: Decoder) = MFSchemeOption(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFSchemeOption) = encoder.encodeString(value.value)
}
