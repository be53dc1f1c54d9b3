/*
 * Encodes OBBankAccountType as a single string primitive. serialize writes the subtype's value,
 * and deserialize routes the decoded string through OBBankAccountType's invoke.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBBankAccountTypeKotlinXSerializer : KSerializer<OBBankAccountType> {
 override val descriptor: SerialDescriptor =
  PrimitiveSerialDescriptor("OBBankAccountType", PrimitiveKind.STRING)

 override fun deserialize(decoder: Decoder): OBBankAccountType {
  // Any string outside the four accepted constants makes invoke throw IllegalArgumentException,
  // which aborts decoding.
  return OBBankAccountType(decoder.decodeString())
 }

 override fun serialize(encoder: Encoder, value: OBBankAccountType) {
  encoder.encodeString(value.value)
 }
}
