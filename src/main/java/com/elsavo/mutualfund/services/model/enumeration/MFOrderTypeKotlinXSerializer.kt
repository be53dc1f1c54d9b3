/*
 * Encodes MFOrderType as a bare string for kotlinx.serialization, matching the wire values
 * declared on MFOrderType; the type parameter is nullable so that a failed match can be returned
 * as null.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFOrderTypeKotlinXSerializer : KSerializer<MFOrderType?> {
    /**
     * Declared as a STRING primitive so that formats such as JSON write a plain string rather than
     * an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFOrderType", PrimitiveKind.STRING)

    // Unknown values decode to null instead of failing.
    override fun deserialize(decoder: Decoder): MFOrderType? {
        // For example, "DESC" yields Descending, but "desc" (the display value) yields null.
        return when (decoder.decodeString()) {
            MFOrderType.ASC -> MFOrderType.Ascending
            MFOrderType.DESC -> MFOrderType.Descending
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: MFOrderType?) {
        encoder.encodeString(value!!.value)
    }
}
