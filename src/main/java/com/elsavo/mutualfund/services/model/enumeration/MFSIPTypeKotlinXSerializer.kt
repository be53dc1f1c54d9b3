/*
 * Lets kotlinx.serialization read and write MFSIPType as a bare string: serialize emits the type's
 * value and deserialize hands the decoded string to MFSIPType.invoke, so both directions must
 * agree on that one string form.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MFSIPTypeKotlinXSerializer : KSerializer<MFSIPType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "MFSIPType", kind = PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: MFSIPType) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): MFSIPType =
        MFSIPType.invoke(value = decoder.decodeString())
}
