/*
 * Writes each MFConditionalParameter as its value string for kotlinx.serialization and reads it
 * back through the companion invoke, so the five known strings round-trip to the same object.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * [KSerializer] of [MFConditionalParameter] for KotlinX serialization
 */
internal object MFConditionalParameterKotlinXSerializer : KSerializer<MFConditionalParameter> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFConditionalParameter", PrimitiveKind.STRING)

    /**
     * Unknown text such as "price" decodes to ReturnValue instead of failing, so it cannot be told
     * apart from "return_value".
     */
    override fun deserialize(decoder: Decoder): MFConditionalParameter =
        MFConditionalParameter(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFConditionalParameter) {
        // For example Nav is written as "nav".
        encoder.encodeString(value.value)
    }
}
