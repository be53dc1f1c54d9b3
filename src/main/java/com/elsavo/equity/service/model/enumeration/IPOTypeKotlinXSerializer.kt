/*
 * kotlinx serializer that encodes an IPOType as a plain string using value, not displayValue. It
 * decodes by passing the string to IPOType's invoke. The STRING primitive descriptor lets the type
 * appear as a bare JSON string, so bond goes out and comes back as "bond".
 */
package com.elsavo.equity.service.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IPOTypeKotlinXSerializer : KSerializer<IPOType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("IPOType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): IPOType {
        return IPOType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: IPOType) {
        encoder.encodeString(value.value)
    }
}
