/*
 * Kotlinx serializer that stores MFRiskProfileType as a plain string, writing each case's value
 * and reading it back by matching the decoded string against the companion constants.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * KotlinX serializer for deserializing MFRiskProfileType
 * **/
object MFRiskProfileTypeKotlinXSerializer : KSerializer<MFRiskProfileType> {
    override val descriptor = PrimitiveSerialDescriptor("MFRiskProfileType", PrimitiveKind.STRING)

    /**
     * Every unmatched string falls to Custom: "custom" itself, "high", or an empty string all
     * decode as Custom, so decoding never fails on an unknown value, whereas the Gson deserializer
     * returns null for it.
     */
    override fun deserialize(decoder: Decoder): MFRiskProfileType =
        when (decoder.decodeString()) {
            MFRiskProfileType.CONSERVATIVE -> MFRiskProfileType.Conservative
            MFRiskProfileType.BALANCED -> MFRiskProfileType.Balanced
            MFRiskProfileType.MODERATE -> MFRiskProfileType.Moderate
            MFRiskProfileType.AGGRESSIVE -> MFRiskProfileType.Aggressive
            else -> MFRiskProfileType.Custom
        }

    override fun serialize(encoder: Encoder, value: MFRiskProfileType) {
        encoder.encodeString(value.value)
    }
}
