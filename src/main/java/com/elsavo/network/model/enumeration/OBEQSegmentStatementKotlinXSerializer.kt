/*
 * Converts OBEQSegmentStatement to and from a bare string. It writes the value field and decodes
 * through the companion invoke, so encoding any singleton and then decoding the result gives back
 * the same singleton.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBEQSegmentStatementKotlinXSerializer: KSerializer<OBEQSegmentStatement> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "OBEQSegmentStatement", PrimitiveKind.STRING
    )

    /**
     * A rejected string surfaces as an IllegalArgumentException from invoke, not as a
     * serialization-specific exception.
     */
    override fun deserialize(decoder: Decoder): OBEQSegmentStatement {
        return OBEQSegmentStatement(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: OBEQSegmentStatement) {
        encoder.encodeString(value.value)
    }
}
