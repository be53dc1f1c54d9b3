/*
 * Maps MFJointInvestorType to and from a single string for kotlinx.serialization, by handing the
 * decoded text to the MFJointInvestorType call and writing back its value property.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFJointInvestorTypeKotlinXSerializer : KSerializer<MFJointInvestorType> {
    /**
     * Declares the type as a primitive string, so formats encode it as a bare string rather than
     * an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "MFJointInvestorType",
        kind = PrimitiveKind.STRING
    )
    /**
     * Any string goes to MFJointInvestorType unchanged.
     */
    override fun deserialize(decoder: Decoder): MFJointInvestorType {
        return MFJointInvestorType( decoder.decodeString())
    }
    override fun serialize(encoder: Encoder, value: MFJointInvestorType) {
        encoder.encodeString(value.value)
    }
}
