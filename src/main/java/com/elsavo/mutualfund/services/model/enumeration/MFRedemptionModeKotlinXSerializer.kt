/*
 * Converts MFRedemptionMode to and from one string primitive, writing the object's value and
 * reading through the companion invoke, so "full" and "partial" round-trip to the same singletons.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFRedemptionModeKotlinXSerializer : KSerializer<MFRedemptionMode> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFRedemptionMode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFRedemptionMode {
        // Unrecognized input such as "FULL" becomes Partial rather than failing.
        return MFRedemptionMode(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFRedemptionMode) {
        encoder.encodeString(value.value)
    }

}
