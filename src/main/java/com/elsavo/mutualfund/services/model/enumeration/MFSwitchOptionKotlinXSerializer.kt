/*
 * Writes an MFSwitchOption to kotlinx.serialization output as one string primitive, taken from the
 * value property of its Unit or Amount case.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFSwitchOptionKotlinXSerializer : KSerializer<MFSwitchOption> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFSwitchMode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFSwitchOption {
       TODO("Not yet implemented")
    }

    override fun serialize(encoder: Encoder, value: MFSwitchOption) {
        // Both branches emit value.value.toString(), so the encoded text does not record whether
        // the option was a Unit or an Amount; the string alone cannot tell them apart.
        when (value) {
            is MFSwitchOption.Unit -> {encoder.encodeString(value.value.toString())}
            is MFSwitchOption.Amount -> {encoder.encodeString(value.value.toString())}
        }
    }
}
