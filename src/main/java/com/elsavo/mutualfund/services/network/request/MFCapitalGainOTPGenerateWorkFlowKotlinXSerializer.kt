/*
 * Writes a workflow as a single string taken from its value and reads it back through the
 * companion's invoke. For example, Ecas is written as "ecas", and "ecas" is read back as the same
 * Ecas object.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFCapitalGainOTPGenerateWorkFlowKotlinXSerializer : KSerializer<MFCapitalGainOTPGenerateWorkFlow> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MFCapitalGainOTPGenerateWorkFlow", PrimitiveKind.STRING)

    /**
     * Any string that invoke does not recognise throws IllegalArgumentException, and that
     * exception ends decoding of the enclosing request.
     */
    override fun deserialize(decoder: Decoder): MFCapitalGainOTPGenerateWorkFlow =
        MFCapitalGainOTPGenerateWorkFlow(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFCapitalGainOTPGenerateWorkFlow) {
        encoder.encodeString(value.value)
    }
}
