/*
 * Turns a redeem option into one string primitive; the descriptor declares the STRING kind, so a
 * format such as JSON emits the number quoted.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Only the numeric value is written, so the option type can't be restored when deserializing.
object MFRedeemOptionKotlinXSerializer : KSerializer<MFRedeemOption> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFRedeemOption", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFRedeemOption {
        TODO("Not yet implemented")
    }

    override fun serialize(encoder: Encoder, value: MFRedeemOption) {
        // The branches cover both sealed subclasses, so a new option type needs its own branch
        // here.
        when (value) {
            is MFRedeemOption.Unit -> {
                // Double.toString gives forms like "150.0" for 150, and scientific notation such
                // as "1.0E7" for 10,000,000.
                encoder.encodeString(value.value.toString())
            }
            is MFRedeemOption.Amount -> {
                encoder.encodeString(value.value.toString())
            }
        }
    }
}
