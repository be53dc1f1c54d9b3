/*
 * Serializes BankMandateAuthorization as a single string taken from its value field. Decoding goes
 * through the companion invoke, so required and not_required come back as the matching objects.
 */
package com.elsavo.bankdetails.data.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BankMandateAuthorizationKotlinXSerializer : KSerializer<BankMandateAuthorization> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BankMandateAuthorization", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BankMandateAuthorization {
        // An unrecognised value throws from invoke and aborts decoding of the enclosing object.
        return BankMandateAuthorization(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: BankMandateAuthorization) {
        encoder.encodeString(value.value)
    }
}
