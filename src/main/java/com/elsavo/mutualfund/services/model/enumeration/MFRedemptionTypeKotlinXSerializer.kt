/*
 * Converts MFRedemptionType to and from a plain string: encoding writes the case's value, and
 * decoding hands the string to the companion invoke, so any unrecognised string decodes as
 * InstaRedemption.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * KotlinX serializer for deserializing MFRedemptionType
 * **/
object MFRedemptionTypeKotlinXSerializer : KSerializer<MFRedemptionType> {
    override val descriptor = PrimitiveSerialDescriptor("MFRedemptionMode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFRedemptionType =
        MFRedemptionType(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFRedemptionType) {
        // Round trip: Redemption writes "redemption", which invoke reads back as InstaRedemption.
        encoder.encodeString(value.value)
    }
}
