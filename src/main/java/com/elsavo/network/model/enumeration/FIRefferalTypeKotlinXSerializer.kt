/*
 * Carries FIRefferalType as a single string primitive. serialize writes value, for example
 * "referral_code" for ReferralCode, and deserialize hands the decoded text to the companion
 * invoke.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FIRefferalTypeKotlinXSerializer : KSerializer<FIRefferalType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FIRefferalType", PrimitiveKind.STRING)

    /**
     * Unrecognised text makes invoke throw IllegalArgumentException, and nothing here catches it.
     */
    override fun deserialize(decoder: Decoder): FIRefferalType {
        return FIRefferalType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: FIRefferalType) {
        encoder.encodeString(value.value)
    }

}
