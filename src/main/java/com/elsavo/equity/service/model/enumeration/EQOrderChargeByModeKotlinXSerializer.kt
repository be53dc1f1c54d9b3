/*
 * kotlinx.serialization serializer that stores an EQBrokerageMode as a single string. Decoding
 * passes the text to EQBrokerageMode's string factory, and encoding writes its value back.
 */
package com.elsavo.equity.service.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EQOrderChargeByModeKotlinXSerializer : KSerializer<EQBrokerageMode> {
  /**
   * A STRING primitive descriptor makes formats emit a bare string, not a nested object.
   */
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EQOrderChargeByMode", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): EQBrokerageMode {
    return EQBrokerageMode(decoder.decodeString())
  }

  /**
   * Writes value so that deserialize can rebuild the same mode from it.
   */
  override fun serialize(encoder: Encoder, value: EQBrokerageMode) {
    return encoder.encodeString(value.value)
  }
}
