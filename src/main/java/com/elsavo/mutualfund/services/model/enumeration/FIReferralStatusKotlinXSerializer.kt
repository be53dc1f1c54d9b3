/*
 * Lets kotlinx.serialization read and write FIReferralStatus as a bare string. Decoding passes
 * through the companion's invoke, so unknown codes become InComplete. Each of the five states
 * writes a code that invoke maps back to the same state.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FIReferralStatusKotlinXSerializer: KSerializer<FIReferralStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FIReferralStatus", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FIReferralStatus {
        return FIReferralStatus.invoke(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: FIReferralStatus) {
        // Writes only the code; for example, Complete is written as "COMPLETED".
        return encoder.encodeString(value.value)
    }
}
