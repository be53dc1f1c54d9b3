/*
 * Encodes an MFLimitUnit as a bare string primitive and decodes it back through MFLimitUnit's
 * invoke, so Week is written as "week" and reads back as the same Week singleton.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFLimitUnitKotlinXSerializer : KSerializer<MFLimitUnit> {
    override fun deserialize(decoder: Decoder): MFLimitUnit {
        // Any string other than day, week or month makes invoke throw, which aborts the whole
        // decode.
        return MFLimitUnit(decoder.decodeString())
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFLimitUnit", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: MFLimitUnit) {
        encoder.encodeString(value.value)
    }

}
