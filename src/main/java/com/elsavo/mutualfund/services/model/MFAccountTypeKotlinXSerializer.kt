/*
 * kotlinx serializer that writes an account type as a bare JSON string of its value and reads one
 * back through MFAccountType's invoke.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("RemoveRedundantQualifierName")
internal object MFAccountTypeKotlinXSerializer : KSerializer<MFAccountType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFAccountType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFAccountType {
        // Unknown strings don't round-trip: "Other" decodes to EitherOrSurvivor and re-encodes as
        // "Either_Or_Survivor".
        return MFAccountType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFAccountType) {
        encoder.encodeString(value.value)
    }
}
