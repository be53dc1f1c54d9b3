/*
 * Handles kotlinx.serialization for MFProductCode and is attached through its @Serializable
 * annotation. It writes each code as its plain value string and reads it back by exact string
 * match.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The serializer is typed over the nullable MFProductCode so that decoding an unrecognised string
 * can return null. Writing still needs a non-null code.
 */
object MFProductCodeKotlinXSerializer : KSerializer<MFProductCode?> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFProductCode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFProductCode? {
        // An unknown string such as "Equity" (the match is case-sensitive) returns null instead of
        // raising a SerializationException.
        return when (decoder.decodeString()) {
            MFProductCode.EQUITY -> MFProductCode.Equity
            MFProductCode.HYBRID -> MFProductCode.Hybrid
            MFProductCode.LIQUID -> MFProductCode.Liquid
            MFProductCode.NFO -> MFProductCode.Nfo
            MFProductCode.DEBT -> MFProductCode.Debt
            MFProductCode.ELSS -> MFProductCode.Elss
            MFProductCode.GOLD -> MFProductCode.Gold
            MFProductCode.SUPERSAVINGS -> MFProductCode.SuperSavings
            MFProductCode.RECOMMENDED -> MFProductCode.Recommended
            MFProductCode.DAAF -> MFProductCode.Daaf
            MFProductCode.GLOBAL -> MFProductCode.Global
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: MFProductCode?) {
        // A null code throws NullPointerException at the !!, so only non-null codes can be
        // written.
        encoder.encodeString(value!!.value)
    }
}
