/*
 * The kotlinx.serialization counterpart of the Gson adapters stores an MFSTPAction as its plain
 * value string and resolves it back through MFSTPAction.invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MFSTPActionKotlinXSerializer : KSerializer<MFSTPAction?> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
    serialName = "MFSTPAction", kind = PrimitiveKind.STRING
  )

  /**
   * A null action fails on the !! assertion instead of being written.
   */
  override fun serialize(encoder: Encoder, value: MFSTPAction?) {
    encoder.encodeString(value?.value!!)
  }

  /**
   * Unrecognised strings decode to null.
   */
  override fun deserialize(decoder: Decoder): MFSTPAction? =
    MFSTPAction(value = decoder.decodeString())
}
