/*
 * Serializes MFCapitalGainsYearSelection as a plain string by writing its value field. Decoding
 * passes the string it reads to the companion invoke, so Current or Previous comes back as the
 * same singleton.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFCapitalGainsYearSelectionKotlinXSerializer : KSerializer<MFCapitalGainsYearSelection> {

    override val descriptor = PrimitiveSerialDescriptor(
        MFCapitalGainsYearSelection::class.java.name,
        PrimitiveKind.STRING,
    )

    /**
     * Decoding an unrecognised string does not throw; it produces Previous.
     */
    override fun deserialize(decoder: Decoder) = MFCapitalGainsYearSelection(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFCapitalGainsYearSelection) {
        encoder.encodeString(value.value)
    }
}
