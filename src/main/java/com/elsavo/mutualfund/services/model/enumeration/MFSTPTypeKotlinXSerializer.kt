/*
 * Serializes an MFSTPType for kotlinx.serialization as its bare value string, and parses that
 * string back through the companion's invoke; MFSTPType's @Serializable annotation points here.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFSTPTypeKotlinXSerializer : KSerializer<MFSTPType> {
    /**
     * The STRING primitive kind makes formats write a plain string, not an object.
     */
    override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("MFSTPType", PrimitiveKind.STRING)

    /**
     * "vtp" decodes to Vtp, while an unrecognised string such as "stp" decodes to Regular instead
     * of failing.
     */
    override fun deserialize(decoder: Decoder) = MFSTPType(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFSTPType) = encoder.encodeString(value.value)
}
