/*
 * Carries AccountHoldingType as a plain string: encoding writes the value field, and decoding maps
 * it back through the companion invoke. Any of the three known values comes back as the same
 * object after encoding and decoding.
 */
package com.elsavo.bankdetails.data.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AccountHoldingsTypeKotlinXSerializer : KSerializer<AccountHoldingType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BankAccountHoldingsType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AccountHoldingType {
        // Any unknown string makes invoke throw IllegalArgumentException, which fails the whole
        // decode.
        return AccountHoldingType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: AccountHoldingType) {
        encoder.encodeString(value.value)
    }

}
