/*
 * kotlinx.serialization serializer that writes an EQOrderType as its code string and reads it back
 * through EQOrderType's companion invoke.
 */
package com.elsavo.equity.service.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EQOrderTypeKotlinXSerializer : KSerializer<EQOrderType> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EQSegment", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): EQOrderType {
    // An unknown code makes EQOrderType.invoke throw, which aborts decoding.
    return EQOrderType(decoder.decodeString())
  }

  override fun serialize(encoder: Encoder, value: EQOrderType) {
    // Market is written as "MKT", which deserialize maps back to the same singleton.
    return encoder.encodeString(value.value)
  }
}
