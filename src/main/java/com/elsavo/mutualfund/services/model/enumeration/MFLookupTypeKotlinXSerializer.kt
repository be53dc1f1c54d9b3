/*
 * Reads and writes MFLookupType as a plain string for kotlinx.serialization, so its output matches
 * the Gson adapters in this package.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFLookupTypeKotlinXSerializer : KSerializer<MFLookupType> {
    /**
     * The primitive string kind makes formats emit a bare value like "STEPUP_SIP_DEFAULT_VALUES".
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "MFLookupType",
        kind = PrimitiveKind.STRING
    )
    /**
     * Unknown strings become FIProductId rather than failing.
     */
    override fun deserialize(decoder: Decoder): MFLookupType {
        return MFLookupType(decoder.decodeString())
    }
    override fun serialize(encoder: Encoder, value: MFLookupType) {
        encoder.encodeString(value.value)
    }
}
