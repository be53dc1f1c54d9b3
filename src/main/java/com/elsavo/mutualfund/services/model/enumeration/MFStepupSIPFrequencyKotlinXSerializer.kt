/*
 * kotlinx serializer that stores MFStepupSIPFrequency as a primitive string and is attached to the
 * sealed class through its @Serializable annotation.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFStepupSIPFrequencyKotlinXSerializer : KSerializer<MFStepupSIPFrequency> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFStepupSIPFrequency", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFStepupSIPFrequency {
        // Three strings are matched explicitly, while "Y" and every unmatched string fall to the
        // else branch and decode as Y, so unknown input never fails here, unlike the Gson
        // deserializer, which returns null.
        return when (decoder.decodeString()) {
            MFStepupSIPFrequency.ANNUALLY   -> MFStepupSIPFrequency.Annually
            MFStepupSIPFrequency.HALFYEARLY -> MFStepupSIPFrequency.HalfEarly
            MFStepupSIPFrequency.TYPE_HY    -> MFStepupSIPFrequency.HY
            else                            -> MFStepupSIPFrequency.Y
        }
    }

    override fun serialize(encoder: Encoder, value: MFStepupSIPFrequency) {
        // Writes the object's stored value, so HalfEarly is written as "Half-yearly" and every
        // object decodes back to itself.
        encoder.encodeString(value.value)
    }
}
