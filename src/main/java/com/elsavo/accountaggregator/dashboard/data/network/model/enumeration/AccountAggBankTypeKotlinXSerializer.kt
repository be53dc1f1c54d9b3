/*
 * Lets kotlinx.serialization write AccountAggBankType as a plain string rather than as an object
 * with fields.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AccountAggBankTypeKotlinXSerializer: KSerializer<AccountAggBankType> {

    /**
     * Declaring a primitive STRING kind tells formats such as JSON to expect a single string
     * value.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AccountAggBankType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AccountAggBankType {
        // Reuses the companion invoke, so an unknown string such as "NRE" fails decoding with
        // IllegalArgumentException.
        return AccountAggBankType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: AccountAggBankType) {
        // Writes the stored wire string, so Current round-trips as "CURRENT".
        encoder.encodeString(value.value)
    }
}
