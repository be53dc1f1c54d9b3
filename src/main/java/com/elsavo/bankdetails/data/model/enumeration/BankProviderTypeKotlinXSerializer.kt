/*
 * A nullable serializer for BankProviderType that writes the provider's value string. Null is
 * written as an empty string, and reading that back gives null again, because invoke rejects it.
 */
package com.elsavo.bankdetails.data.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BankProviderTypeKotlinXSerializer : KSerializer<BankProviderType?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BankProviderType", PrimitiveKind.STRING)

    // Unknown provider values decode to null instead of failing
    override fun deserialize(decoder: Decoder): BankProviderType? {
        // Only invoke's rejection is caught below, so a failure inside decodeString itself still
        // propagates.
        val value = decoder.decodeString()
        return try {
            BankProviderType(value)
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException becomes null; any other exception is rethrown to the
            // caller.
            null
        }
    }

    override fun serialize(encoder: Encoder, value: BankProviderType?) {
        encoder.encodeString(value?.value ?: "")
    }
}
