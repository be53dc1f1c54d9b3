/*
 * kotlinx.serialization adapter that stores MFBankAccountType as its bare code string and rebuilds
 * it through the companion invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFBankAccountTypeKotlinXSerializer : KSerializer<MFBankAccountType> {
    /**
     * The STRING primitive kind makes formats emit a plain string such as "NRE" rather than an
     * object.
     */
    override val descriptor = PrimitiveSerialDescriptor("MFBankAccountType", PrimitiveKind.STRING)

    /**
     * Decoding "NRO" yields NRO, while an unrecognized code yields Current.
     */
    override fun deserialize(decoder: Decoder) = MFBankAccountType(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFBankAccountType) {
        encoder.encodeString(value.value)
    }
}
