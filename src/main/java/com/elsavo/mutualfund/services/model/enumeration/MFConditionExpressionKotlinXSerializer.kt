/*
 * Writes each MFConditionExpression as its value string for kotlinx.serialization and reads it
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
 * [KSerializer] of [MFConditionExpression] for KotlinX serialization
 */
internal object MFConditionExpressionKotlinXSerializer : KSerializer<MFConditionExpression> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFConditionExpression", PrimitiveKind.STRING)

    /**
     * Unknown text such as "between" decodes to LessThanOrEqual instead of failing.
     */
    override fun deserialize(decoder: Decoder): MFConditionExpression =
        MFConditionExpression(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFConditionExpression) {
        // For example GreaterThan is written as "greater_than".
        encoder.encodeString(value.value)
    }
}
