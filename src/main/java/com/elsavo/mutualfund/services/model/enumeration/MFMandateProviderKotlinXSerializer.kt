/*
 * kotlinx.serialization serializer for MFMandateProvider that encodes an instance as its value
 * string and decodes by passing the string to the companion factory.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFMandateProviderKotlinXSerializer : KSerializer<MFMandateProvider> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(" MFMandateProvider", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFMandateProvider {
        // Any string the factory does not list throws IllegalArgumentException, which propagates
        // out of this decode call.
        return MFMandateProvider(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFMandateProvider) {
        encoder.encodeString(value.value)
    }
}
