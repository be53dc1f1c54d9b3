/*
 * Converts MFLetsTalkGender to and from a single string for kotlinx serialization: decoding passes
 * the text to invoke, and encoding writes the value property.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LetsTalkGenderKotlinXSerializer : KSerializer<MFLetsTalkGender> {
    /**
     * As a primitive string, the value appears as plain text rather than as an object with fields.
     */
    override val descriptor = PrimitiveSerialDescriptor("LetsTalkGender", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): MFLetsTalkGender = MFLetsTalkGender.invoke(decoder.decodeString())
    /**
     * A round trip gives back the same gender only if invoke maps this value string back to it.
     */
    override fun serialize(encoder: Encoder, value: MFLetsTalkGender) {
        encoder.encodeString(value.value)
    }
}
